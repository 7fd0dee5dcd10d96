/*
 * Fetches one order by its order number, started with the caller's provider and
 * ActivityEvent.STOP. Once succeeded accepts the code and message, the callback gets the whole
 * QueryOrderInfo reply.
 */
package com.telnezo.www.Okhttp.api.request.impl;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.telnezo.www.Okhttp.api.bean.QueryOrderInfo;
import com.telnezo.www.Okhttp.api.callback.OrderInfoCallback;
import com.telnezo.www.Okhttp.api.impl.ApiRequest;
import com.telnezo.www.Okhttp.api.request.PayApi;

/**
 * Loads one order.
 */
public class QueryOrderInfoImpl implements PayApi {

    @Override
    public void getOrderInfo(String orderNo, LifecycleProvider provider, final OrderInfoCallback callback) {
        new ApiRequest<QueryOrderInfo>(callback) {
            @Override
            protected void onResult(QueryOrderInfo data) {
                if (succeeded(data.getCode(), data.getMessage())) {
                    // The whole reply is passed rather than getData(), so the callback reads the
                    // order from the wrapper itself.
                    callback.onSuccess(data);
                }
            }

            @Override
            protected void onUnauthorized(String detail) {
                callback.onUnauthorized(detail);
            }
        }.start(ApiRequest.api().getOrderInfo(orderNo), provider, ActivityEvent.STOP);
    }
}
