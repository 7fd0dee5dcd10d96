/*
 * Asks the server for the newest app version and gives the callback only the inner data of the
 * reply, once succeeded accepts its code and message.
 */
package com.telnezo.www.Okhttp.api.impl;

import com.telnezo.www.Okhttp.api.bean.NewVersionBean;
import com.telnezo.www.Okhttp.api.callback.VersionCallback;
import com.telnezo.www.Okhttp.api.request.AgreementApi;

/**
 * Loads the newest app version.
 */
public class VersionImpl implements AgreementApi {

    @Override
    public void getNewestVersion(final VersionCallback callback) {
        // No lifecycle provider or event is given to start, and onUnauthorized is not overridden
        // here.
        new ApiRequest<NewVersionBean>(callback) {
            @Override
            protected void onResult(NewVersionBean data) {
                if (succeeded(data.getCode(), data.getMessage())) {
                    callback.onSuccess(data.getData());
                }
            }
        }.start(ApiRequest.api().getNewestVersion(), null, null);
    }
}
