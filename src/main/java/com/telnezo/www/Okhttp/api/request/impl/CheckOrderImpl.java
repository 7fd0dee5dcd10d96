/*
 * Requests the owner's order list, a call that takes no parameters, and hands the callback only
 * the reply's data once succeeded accepts its code and message.
 */
package com.telnezo.www.Okhttp.api.request.impl;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.telnezo.www.Okhttp.api.bean.CheckOrderBean;
import com.telnezo.www.Okhttp.api.callback.OrderListCallback;
import com.telnezo.www.Okhttp.api.impl.ApiRequest;
import com.telnezo.www.Okhttp.api.request.CityApi;

/**
 * Lists the orders of the owner.
 */
public class CheckOrderImpl implements CityApi {

    @Override
    public void listOrders(LifecycleProvider provider, final OrderListCallback callback) {
        // Runs with the caller's provider and ActivityEvent.STOP. An unauthorized answer is handed
        // to callback.onUnauthorized with its detail.
        new ApiRequest<CheckOrderBean>(callback) {
            @Override
            protected void onResult(CheckOrderBean data) {
                if (succeeded(data.getCode(), data.getMessage())) {
                    callback.onSuccess(data.getData());
                }
            }

            @Override
            protected void onUnauthorized(String detail) {
                callback.onUnauthorized(detail);
            }
        }.start(ApiRequest.api().listOrders(), provider, ActivityEvent.STOP);
    }
}
