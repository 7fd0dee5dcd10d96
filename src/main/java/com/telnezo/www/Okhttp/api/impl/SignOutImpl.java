/*
 * Sends logout and, once the code is "200", passes the BaseData reply to onSuccess; code and
 * message are read from its fields directly. The call is cut when the activity reaches STOP, and
 * an expired session goes to ModifyResultCallback.onUnauthorized.
 */
package com.telnezo.www.Okhttp.api.impl;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.telnezo.www.Okhttp.api.bean.BaseData;
import com.telnezo.www.Okhttp.api.callback.ModifyResultCallback;
import com.telnezo.www.Okhttp.api.request.CouponApi;

/**
 * Signs the account out on the server.
 */
public class SignOutImpl implements CouponApi {

    @Override
    public void logout(LifecycleProvider provider, final ModifyResultCallback callback) {
        new ApiRequest<BaseData>(callback) {
            @Override
            protected void onResult(BaseData data) {
                if (succeeded(data.code, data.message)) {
                    callback.onSuccess(data);
                }
            }

            @Override
            protected void onUnauthorized(String detail) {
                callback.onUnauthorized(detail);
            }
        }.start(ApiRequest.api().logout(), provider, ActivityEvent.STOP);
    }
}
