/*
 * Loads one order's details by id through a QueryOrderInfoImpl model and forwards the reply to a
 * callback2 OrderInfoCallback view. loadQueryOrderInfo passes the id, the provider from
 * ContextCallbackBase and this presenter to getOrderInfo. The model reports back through the
 * OrderInfoCallback methods here, and each of them calls one view method.
 */
package com.telnezo.www.Okhttp.api.callback.impl;

import android.content.Context;

import com.telnezo.www.Okhttp.api.bean.QueryOrderInfo;
import com.telnezo.www.Okhttp.api.callback.OrderInfoCallback;
import com.telnezo.www.Okhttp.api.request.impl.QueryOrderInfoImpl;
import com.telnezo.www.Okhttp.api.request.PayApi;

/**
 * Presenter that passes every OrderInfoCallback event under the callback2 names to its view. A null view is not
 * rejected and throws on the first event.
 */
public class QueryOrderInfoPresenter extends ContextCallbackBase implements OrderInfoCallback {
    private PayApi model;
    private com.telnezo.www.Okhttp.api.callback2.OrderInfoCallback view;

    public QueryOrderInfoPresenter(Context context, com.telnezo.www.Okhttp.api.callback2.OrderInfoCallback view) {
        super(context);
        this.view = view;
        model = new QueryOrderInfoImpl();
    }

    /**
     * The order id goes to the model unchanged, with no null or empty check.
     */
    public void loadQueryOrderInfo(String orderId) {
        model.getOrderInfo(orderId, getProvider(), this);
    }


    @Override
    public void onNoNetwork() {
        view.onNoNetwork();
    }

    /**
     * onMessage maps to the view's onFailure, while onFailure with a code maps to
     * onFailureWithCode.
     */
    @Override
    public void onMessage(String msg) {
        view.onFailure(msg);
    }

    @Override
    public void showLoading() {
        view.onLoadingStart();
    }

    @Override
    public void onSuccess(QueryOrderInfo orderInfo) {
        view.onSuccess(orderInfo);
    }

    /**
     * An unauthorized reply reaches the view as onSessionExpired, with the message unchanged.
     */
    @Override
    public void onUnauthorized(String msg) {
        view.onSessionExpired(msg);
    }

    @Override
    public void onError(String msg) {
        view.onRequestError(msg);
    }

    @Override
    public void onFailure(String code, String msg) {
        view.onFailureWithCode(code,msg);
    }

    @Override
    public void hideLoading() {
        // The view hears onLoadingEnd before detach() runs.
        view.onLoadingEnd();
        detach();
    }
}
