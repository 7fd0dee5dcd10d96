package com.telnezo.www.Okhttp.api.request;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.telnezo.www.Okhttp.api.callback.SubmitResultCallback;

public interface ViolationQueryApi {
    /**
     * The owner confirms the return of the order's car; the outcome is delivered through callback.
     */
    void confirmReturn(String orderNo, LifecycleProvider provider, SubmitResultCallback callback);
}
