package com.telnezo.www.Okhttp.api.request;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.telnezo.www.Okhttp.api.callback.UpdateResultCallback;

public interface CarDetailApi {
    /**
     * carId is passed as a String; the detail comes back through callback.
     */
    void fetchCarDetail(String carId, LifecycleProvider provider, UpdateResultCallback callback);
}
