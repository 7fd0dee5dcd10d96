package com.telnezo.www.Okhttp.api.request;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.telnezo.www.Okhttp.api.callback.ErrorDetailCallback;

public interface PasswordApi {
    /**
     * code and comeFrom are text; the outcome comes back through callback.
     */
    void changePassword(String code, String comeFrom, LifecycleProvider provider, ErrorDetailCallback callback);
}
