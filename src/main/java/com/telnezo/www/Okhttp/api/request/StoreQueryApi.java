package com.telnezo.www.Okhttp.api.request;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.telnezo.www.Okhttp.api.callback.BaseDataCallback;

import java.util.List;

public interface StoreQueryApi {
    /**
     * Takes coordinates, the car, coupons, contact, sex flags and date. The result arrives through
     * callback, not as a return value.
     */
    void bookCar(double latitude, double longitude, int carId, String city,
                 List<Integer> coupons, String fetchAddress, String linkmanName,
                 String linkmanPhone, boolean msEnabled, boolean mrEnabled,
                 String pactDate, String plateNo, LifecycleProvider provider, BaseDataCallback callback);
}
