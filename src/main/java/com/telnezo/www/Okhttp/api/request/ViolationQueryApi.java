package com.telnezo.www.Okhttp.api.request;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.telnezo.www.Okhttp.api.callback.SubmitResultCallback;

public interface ViolationQueryApi {
    /**
     * carId is a String; the query outcome is delivered through callback.
     */
    void queryViolations(String carId, LifecycleProvider provider, SubmitResultCallback callback);
}
