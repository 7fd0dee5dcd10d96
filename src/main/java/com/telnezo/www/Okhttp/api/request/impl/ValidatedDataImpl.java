/*
 * Checks the phone number through LoginImpl.rejectPhone and, if it passes, asks the server to send
 * an SMS code. The whole BaseData reply reaches the callback once succeeded accepts its code and
 * message.
 */
package com.telnezo.www.Okhttp.api.request.impl;

import com.telnezo.www.Okhttp.api.bean.BaseData;
import com.telnezo.www.Okhttp.api.callback.PlainResultCallback;
import com.telnezo.www.Okhttp.api.impl.ApiRequest;
import com.telnezo.www.Okhttp.api.impl.LoginImpl;
import com.telnezo.www.Okhttp.api.request.UpdateCheckApi;

/**
 * Has the server send a sign-in code by SMS to the phone.
 */
public class ValidatedDataImpl implements UpdateCheckApi {

    @Override
    public void sendSms(String phone, final PlainResultCallback callback) {
        // rejectPhone is also given the callback; when it returns true no request is made.
        if (LoginImpl.rejectPhone(phone, callback)) {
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
