package com.telnezo.www.Okhttp.api.request;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.telnezo.www.Okhttp.api.bean.CarInfo;
import com.telnezo.www.Okhttp.api.callback.QueryResultCallback;

public interface CarAddApi {
    /**
     * Six String fields are positional, so swapping two still compiles. mCar is passed alongside
     * them.
     */
    void addCar(String city, String code, String engine_number, String model, String plate_number, String province,
                CarInfo mCar, LifecycleProvider provider, QueryResultCallback callback);
}
