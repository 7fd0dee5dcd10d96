package com.telnezo.www.Okhttp.api.request;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.telnezo.www.Okhttp.api.callback.DriveInfoCallback;

public interface OrderCancelApi {
    /**
     * orderId is a String; the cancel outcome is delivered to callback.
     */
    void cancelOrder(String orderId, LifecycleProvider provider, DriveInfoCallback callback);
}
