package com.telnezo.www.Okhttp.api.request;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.telnezo.www.Okhttp.api.callback.OrderInfoCallback;

public interface PayApi {
    /**
     * Takes the same shape as getDriveInfo: orderNo, provider and callback.
     */
    void getOrderInfo(String orderNo, LifecycleProvider provider, OrderInfoCallback callback);
}
