package com.telnezo.www.Okhttp.api.request;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.telnezo.www.Okhttp.api.callback.QueryDataCallback;

public interface MessageApi {
    /**
     * id is an int; the car comes back through callback.
     */
    void getCarInfo(
            int id, LifecycleProvider provider, QueryDataCallback callback);
}
