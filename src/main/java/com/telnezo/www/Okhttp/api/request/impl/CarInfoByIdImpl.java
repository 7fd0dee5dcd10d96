/*
 * Fetches one car by its int id and hands the callback only the reply's data, after succeeded
 * accepts the code and message.
 */
package com.telnezo.www.Okhttp.api.request.impl;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.telnezo.www.Okhttp.api.bean.CarInfoBean;
import com.telnezo.www.Okhttp.api.callback.QueryDataCallback;
import com.telnezo.www.Okhttp.api.impl.ApiRequest;
import com.telnezo.www.Okhttp.api.request.MessageApi;

/**
 * Loads one car.
 */
public class CarInfoByIdImpl implements MessageApi {

    @Override
    public void getCarInfo(int id, LifecycleProvider provider, final QueryDataCallback callback) {
        // Started with the caller's provider and ActivityEvent.STOP. An unauthorized reply goes to
        // callback.onUnauthorized instead of onSuccess.
        new ApiRequest<CarInfoBean>(callback) {
            @Override
            protected void onResult(CarInfoBean data) {
                if (succeeded(data.getCode(), data.getMessage())) {
                    callback.onSuccess(data.getData());
                }
            }

            @Override
            protected void onUnauthorized(String detail) {
                callback.onUnauthorized(detail);
            }
        }.start(ApiRequest.api().getCarInfo(id), provider, ActivityEvent.STOP);
    }
}
