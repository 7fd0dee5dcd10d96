/*
 * Extends BaseCallback with a BaseData success handler and a session-expired text handler.
 */
package com.telnezo.www.Okhttp.api.callback2;

import com.telnezo.www.Okhttp.api.bean.BaseData;

/**
 * 定义基础数据操作回调接口
 */
public interface BaseDataActionCallback extends BaseCallback {
    void onSuccess(BaseData baseData);
    void onSessionExpired(String message);
}
