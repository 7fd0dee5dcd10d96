package com.telnezo.www.Okhttp.api.impl;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.telnezo.www.Okhttp.api.bean.BaseData;
import com.telnezo.www.Okhttp.api.callback.SubmitResultCallback;
import com.telnezo.www.Okhttp.api.request.ViolationQueryApi;

/**
 * Runs the query for a car number and reports every outcome through the callback.
 */
public class DataRequest implements ViolationQueryApi {

    @Override
    public void queryViolations(String carNo, LifecycleProvider provider, final SubmitResultCallback callback) {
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
        }.start(ApiRequest.api().confirmOrderReturn(carNo), provider, FragmentEvent.STOP);
    }
}
