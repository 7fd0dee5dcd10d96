/*
 * Confirms that an order's car was returned by calling confirmOrderReturn through ApiRequest and
 * routing the reply to a SubmitResultCallback. The anonymous ApiRequest is given the callback in
 * its constructor. It is then started with the provider and the fragment STOP event.
 */
package com.telnezo.www.Okhttp.api.impl;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.telnezo.www.Okhttp.api.bean.BaseData;
import com.telnezo.www.Okhttp.api.callback.SubmitResultCallback;
import com.telnezo.www.Okhttp.api.request.ViolationQueryApi;

/**
 * Sends the owner's confirmation that the car is back and reports every outcome to the callback.
 */
public class DataRequest implements ViolationQueryApi {

    @Override
    public void confirmReturn(String orderNo, LifecycleProvider provider, final SubmitResultCallback callback) {
        new ApiRequest<BaseData>(callback) {
            @Override
            protected void onResult(BaseData data) {
                // onSuccess fires only when succeeded accepts the code and message; otherwise this
                // method sends nothing further itself.
                if (succeeded(data.code, data.message)) {
                    callback.onSuccess(data);
                }
            }

            @Override
            protected void onUnauthorized(String detail) {
                // The detail string reaches the callback unchanged.
                callback.onUnauthorized(detail);
            }
        }.start(ApiRequest.api().confirmOrderReturn(orderNo), provider, FragmentEvent.STOP);
    }
}
