/*
 * Receives a ViolationInfo on success, or a detail string if unauthorized.
 */
package com.telnezo.www.Okhttp.api.callback;

import com.telnezo.www.Okhttp.api.bean.ViolationInfo;

public interface ViolationCallback extends BaseCallback {

    void onSuccess(ViolationInfo data);

    void onUnauthorized(String detail);
}
