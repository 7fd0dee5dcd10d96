/*
 * Checks a car by id through CheckCarImpl and passes each outcome on to a view typed by the
 * callback2 CheckCarCallback. The request is started with fetch rather than request, handing over
 * the context's lifecycle provider and this presenter. hideLoading both ends the view's loading
 * state and detaches the context.
 */
package com.telnezo.www.Okhttp.api.callback.impl;

import android.content.Context;

import com.telnezo.www.Okhttp.api.bean.CheckCarBean;
import com.telnezo.www.Okhttp.api.callback.CheckCarCallback;
import com.telnezo.www.Okhttp.api.impl.CheckCarImpl;
import com.telnezo.www.Okhttp.api.request.DetailApi;

/**
 * Forwards events to the view under other names: showLoading to onLoadingStart, hideLoading to
 * onLoadingEnd, onError to onRequestError, onUnauthorized to onSessionExpired.
 */
public class CheckCarPresenter extends ContextCallbackBase implements CheckCarCallback {

    /**
     * Fully qualified to tell it apart from the imported CheckCarCallback that this class
     * implements.
     */
    private com.telnezo.www.Okhttp.api.callback2.CheckCarCallback view;
    private DetailApi request;

    public CheckCarPresenter(Context context, com.telnezo.www.Okhttp.api.callback2.CheckCarCallback view) {
        super(context);
        this.view = view;
        request = new CheckCarImpl();
    }

    public void fetch(String carId) {
        // carId is a String here and goes to checkCar unchanged; the provider is null once the
        // context is detached.
        request.checkCar(carId, getProvider(), this);
    }

    @Override
    public void onNoNetwork() {
        view.onNoNetwork();
    }

    @Override
    public void onMessage(String msg) {
        view.onFailure(msg);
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
    public void onSuccess(CheckCarBean data) {
        view.onSuccess(data);
    }

    @Override
    public void onUnauthorized(String detail) {
        view.onSessionExpired(detail);
    }

    @Override
    public void onFailure(String code, String message) {
        view.onFailureWithCode(code, message);
    }

    @Override
    public void hideLoading() {
        view.onLoadingEnd();
        detach();
    }
}
