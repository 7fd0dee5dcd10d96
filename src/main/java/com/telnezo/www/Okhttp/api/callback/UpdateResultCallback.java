/*
 * Gives a BaseData on success and a detail message when unauthorized.
 */
package com.telnezo.www.Okhttp.api.callback;

import com.telnezo.www.Okhttp.api.bean.BaseData;

public interface UpdateResultCallback extends BaseCallback {

    void onSuccess(BaseData data);

    void onUnauthorized(String detail);
}
