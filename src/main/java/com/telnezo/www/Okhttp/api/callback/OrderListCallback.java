/*
 * Receives a list of Order items on success, or a detail string when unauthorized.
 */
package com.telnezo.www.Okhttp.api.callback;

import com.telnezo.www.Okhttp.api.bean.Order;

import java.util.List;

public interface OrderListCallback extends BaseCallback {

    void onSuccess(List<Order> data);

    void onUnauthorized(String detail);
}
