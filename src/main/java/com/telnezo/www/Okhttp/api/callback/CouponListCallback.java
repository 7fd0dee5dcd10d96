/*
 * Receives a list of QueryCouponBean items on success, or an unauthorized detail string.
 */
package com.telnezo.www.Okhttp.api.callback;

import com.telnezo.www.Okhttp.api.bean.QueryCouponBean;

import java.util.List;

public interface CouponListCallback extends BaseCallback {

    void onSuccess(List<QueryCouponBean> data);

    void onUnauthorized(String detail);
}
