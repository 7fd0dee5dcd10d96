/*
 * Gives a DriveInfo on success and a detail text when unauthorized.
 */
package com.telnezo.www.Okhttp.api.callback;

import com.telnezo.www.Okhttp.api.bean.DriveInfo;

public interface DriveInfoCallback extends BaseCallback {

    void onSuccess(DriveInfo data);

    void onUnauthorized(String detail);
}
