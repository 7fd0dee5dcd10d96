/*
 * Requests the inspection fee items for one car id and hands the callback only the reply's data
 * once succeeded accepts its code and message.
 */
package com.telnezo.www.Okhttp.api.request.impl;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.telnezo.www.Okhttp.api.bean.QueryBookCarMoneyBean;
import com.telnezo.www.Okhttp.api.callback.MoneyListCallback;
import com.telnezo.www.Okhttp.api.impl.ApiRequest;
import com.telnezo.www.Okhttp.api.request.CarListApi;

/**
 * Loads the fee items of the inspection service for a car.
 */
public class BookCarMoneyImpl implements CarListApi {

    @Override
    public void getServerCost(String carId, LifecycleProvider provider, final MoneyListCallback callback) {
        // Started with the caller's provider and ActivityEvent.STOP. An unauthorized reply is
        // forwarded with its detail to callback.onUnauthorized rather than reaching onSuccess.
        new ApiRequest<QueryBookCarMoneyBean>(callback) {
            @Override
            protected void onResult(QueryBookCarMoneyBean data) {
                if (succeeded(data.getCode(), data.getMessage())) {
                    callback.onSuccess(data.getData());
                }
            }

            @Override
            protected void onUnauthorized(String detail) {
                callback.onUnauthorized(detail);
            }
        }.start(ApiRequest.api().getServerCost(carId), provider, ActivityEvent.STOP);
    }
}
