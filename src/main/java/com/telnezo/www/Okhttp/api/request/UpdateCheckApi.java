package com.telnezo.www.Okhttp.api.request;

import com.telnezo.www.Okhttp.api.callback.PlainResultCallback;

public interface UpdateCheckApi {
    /**
     * type is a String here, and no lifecycle provider is taken.
     */
    void checkUpdate(String type, PlainResultCallback callback);
}
