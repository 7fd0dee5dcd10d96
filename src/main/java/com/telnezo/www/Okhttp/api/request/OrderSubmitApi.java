package com.telnezo.www.Okhttp.api.request;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.telnezo.www.Okhttp.api.callback.ConfirmResultCallback;

public interface OrderSubmitApi {
    /**
     * carId is an int here, while deleteCar and fetchCarDetail take it as String.
     */
    void submitOrder(String address, int carId, String info, LifecycleProvider provider, ConfirmResultCallback callback);
}
