package com.telnezo.www.Okhttp.api.request;

import com.telnezo.www.Okhttp.api.callback.PlainResultCallback;

public interface UpdateCheckApi {
    /**
     * phone is a String here, and no lifecycle provider is taken.
     */
    void sendSms(String phone, PlainResultCallback callback);
}
