package com.telnezo.www.Okhttp.api.request;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.telnezo.www.Okhttp.api.callback.CouponListCallback;

public interface LoginApi {
    /**
     * phone and code are passed as text; the outcome is reported through callback.
     */
    void login(String phone, String code, LifecycleProvider provider, CouponListCallback callback);
}
