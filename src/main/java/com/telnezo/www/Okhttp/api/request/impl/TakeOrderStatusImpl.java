/*
 * Fetches the trace of an order by its number. Once succeeded accepts the code and message, the
 * callback gets the whole TakeOrderStatusBean, not just its data.
 */
package com.telnezo.www.Okhttp.api.request.impl;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.telnezo.www.Okhttp.api.bean.TakeOrderStatusBean;
import com.telnezo.www.Okhttp.api.callback.TakeOrderStatusCallback;
import com.telnezo.www.Okhttp.api.impl.ApiRequest;
import com.telnezo.www.Okhttp.api.request.OrderStatusApi;

/**
 * Loads the steps an order has gone through.
 */
public class TakeOrderStatusImpl implements OrderStatusApi {

    @Override
    public void getOrderTrace(String orderNo, LifecycleProvider provider, final TakeOrderStatusCallback callback) {
        // Runs with the caller's provider and ActivityEvent.STOP. An unauthorized reply is sent to
        // callback.onUnauthorized with its detail.
        new ApiRequest<TakeOrderStatusBean>(callback) {
            @Override
            protected void onResult(TakeOrderStatusBean data) {
                if (succeeded(data.getCode(), data.getMessage())) {
                    callback.onSuccess(data);
                }
            }

            @Override
            protected void onUnauthorized(String detail) {
                callback.onUnauthorized(detail);
            }
        }.start(ApiRequest.api().getOrderTrace(orderNo), provider, ActivityEvent.STOP);
    }
}
