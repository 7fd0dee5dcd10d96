package com.telnezo.www.Okhttp.api.request;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.telnezo.www.Okhttp.api.callback.UpdateResultCallback;

public interface CarDetailApi {
    /**
     * The owner confirms the handover of the order's car; the outcome comes back through callback.
     */
    void confirmHandover(String orderNo, LifecycleProvider provider, UpdateResultCallback callback);
}
