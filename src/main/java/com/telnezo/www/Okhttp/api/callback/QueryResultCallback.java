/*
 * Delivers one QueryData on success and a detail message when unauthorized.
 */
package com.telnezo.www.Okhttp.api.callback;

import com.telnezo.www.Okhttp.api.bean.QueryData;

public interface QueryResultCallback extends BaseCallback {

    void onSuccess(QueryData data);

    void onUnauthorized(String detail);
}
