/*
 * Declares a login by phone and code, reporting through a TokenCallback.
 */
package com.telnezo.www.Okhttp.api.request;

import com.telnezo.www.Okhttp.api.callback.TokenCallback;

public interface FileUploadApi {
    void login(String phone, String code, TokenCallback callback);
}
