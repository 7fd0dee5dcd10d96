/*
 * Sends requestPayment with the order number and pay way as given and, once the code is "200",
 * passes the pay string to onSuccess. The request is cut when the activity reaches STOP, and an
 * expired session goes to ErrorDetailCallback.onUnauthorized.
 */
package com.telnezo.www.Okhttp.api.impl;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.telnezo.www.Okhttp.api.bean.PaymentBean;
import com.telnezo.www.Okhttp.api.callback.ErrorDetailCallback;
import com.telnezo.www.Okhttp.api.request.PasswordApi;

/**
 * Asks the server for the pay string of an order.
 */
public class PaymentImpl implements PasswordApi {

    @Override
    public void requestPayment(String orderNo, String payWay, LifecycleProvider provider, final ErrorDetailCallback callback) {
        new ApiRequest<PaymentBean>(callback) {
            @Override
            protected void onResult(PaymentBean data) {
                // OrderInfoActivity starts the payment with the pay string.
                if (succeeded(data.getCode(), data.getMessage())) {
                    // data is handed on without a check, so the callback gets whatever the field
                    // holds, null included.
                    callback.onSuccess(data.getData());
                }
            }

            @Override
            protected void onUnauthorized(String detail) {
                callback.onUnauthorized(detail);
            }
        }.start(ApiRequest.api().requestPayment(orderNo, payWay), provider, ActivityEvent.STOP);
    }
}
