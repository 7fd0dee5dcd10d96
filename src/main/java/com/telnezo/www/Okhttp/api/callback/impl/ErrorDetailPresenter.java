/*
 * Requests payment for an order with a chosen pay way through PaymentImpl and passes every outcome
 * on to an ErrorNoticeCallback view. On success, the view receives the string delivered by the
 * request, unchanged. The context serves only to supply a lifecycle provider for the call.
 * hideLoading releases the context after the view's loading state ends.
 */
package com.telnezo.www.Okhttp.api.callback.impl;

import android.content.Context;

import com.telnezo.www.Okhttp.api.callback.ErrorDetailCallback;
import com.telnezo.www.Okhttp.api.callback2.ErrorNoticeCallback;
import com.telnezo.www.Okhttp.api.impl.PaymentImpl;
import com.telnezo.www.Okhttp.api.request.PasswordApi;

/**
 * Forwards events under other names: onUnauthorized to onSessionExpired, onError to
 * onRequestError, showLoading to onLoadingStart, hideLoading to onLoadingEnd.
 */
public class ErrorDetailPresenter extends ContextCallbackBase implements ErrorDetailCallback {

    /**
     * Set once in the constructor. detach clears only the context, so this view keeps receiving
     * events.
     */
    private ErrorNoticeCallback view;
    private PasswordApi request;

    public ErrorDetailPresenter(Context context, ErrorNoticeCallback view) {
        super(context);
        this.view = view;
        request = new PaymentImpl();
    }

    public void request(String orderNo, String payWay) {
        // The provider comes from the current context. It is null if the context is not a
        // LifecycleProvider or has been detached.
        request.requestPayment(orderNo, payWay, getProvider(), this);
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
    public void onSuccess(String payInfo) {
        view.onSuccess(payInfo);
    }

    /**
     * PaymentImpl reports the expired session here rather than as a failure with the code "401".
     */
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
