/*
 * Checks the phone with rejectPhone, then the code, and only then sends login; each rejected input
 * is reported through onMessage with no request and no loading. The call has no lifecycle binding,
 * and with no onUnauthorized override an expired session reaches TokenCallback as a failure.
 */
package com.telnezo.www.Okhttp.api.impl;

import android.text.TextUtils;
import com.telnezo.www.Okhttp.api.bean.LoginData;
import com.telnezo.www.Okhttp.api.callback.BaseCallback;
import com.telnezo.www.Okhttp.api.callback.TokenCallback;
import com.telnezo.www.Okhttp.api.request.FileUploadApi;

import java.util.HashMap;

/**
 * Signs in with the phone number and the SMS code.
 */
public class LoginImpl implements FileUploadApi {

    @Override
    public void login(String phone, String code, final TokenCallback callback) {
        if (rejectPhone(phone, callback)) {
            return;
        }
        // The phone is checked first, so an empty phone together with an empty code gives only
        // "1".
        if (TextUtils.isEmpty(code)) {
            callback.onMessage("3");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("code", code);
        new ApiRequest<LoginData>(callback) {
            @Override
            protected void onResult(LoginData data) {
                if (succeeded(data.getCode(), data.getMessage())) {
                    callback.onSuccess(data.getData());
                }
            }
        }.start(ApiRequest.api().login(params), null, null);
    }

    /**
     * Tells the callback "1" for an empty phone or "2" for one that is not 11 digits, and then
     * answers true.
     */
    public static boolean rejectPhone(String phone, BaseCallback callback) {
        if (TextUtils.isEmpty(phone)) {
            callback.onMessage("1");
            return true;
        }
        // The whole string must be eleven digits: "1380013800" has ten and gives "2", and spaces
        // or a leading "+" fail too.
        if (!phone.matches("\\d{11}")) {
            callback.onMessage("2");
            return true;
        }
        return false;
    }
}
