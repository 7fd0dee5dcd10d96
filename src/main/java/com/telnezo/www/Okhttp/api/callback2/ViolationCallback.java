/*
 * Extends BaseCallback; success passes a ViolationInfo and session expiry passes message text.
 */
package com.telnezo.www.Okhttp.api.callback2;

import com.telnezo.www.Okhttp.api.bean.ViolationInfo;

/**
 * 车辆违章信息回调
 */
public interface ViolationCallback extends BaseCallback {
    void onSuccess(ViolationInfo violationInfo);
    void onSessionExpired(String message);
}
