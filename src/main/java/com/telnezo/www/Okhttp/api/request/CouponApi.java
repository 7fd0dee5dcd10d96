/*
 * Declares a logout request tied to a lifecycle provider, with the outcome passed to a callback.
 */
package com.telnezo.www.Okhttp.api.request;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.telnezo.www.Okhttp.api.callback.ModifyResultCallback;

public interface CouponApi {
    void logout(LifecycleProvider provider, ModifyResultCallback callback);
}
