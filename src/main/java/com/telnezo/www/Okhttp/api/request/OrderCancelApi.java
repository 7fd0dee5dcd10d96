package com.telnezo.www.Okhttp.api.request;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.telnezo.www.Okhttp.api.callback.DriveInfoCallback;

public interface OrderCancelApi {
    /**
     * driverUid is a String; the driver's details are delivered to callback.
     */
    void getDriveInfo(String driverUid, LifecycleProvider provider, DriveInfoCallback callback);
}
