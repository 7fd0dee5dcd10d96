/*
 * Adds to BaseCallback a success method taking BaseData and one for expired sessions.
 */
package com.telnezo.www.Okhttp.api.callback2;

import com.telnezo.www.Okhttp.api.bean.BaseData;

/**
 * 定义基础数据返回回调接口
 */
public interface BaseDataCallback extends BaseCallback {
    void onSuccess(BaseData baseData);
    void onSessionExpired(String message);
}
