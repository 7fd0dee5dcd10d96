/*
 * Extends BaseCallback; success delivers a BaseData, session expiry delivers message text.
 */
package com.telnezo.www.Okhttp.api.callback2;

import com.telnezo.www.Okhttp.api.bean.BaseData;

public interface BaseDataStatusCallback extends BaseCallback {
    void onSuccess(BaseData baseData);
    void onSessionExpired(String message);
}
