package com.telnezo.www.Okhttp.api.request;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.telnezo.www.Okhttp.api.callback.HistoryCallback;

public interface BannerApi {
    /**
     * time is an int here; results come back through callback.
     */
    void fetchBanners(int time, LifecycleProvider provider, HistoryCallback callback);
}
