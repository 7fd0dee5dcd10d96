package com.telnezo.www.Okhttp.api.request;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.telnezo.www.Okhttp.api.callback.CarReviewCallback;

public interface RegisterApi {
    /**
     * Same parameter shape as login; the outcome comes back only through callback.
     */
    void register(String phone, String code, LifecycleProvider provider, CarReviewCallback callback);
}
