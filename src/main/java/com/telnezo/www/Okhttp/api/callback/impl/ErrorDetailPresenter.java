package com.telnezo.www.Okhttp.api.callback.impl;

import android.content.Context;

import com.telnezo.www.Okhttp.api.callback.ErrorDetailCallback;
import com.telnezo.www.Okhttp.api.callback2.ErrorNoticeCallback;
import com.telnezo.www.Okhttp.api.impl.PaymentImpl;
import com.telnezo.www.Okhttp.api.request.PasswordApi;

/**
 * Forwards events under other names: onUnauthorized to onError, onOtherError to onNotice, onError
 * to onWarning, showLoading to onFinish, hideLoading to onCancel.
 */
public class ErrorDetailPresenter extends ContextCallbackBase implements ErrorDetailCallback {

    private ErrorNoticeCallback view;
    private PasswordApi request;

    public ErrorDetailPresenter(Context context, ErrorNoticeCallback view) {
        super(context);
        this.view = view;
        request = new PaymentImpl();
    }

    public void request(String orderNo, String payWay) {
        request.requestPayment(orderNo, payWay, getProvider(), this);
    }

    @Override
    public void onNoNetwork() {
        view.onStart();
    }

    @Override
    public void onMessage(String msg) {
        view.onFailure(msg);
    }

    @Override
    public void showLoading() {
        view.onFinish();
    }

    @Override
    public void onError(String msg) {
        view.onWarning(msg);
    }

    @Override
    public void onUnauthorized(String detail) {
        view.onError(detail);
    }

    /**
     * This is the only presenter here with an other-error path, which goes to the view's onNotice.
     */
    @Override
    public void onOtherError(String detail) {
        view.onNotice(detail);
    }

    @Override
    public void onFailure(String code, String message) {
        view.onFailureWithCode(code, message);
    }

    /**
     * The view is told first, then the context is dropped for any later request.
     */
    @Override
    public void hideLoading() {
        view.onCancel();
        detach();
    }
}
