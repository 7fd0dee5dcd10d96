package com.telnezo.www.Okhttp.api.request;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.telnezo.www.Okhttp.api.callback.BaseDataCallback;

import java.util.List;

public interface StoreQueryApi {
    /**
     * Takes coordinates, a page number, filters and flags. The result arrives through callback,
     * not as a return value.
     */
    void queryStores(double latitude, double longitude, int page, String keyword,
                     List<Integer> serviceTypeList, String city, String province,
                     String location, boolean hasPlunges, boolean hasConvenient,
                     String saoDao, String gongZheng, LifecycleProvider provider, BaseDataCallback callback);
}
