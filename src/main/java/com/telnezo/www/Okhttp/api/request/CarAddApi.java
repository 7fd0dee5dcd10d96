package com.telnezo.www.Okhttp.api.request;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.telnezo.www.Okhttp.api.bean.CarInfo;
import com.telnezo.www.Okhttp.api.callback.QueryResultCallback;

public interface CarAddApi {
    /**
     * Six String fields are positional, so swapping two still compiles. car is passed alongside
     * them.
     */
    void addCar(String ectypeFront, String ectypeVerso, String originalFront, String originalVerso, String insuranceEctype, String expireDay,
                CarInfo car, LifecycleProvider provider, QueryResultCallback callback);
}
