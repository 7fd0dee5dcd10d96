/*
 * Extends BaseCallback; success passes one QueryData and session expiry passes message text.
 */
package com.telnezo.www.Okhttp.api.callback2;

import com.telnezo.www.Okhttp.api.bean.QueryData;

/**
 * 查询数据回调（通用类型）
 */
public interface QueryDataCallback extends BaseCallback {
    void onSuccess(QueryData queryData);
    void onSessionExpired(String message);
}
