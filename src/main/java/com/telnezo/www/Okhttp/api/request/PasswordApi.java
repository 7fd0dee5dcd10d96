package com.telnezo.www.Okhttp.api.request;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.telnezo.www.Okhttp.api.callback.ErrorDetailCallback;

public interface PasswordApi {
    /**
     * orderNo and payWay are text; the outcome comes back through callback.
     */
    void requestPayment(String orderNo, String payWay, LifecycleProvider provider, ErrorDetailCallback callback);
}
