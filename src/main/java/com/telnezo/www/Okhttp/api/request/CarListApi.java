package com.telnezo.www.Okhttp.api.request;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.telnezo.www.Okhttp.api.callback.MoneyListCallback;

public interface CarListApi {
    /**
     * time is a String here, unlike the int time of fetchBanners.
     */
    void fetchCars(String time, LifecycleProvider provider, MoneyListCallback callback);
}
