/*
 * Requests the cars bound to the signed-in account and hands the callback the reply's data field
 * once succeeded accepts its code and message.
 */
package com.telnezo.www.Okhttp.api.request.impl;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.telnezo.www.Okhttp.api.bean.QueryCarInfo;
import com.telnezo.www.Okhttp.api.callback.QueryDataListCallback;
import com.telnezo.www.Okhttp.api.impl.ApiRequest;
import com.telnezo.www.Okhttp.api.request.ProfileApi;

/**
 * Lists the cars bound to the account.
 */
public class QueryCarInfoImpl implements ProfileApi {

    @Override
    public void listCarInfo(LifecycleProvider provider, final QueryDataListCallback callback) {
        // Started with the caller's provider and ActivityEvent.STOP. An unauthorized reply goes to
        // callback.onUnauthorized with its detail.
        new ApiRequest<QueryCarInfo>(callback) {
            @Override
            protected void onResult(QueryCarInfo data) {
                if (succeeded(data.code, data.message)) {
                    callback.onSuccess(data.data);
                }
            }

            @Override
            protected void onUnauthorized(String detail) {
                callback.onUnauthorized(detail);
            }
        }.start(ApiRequest.api().listCarInfo(), provider, ActivityEvent.STOP);
    }
}
