package com.telnezo.www.Okhttp.api.callback2;

import com.telnezo.www.Okhttp.api.bean.BaseData;

/**
 * 定义基础数据返回回调接口（成功返回 BaseData，错误回调 String）
 */
public interface BaseDataResultCallback extends BaseCallback {
    /**
     * Success gets BaseData; errors arrive as text through onSessionExpired or inherited methods.
     */
    void onSuccess(BaseData baseData);
    void onSessionExpired(String message);
}
