/*
 * Extends BaseCallback; success passes a DriveInfo and expired sessions pass message text.
 */
package com.telnezo.www.Okhttp.api.callback2;

import com.telnezo.www.Okhttp.api.bean.DriveInfo;

/**
 * 驾驶信息回调
 */
public interface DriveInfoCallback extends BaseCallback {
    void onSuccess(DriveInfo driveInfo);
    void onSessionExpired(String message);
}
