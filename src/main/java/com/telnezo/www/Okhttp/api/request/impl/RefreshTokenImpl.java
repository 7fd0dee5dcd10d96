/*
 * Sends the refresh token to the server. Once succeeded accepts the code and message, the callback
 * gets the reply's data field, which holds the new tokens.
 */
package com.telnezo.www.Okhttp.api.request.impl;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.telnezo.www.Okhttp.api.bean.RefreshTokenBean;
import com.telnezo.www.Okhttp.api.callback.RefreshTokenCallback;
import com.telnezo.www.Okhttp.api.impl.ApiRequest;
import com.telnezo.www.Okhttp.api.request.CarDeleteApi;

/**
 * Trades the refresh token for new tokens.
 */
public class RefreshTokenImpl implements CarDeleteApi {

    @Override
    public void refreshToken(String refreshToken, LifecycleProvider provider, final RefreshTokenCallback callback) {
        new ApiRequest<RefreshTokenBean>(callback) {
            @Override
            protected void onResult(RefreshTokenBean data) {
                // An unauthorized answer is forwarded to callback.onUnauthorized with its detail
                // rather than to onSuccess, so no new tokens arrive on that path.
                if (succeeded(data.code, data.message)) {
                    callback.onSuccess(data.data);
                }
            }

            @Override
            protected void onUnauthorized(String detail) {
                callback.onUnauthorized(detail);
            }
        }.start(ApiRequest.api().refreshToken(refreshToken), provider, ActivityEvent.STOP);
    }
}
