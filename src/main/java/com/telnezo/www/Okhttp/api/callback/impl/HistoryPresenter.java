/*
 * Lists disposed violations for a car id through HistoryImpl and relays the replies to a
 * ViolationHistoryCallback view. The request gets the lifecycle provider of the held context and
 * this presenter as its callback. When loading ends, the context is detached, so the provider is
 * null for any later request from the same instance.
 */
package com.telnezo.www.Okhttp.api.callback.impl;

import android.content.Context;

import com.telnezo.www.Okhttp.api.bean.HistoryBean;
import com.telnezo.www.Okhttp.api.callback.HistoryCallback;
import com.telnezo.www.Okhttp.api.callback2.ViolationHistoryCallback;
import com.telnezo.www.Okhttp.api.impl.HistoryImpl;
import com.telnezo.www.Okhttp.api.request.BannerApi;

/**
 * Forwards events to the view under other names: showLoading to onLoadingStart, hideLoading to
 * onLoadingEnd, onError to onRequestError, onUnauthorized to onSessionExpired.
 */
public class HistoryPresenter extends ContextCallbackBase implements HistoryCallback {

    /**
     * Receives the renamed events; the constructor sets it and nothing here clears it.
     */
    private ViolationHistoryCallback view;
    private BannerApi request;

    public HistoryPresenter(Context context, ViolationHistoryCallback view) {
        super(context);
        this.view = view;
        request = new HistoryImpl();
    }

    public void request(int carId) {
        // carId is an int here, passed straight to listDisposedViolations.
        request.listDisposedViolations(carId, getProvider(), this);
    }

    @Override
    public void onNoNetwork() {
        view.onNoNetwork();
    }

    @Override
    public void onMessage(String msg) {
        // Uncoded messages go to the view's one-argument onFailure.
        view.onFailure(msg);
    }

    @Override
    public void showLoading() {
        view.onLoadingStart();
    }

    @Override
    public void onSuccess(HistoryBean historyBean) {
        view.onSuccess(historyBean);
    }

    @Override
    public void onUnauthorized(String detail) {
        view.onSessionExpired(detail);
    }

    @Override
    public void onError(String msg) {
        view.onRequestError(msg);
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
