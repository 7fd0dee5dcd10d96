package com.telnezo.www.Okhttp.api.request;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.telnezo.www.Okhttp.api.callback.OrderInfoCallback;

public interface PayApi {
    /**
     * Takes the same orderId, provider and callback shape as cancelOrder.
     */
    void payOrder(String orderId, LifecycleProvider provider, OrderInfoCallback callback);
}
