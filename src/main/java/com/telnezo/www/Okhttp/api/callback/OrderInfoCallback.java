/*
 * Delivers a QueryOrderInfo on success and a detail string when unauthorized.
 */
package com.telnezo.www.Okhttp.api.callback;

import com.telnezo.www.Okhttp.api.bean.QueryOrderInfo;

public interface OrderInfoCallback extends BaseCallback {

    void onSuccess(QueryOrderInfo data);

    void onUnauthorized(String detail);
}
