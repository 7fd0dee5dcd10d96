/*
 * Requests the violations of one car, by int id, that the server still lists as untreated. Once
 * succeeded accepts the reply's code and message, the callback gets only the reply's data.
 */
package com.telnezo.www.Okhttp.api.request.impl;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.telnezo.www.Okhttp.api.bean.QueryViolationBean;
import com.telnezo.www.Okhttp.api.callback.ViolationCallback;
import com.telnezo.www.Okhttp.api.impl.ApiRequest;
import com.telnezo.www.Okhttp.api.request.ViolationApi;

/**
 * Loads the violations of a car that are not dealt with yet.
 */
public class QueryViolationImpl implements ViolationApi {

    @Override
    public void listUntreatedViolations(int carId, LifecycleProvider provider, final ViolationCallback callback) {
        // Started with the caller's provider and ActivityEvent.STOP. An unauthorized reply is
        // passed to callback.onUnauthorized with its detail.
        new ApiRequest<QueryViolationBean>(callback) {
            @Override
            protected void onResult(QueryViolationBean data) {
                if (succeeded(data.getCode(), data.getMessage())) {
                    callback.onSuccess(data.getData());
                }
            }

            @Override
            protected void onUnauthorized(String detail) {
                callback.onUnauthorized(detail);
            }
        }.start(ApiRequest.api().listUntreatedViolations(carId), provider, ActivityEvent.STOP);
    }
}
