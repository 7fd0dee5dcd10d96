/*
 * Extends BaseCallback; success receives a TakeOrderStatusBean, while session expiry receives
 * message text.
 */
package com.telnezo.www.Okhttp.api.callback2;

import com.telnezo.www.Okhttp.api.bean.TakeOrderStatusBean;

/**
 * 订单状态回调
 */
public interface OrderTraceCallback extends BaseCallback {
    void onSuccess(TakeOrderStatusBean takeOrderStatusBean);
    void onSessionExpired(String message);
}
