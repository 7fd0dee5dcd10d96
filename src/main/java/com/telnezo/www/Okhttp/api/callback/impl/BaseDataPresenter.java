/*
 * Books a car through BookCarImpl and relays each callback event to a PactResultCallback view.
 * request passes the booking fields, the lifecycle provider taken from the held context, and this
 * object as the callback. hideLoading ends loading on the view and then clears the context. A
 * later request from the same instance therefore passes a null provider.
 */
package com.telnezo.www.Okhttp.api.callback.impl;

import android.content.Context;

import com.telnezo.www.Okhttp.api.bean.BaseData;
import com.telnezo.www.Okhttp.api.callback.BaseDataCallback;
import com.telnezo.www.Okhttp.api.callback2.PactResultCallback;
import com.telnezo.www.Okhttp.api.impl.BookCarImpl;
import com.telnezo.www.Okhttp.api.request.StoreQueryApi;

import java.util.List;

/**
 * Forwards events to the view under other names: showLoading to onLoadingStart, hideLoading to
 * onLoadingEnd, onError to onRequestError, onUnauthorized to onSessionExpired.
 */
public class BaseDataPresenter extends ContextCallbackBase implements BaseDataCallback {

    /**
     * Receives every relayed event. The constructor sets it once, and detach does not clear it.
     */
    private PactResultCallback view;
    private StoreQueryApi request;

    public BaseDataPresenter(Context context, PactResultCallback view) {
        super(context);
        this.view = view;
        request = new BookCarImpl();
    }

    public void request(double latitude, double longitude,
                        int carId, String city,
                        List<Integer> coupons, String fetchAddress, String linkmanName, String linkmanPhone,
                        boolean msEnabled, boolean mrEnabled, String pactDate, String plateNo) {
        // The provider is read at call time. It is null if the context does not implement
        // LifecycleProvider or has already been detached.
        request.bookCar(latitude, longitude, carId, city,
                coupons, fetchAddress, linkmanName, linkmanPhone, msEnabled, mrEnabled, pactDate, plateNo, getProvider(), this);
    }

    @Override
    public void onNoNetwork() {
        view.onNoNetwork();
    }

    @Override
    public void onMessage(String msg) {
        // A bare message without a code goes to the view's one-argument failure; coded failures
        // use onFailureWithCode below.
        view.onFailure(msg);
    }

    @Override
    public void onFailure(String code, String message) {
        view.onFailureWithCode(code, message);
    }

    @Override
    public void showLoading() {
        view.onLoadingStart();
    }

    @Override
    public void onError(String msg) {
        view.onRequestError(msg);
    }

    @Override
    public void onSuccess(BaseData data) {
        view.onSuccess(data);
    }

    @Override
    public void onUnauthorized(String detail) {
        view.onSessionExpired(detail);
    }

    @Override
    public void hideLoading() {
        view.onLoadingEnd();
        // Releases the context held by ContextCallbackBase. Events arriving later still reach the
        // view, which stays set.
        detach();
    }
}
