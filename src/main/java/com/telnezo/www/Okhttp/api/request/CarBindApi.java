package com.telnezo.www.Okhttp.api.request;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.telnezo.www.Okhttp.api.callback.MapLocationCallback;

public interface CarBindApi {
    /**
     * Asks where the car of the order is; orderNo and status are both passed as text.
     */
    void getCarSite(String orderNo, String status, LifecycleProvider provider, MapLocationCallback callback);
}
