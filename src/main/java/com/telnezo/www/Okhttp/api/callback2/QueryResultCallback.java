/*
 * Same shape as QueryDataCallback: a QueryData on success, message text on session expiry.
 */
package com.telnezo.www.Okhttp.api.callback2;

import com.telnezo.www.Okhttp.api.bean.QueryData;

/**
 * 通用查询回调接口
 */
public interface QueryResultCallback extends BaseCallback {
    void onSuccess(QueryData queryData);
    void onSessionExpired(String message);
}
