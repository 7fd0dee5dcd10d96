/*
 * Delivers a BaseData on success and, unlike most callbacks here, declares no unauthorized event.
 */
package com.telnezo.www.Okhttp.api.callback;

import com.telnezo.www.Okhttp.api.bean.BaseData;

public interface PlainResultCallback extends BaseCallback {

    void onSuccess(BaseData data);
}
