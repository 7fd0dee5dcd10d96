package com.telnezo.www.Okhttp.api.request;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.telnezo.www.Okhttp.api.callback.CheckCarCallback;

public interface DetailApi {
    /**
     * No return value; the outcome for userId goes to callback.
     */
    void fetchDetail(String userId, LifecycleProvider provider, CheckCarCallback callback);
}
