/*
 * Tells the server, by order number, that the owner confirms the handover. Once succeeded accepts
 * the reply, the whole BaseData goes to the callback; an unauthorized reply goes to
 * callback.onUnauthorized with its detail.
 */
package com.telnezo.www.Okhttp.api.request.impl;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.telnezo.www.Okhttp.api.bean.BaseData;
import com.telnezo.www.Okhttp.api.callback.UpdateResultCallback;
import com.telnezo.www.Okhttp.api.impl.ApiRequest;
import com.telnezo.www.Okhttp.api.request.CarDetailApi;

/**
 * The owner confirms that the driver has taken the car over.
 */
public class BaseDataImpl implements CarDetailApi {

    @Override
    public void confirmHandover(String orderNo, LifecycleProvider provider, final UpdateResultCallback callback) {
        // Started with FragmentEvent.STOP rather than an ActivityEvent, so the provider passed in
        // is expected to be a fragment's.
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
        }.start(ApiRequest.api().confirmOrderGo(orderNo), provider, FragmentEvent.STOP);
    }
}
