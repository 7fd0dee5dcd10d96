/*
 * Extends BaseCallback; success passes a ShowMapOfGetLocaBean and session expiry passes message
 * text.
 */
package com.telnezo.www.Okhttp.api.callback2;

import com.telnezo.www.Okhttp.api.bean.ShowMapOfGetLocaBean;

/**
 * 车辆位置信息回调
 */
public interface SteerSiteCallback extends BaseCallback {
    void onSuccess(ShowMapOfGetLocaBean showMapOfGetLocaBean);
    void onSessionExpired(String message);
}
