package com.telnezo.www.Okhttp.api.request;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.telnezo.www.Okhttp.api.callback.MapLocationCallback;

public interface CarBindApi {
    /**
     * serviceTime and pageNum are both passed as text, not numbers.
     */
    void bindCar(String serviceTime, String pageNum, LifecycleProvider provider, MapLocationCallback callback);
}
