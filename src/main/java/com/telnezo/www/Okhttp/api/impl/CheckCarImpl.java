/*
 * Sends checkCar for the given car id and passes the whole CheckCarBean on; the call is cut when
 * the activity reaches STOP.
 */
package com.telnezo.www.Okhttp.api.impl;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.telnezo.www.Okhttp.api.bean.CheckCarBean;
import com.telnezo.www.Okhttp.api.callback.CheckCarCallback;
import com.telnezo.www.Okhttp.api.request.DetailApi;

/**
 * Checks whether a car may be booked for its inspection.
 */
public class CheckCarImpl implements DetailApi {

    @Override
    public void checkCar(String carId, LifecycleProvider provider, final CheckCarCallback callback) {
        new ApiRequest<CheckCarBean>(callback) {
            @Override
            protected void onResult(CheckCarBean data) {
                // The screen shows the check items whatever the code is, so a reply that carries them always
                // goes to onSuccess.
                if (data.getData() != null || succeeded(data.getCode(), data.getMessage())) {
                    // When data is non-null, succeeded is not evaluated, so a reply with code
                    // "500" and check items reaches onSuccess and onFailure is not called; with
                    // data null the same reply goes to onFailure instead.
                    callback.onSuccess(data);
                }
            }

            @Override
            protected void onUnauthorized(String detail) {
                callback.onUnauthorized(detail);
            }
        }.start(ApiRequest.api().checkCar(carId), provider, ActivityEvent.STOP);
    }
}
