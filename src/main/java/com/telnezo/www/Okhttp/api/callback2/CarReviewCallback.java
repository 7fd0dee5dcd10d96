/*
 * Extends BaseCallback so success delivers one GetCarReviewInfoBean and session expiry delivers
 * message text.
 */
package com.telnezo.www.Okhttp.api.callback2;

import com.telnezo.www.Okhttp.api.bean.GetCarReviewInfoBean;

/**
 * 车辆审核图片信息回调
 */
public interface CarReviewCallback extends BaseCallback {
    void onSuccess(GetCarReviewInfoBean getCarReviewInfoBeans);
    void onSessionExpired(String message);
}
