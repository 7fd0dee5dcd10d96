package com.telnezo.www.Okhttp.api.request;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.telnezo.www.Okhttp.api.callback.TakeOrderStatusCallback;

public interface OrderStatusApi {
    /**
     * orderNo is a String; the status trace is reported through callback.
     */
    void getOrderTrace(String orderNo, LifecycleProvider provider, TakeOrderStatusCallback callback);
}
