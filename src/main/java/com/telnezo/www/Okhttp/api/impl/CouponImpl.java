/*
 * Puts the two filters into a map for listCoupons and hands the coupon list to the callback once
 * the code is "200". The request is cut when the activity reaches STOP, and an expired session
 * goes to CouponListCallback.onUnauthorized.
 */
package com.telnezo.www.Okhttp.api.impl;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.telnezo.www.Okhttp.api.bean.CouponBean;
import com.telnezo.www.Okhttp.api.callback.CouponListCallback;
import com.telnezo.www.Okhttp.api.request.LoginApi;

import java.util.HashMap;

/**
 * Lists the coupons of the account. An empty value leaves that filter out on the server.
 */
public class CouponImpl implements LoginApi {

    @Override
    public void listCoupons(String isUse, String isExpire, LifecycleProvider provider, final CouponListCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        // Both keys are always put, empty values included, and the list from the reply is passed
        // on unchanged.
        params.put("isUse", isUse);
        params.put("isExpire", isExpire);
        new ApiRequest<CouponBean>(callback) {
            @Override
            protected void onResult(CouponBean data) {
                if (succeeded(data.getCode(), data.getMessage())) {
                    callback.onSuccess(data.getData());
                }
            }

            @Override
            protected void onUnauthorized(String detail) {
                callback.onUnauthorized(detail);
            }
        }.start(ApiRequest.api().listCoupons(params), provider, ActivityEvent.STOP);
    }
}
