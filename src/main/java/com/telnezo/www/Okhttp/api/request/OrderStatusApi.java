package com.telnezo.www.Okhttp.api.request;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.telnezo.www.Okhttp.api.callback.TakeOrderStatusCallback;

public interface OrderStatusApi {
    /**
     * orderId is a String; the status is reported through callback.
     */
    void fetchOrderStatus(String orderId, LifecycleProvider provider, TakeOrderStatusCallback callback);
}
