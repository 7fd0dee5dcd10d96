/*
 * Gives a single QueryData on success and a detail string on an unauthorized reply.
 */
package com.telnezo.www.Okhttp.api.callback;

import com.telnezo.www.Okhttp.api.bean.QueryData;

public interface QueryDataCallback extends BaseCallback {

    void onSuccess(QueryData data);

    void onUnauthorized(String detail);
}
