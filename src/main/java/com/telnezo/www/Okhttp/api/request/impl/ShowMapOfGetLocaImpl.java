/*
 * Asks for the current position of an order's car, sending the order number and a status string.
 * Once succeeded accepts its code and message, the whole reply goes to the callback.
 */
package com.telnezo.www.Okhttp.api.request.impl;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.telnezo.www.Okhttp.api.bean.ShowMapOfGetLocaBean;
import com.telnezo.www.Okhttp.api.callback.MapLocationCallback;
import com.telnezo.www.Okhttp.api.impl.ApiRequest;
import com.telnezo.www.Okhttp.api.request.CarBindApi;

/**
 * Loads where the car of an order is now.
 */
public class ShowMapOfGetLocaImpl implements CarBindApi {

    @Override
    public void getCarSite(String orderNo, String status, LifecycleProvider provider, final MapLocationCallback callback) {
        // Started with the caller's provider and ActivityEvent.STOP. An unauthorized reply reaches
        // callback.onUnauthorized with its detail.
        new ApiRequest<ShowMapOfGetLocaBean>(callback) {
            @Override
            protected void onResult(ShowMapOfGetLocaBean data) {
                if (succeeded(data.code, data.message)) {
                    callback.onSuccess(data);
                }
            }

            @Override
            protected void onUnauthorized(String detail) {
                callback.onUnauthorized(detail);
            }
        }.start(ApiRequest.api().getCarSite(orderNo, status), provider, ActivityEvent.STOP);
    }
}
