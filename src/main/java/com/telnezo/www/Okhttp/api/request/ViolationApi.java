package com.telnezo.www.Okhttp.api.request;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.telnezo.www.Okhttp.api.callback.ViolationCallback;

public interface ViolationApi {
    /**
     * type is an int; the violations are delivered through callback.
     */
    void fetchViolations(int type, LifecycleProvider provider, ViolationCallback callback);
}
