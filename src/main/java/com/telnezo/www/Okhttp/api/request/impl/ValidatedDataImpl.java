package com.telnezo.www.Okhttp.api.request.impl;

import android.text.TextUtils;
import com.telnezo.www.Okhttp.api.bean.BaseData;
import com.telnezo.www.Okhttp.api.callback.PlainResultCallback;
import com.telnezo.www.Okhttp.api.impl.ApiRequest;
import com.telnezo.www.Okhttp.api.request.UpdateCheckApi;

/**
 * Has the server send a sign-in code by SMS to the phone.
 */
public class ValidatedDataImpl implements UpdateCheckApi {

    @Override
    public void checkUpdate(String phone, final PlainResultCallback callback) {
        if (TextUtils.isEmpty(phone)) {
            callback.onMessage("1");
            return;
        }
        if (!phone.matches("\\d{11}")) {
            callback.onMessage("2");
            return;
        }
        new ApiRequest<BaseData>(callback) {
            @Override
            protected void onResult(BaseData data) {
                if (succeeded(data.code, data.message)) {
                    callback.onSuccess(data);
                }
            }
        }.start(ApiRequest.api().sendSms(phone), null, null);
    }
}
