/*
 * Gets a BaseData on success and a detail string for an unauthorized reply.
 */
package com.telnezo.www.Okhttp.api.callback;

import com.telnezo.www.Okhttp.api.bean.BaseData;

public interface SubmitResultCallback extends BaseCallback {

    void onSuccess(BaseData data);

    void onUnauthorized(String detail);
}
