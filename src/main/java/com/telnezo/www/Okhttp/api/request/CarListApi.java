package com.telnezo.www.Okhttp.api.request;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.telnezo.www.Okhttp.api.callback.MoneyListCallback;

public interface CarListApi {
    /**
     * Lists the fee items of the inspection service for the car; carId is passed as text.
     */
    void getServerCost(String carId, LifecycleProvider provider, MoneyListCallback callback);
}
