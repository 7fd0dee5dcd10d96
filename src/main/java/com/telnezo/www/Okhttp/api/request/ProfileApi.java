/*
 * Declares a request that lists car records, tied to a lifecycle provider, with results passed to
 * a callback.
 */
package com.telnezo.www.Okhttp.api.request;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.telnezo.www.Okhttp.api.callback.QueryDataListCallback;

public interface ProfileApi {
    void listCarInfo(LifecycleProvider provider, QueryDataListCallback callback);
}
