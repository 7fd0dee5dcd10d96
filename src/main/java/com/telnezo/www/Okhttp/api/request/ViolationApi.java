package com.telnezo.www.Okhttp.api.request;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.telnezo.www.Okhttp.api.callback.ViolationCallback;

public interface ViolationApi {
    /**
     * carId is an int; the untreated violations are delivered through callback.
     */
    void listUntreatedViolations(int carId, LifecycleProvider provider, ViolationCallback callback);
}
