/*
 * Extends BaseCallback; success hands over a CheckCarBean, and expired sessions pass message text.
 */
package com.telnezo.www.Okhttp.api.callback2;

import com.telnezo.www.Okhttp.api.bean.CheckCarBean;

/**
 * 车辆检查回调
 */
public interface CheckCarCallback extends BaseCallback {
    void onSuccess(CheckCarBean checkCarBean);
    void onSessionExpired(String message);
}
