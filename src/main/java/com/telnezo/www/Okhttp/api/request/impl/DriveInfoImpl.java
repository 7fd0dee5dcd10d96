/*
 * Fetches the driver's details by driver uid and hands the callback only the reply's data, once
 * succeeded accepts its code and message.
 */
package com.telnezo.www.Okhttp.api.request.impl;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.telnezo.www.Okhttp.api.bean.DriveInfoBean;
import com.telnezo.www.Okhttp.api.callback.DriveInfoCallback;
import com.telnezo.www.Okhttp.api.impl.ApiRequest;
import com.telnezo.www.Okhttp.api.request.OrderCancelApi;

/**
 * Loads the driver of an order.
 */
public class DriveInfoImpl implements OrderCancelApi {

    @Override
    public void getDriveInfo(String driverUid, LifecycleProvider provider, final DriveInfoCallback callback) {
        // FragmentEvent.STOP is the event passed to start, so the provider is expected to be a
        // fragment's. Unauthorized replies go to callback.onUnauthorized.
        new ApiRequest<DriveInfoBean>(callback) {
            @Override
            protected void onResult(DriveInfoBean data) {
                if (succeeded(data.getCode(), data.getMessage())) {
                    callback.onSuccess(data.getData());
                }
            }

            @Override
            protected void onUnauthorized(String detail) {
                callback.onUnauthorized(detail);
            }
        }.start(ApiRequest.api().getDriveInfo(driverUid), provider, FragmentEvent.STOP);
    }
}
