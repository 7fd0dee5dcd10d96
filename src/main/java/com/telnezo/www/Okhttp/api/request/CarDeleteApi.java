package com.telnezo.www.Okhttp.api.request;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.telnezo.www.Okhttp.api.callback.RefreshTokenCallback;

public interface CarDeleteApi {
    /**
     * carId is a String here, while submitOrder takes it as int.
     */
    void deleteCar(String carId, LifecycleProvider provider, RefreshTokenCallback callback);
}
