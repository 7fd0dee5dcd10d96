/*
 * Reports a BaseData on success and a detail message on an unauthorized reply.
 */
package com.telnezo.www.Okhttp.api.callback;

import com.telnezo.www.Okhttp.api.bean.BaseData;

public interface ConfirmResultCallback extends BaseCallback {

    void onSuccess(BaseData data);

    void onUnauthorized(String detail);
}
