package com.telnezo.www.Okhttp.api.request;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.telnezo.www.Okhttp.api.callback.CouponListCallback;

public interface LoginApi {
    /**
     * isUse and isExpire are passed as text; the outcome is reported through callback.
     */
    void listCoupons(String isUse, String isExpire, LifecycleProvider provider, CouponListCallback callback);
}
