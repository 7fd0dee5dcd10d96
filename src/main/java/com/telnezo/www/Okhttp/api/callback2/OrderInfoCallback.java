/*
 * Extends BaseCallback; success passes a QueryOrderInfo and session expiry passes message text.
 */
package com.telnezo.www.Okhttp.api.callback2;

import com.telnezo.www.Okhttp.api.bean.QueryOrderInfo;

/**
 * 订单信息回调
 */
public interface OrderInfoCallback extends BaseCallback {
    void onSuccess(QueryOrderInfo orderInfo);
    void onSessionExpired(String message);
}
