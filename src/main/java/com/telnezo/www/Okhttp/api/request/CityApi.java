/*
 * Declares an order-list request tied to a lifecycle provider, with results passed to a callback.
 */
package com.telnezo.www.Okhttp.api.request;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.telnezo.www.Okhttp.api.callback.OrderListCallback;

public interface CityApi {
    void listOrders(LifecycleProvider provider, OrderListCallback callback);
}
