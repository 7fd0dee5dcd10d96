/*
 * Fetches an order's trace through a TakeOrderStatusImpl model and relays the reply to a callback2
 * OrderTraceCallback view. loadTakeOrderStatus passes the order id, the provider from
 * ContextCallbackBase and this presenter to getOrderTrace. The model then calls the
 * TakeOrderStatusCallback methods here, and each one forwards to one view method.
 */
package com.telnezo.www.Okhttp.api.callback.impl;

import android.content.Context;

import com.telnezo.www.Okhttp.api.bean.TakeOrderStatusBean;
import com.telnezo.www.Okhttp.api.callback.TakeOrderStatusCallback;
import com.telnezo.www.Okhttp.api.request.impl.TakeOrderStatusImpl;
import com.telnezo.www.Okhttp.api.request.OrderStatusApi;

/**
 * Presenter that passes every TakeOrderStatusCallback event under the callback2 names to an OrderTraceCallback
 * view. A null view is not rejected and throws on the first event.
 */
public class TakeOrderStatusPresenter   extends ContextCallbackBase implements TakeOrderStatusCallback {


    private OrderStatusApi model;
    private com.telnezo.www.Okhttp.api.callback2.OrderTraceCallback view;


    public TakeOrderStatusPresenter(Context context, com.telnezo.www.Okhttp.api.callback2.OrderTraceCallback view) {
        super(context);
        this.view = view;
        model = new TakeOrderStatusImpl();
    }

    /**
     * The order id goes to the model unchanged, so null or empty ids are not caught here.
     */
    public void loadTakeOrderStatus(String orderId){
        model.getOrderTrace(orderId, getProvider(), this);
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

    /**
     * The whole TakeOrderStatusBean goes to the view, and no field of it is read here.
     */
    @Override
    public void onSuccess(TakeOrderStatusBean takeOrderStatusBean) {
        view.onSuccess(takeOrderStatusBean);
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
        // The view gets onLoadingEnd before detach() runs.
        view.onLoadingEnd();
        detach();
    }
}
