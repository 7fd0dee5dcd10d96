/*
 * Extends BaseCallback; success receives a List of Order, session expiry receives message text.
 */
package com.telnezo.www.Okhttp.api.callback2;

import com.telnezo.www.Okhttp.api.bean.Order;

import java.util.List;

/**
 * 订单列表回调
 */
public interface OrderListCallback extends BaseCallback {
    void onSuccess(List<Order> orders);
    void onSessionExpired(String message);
}
