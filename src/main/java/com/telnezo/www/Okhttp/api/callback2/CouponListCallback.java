/*
 * Extends BaseCallback so success delivers a List of QueryCouponBean and session expiry delivers
 * message text.
 */
package com.telnezo.www.Okhttp.api.callback2;

import com.telnezo.www.Okhttp.api.bean.QueryCouponBean;

import java.util.List;

/**
 * 优惠券列表回调
 */
public interface CouponListCallback extends BaseCallback {
    void onSuccess(List<QueryCouponBean> couponList);
    void onSessionExpired(String message);
}
