package com.telnezo.www.Okhttp.api.request;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.telnezo.www.Okhttp.api.callback.CheckCarCallback;

public interface DetailApi {
    /**
     * No return value; the check of the car carId goes to callback.
     */
    void checkCar(String carId, LifecycleProvider provider, CheckCarCallback callback);
}
