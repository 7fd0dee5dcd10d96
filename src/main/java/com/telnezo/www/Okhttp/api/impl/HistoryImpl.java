/*
 * Sends listDisposedViolations for one car and, once the code is "200", hands the whole
 * HistoryBean to onSuccess rather than only its data. The call is cut when the activity reaches
 * STOP, and an expired session goes to HistoryCallback.onUnauthorized.
 */
package com.telnezo.www.Okhttp.api.impl;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.telnezo.www.Okhttp.api.bean.HistoryBean;
import com.telnezo.www.Okhttp.api.callback.HistoryCallback;
import com.telnezo.www.Okhttp.api.request.BannerApi;

/**
 * Lists the violations of a car that have been dealt with.
 */
public class HistoryImpl implements BannerApi {

    @Override
    public void listDisposedViolations(int carId, LifecycleProvider provider, final HistoryCallback callback) {
        new ApiRequest<HistoryBean>(callback) {
            @Override
            protected void onResult(HistoryBean data) {
                if (succeeded(data.getCode(), data.getMessage())) {
                    callback.onSuccess(data);
                }
            }

            @Override
            protected void onUnauthorized(String detail) {
                callback.onUnauthorized(detail);
            }
        }.start(ApiRequest.api().listDisposedViolations(carId), provider, ActivityEvent.STOP);
    }
}
