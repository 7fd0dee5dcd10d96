/*
 * Result callback whose success delivers a BaseData, with an unauthorized event carrying a detail
 * string.
 */
package com.telnezo.www.Okhttp.api.callback;

import com.telnezo.www.Okhttp.api.bean.BaseData;

public interface BaseDataCallback extends BaseCallback {

    void onSuccess(BaseData data);

    void onUnauthorized(String detail);
}
