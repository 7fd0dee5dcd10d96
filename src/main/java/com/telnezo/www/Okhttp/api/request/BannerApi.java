package com.telnezo.www.Okhttp.api.request;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.telnezo.www.Okhttp.api.callback.HistoryCallback;

public interface BannerApi {
    /**
     * Lists the handled violations of the car; results come back through callback.
     */
    void listDisposedViolations(int carId, LifecycleProvider provider, HistoryCallback callback);
}
