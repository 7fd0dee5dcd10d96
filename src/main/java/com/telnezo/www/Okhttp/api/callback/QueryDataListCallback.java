/*
 * Receives a list of QueryData on success, or an unauthorized detail string.
 */
package com.telnezo.www.Okhttp.api.callback;

import com.telnezo.www.Okhttp.api.bean.QueryData;

import java.util.List;

public interface QueryDataListCallback extends BaseCallback {

    void onSuccess(List<QueryData> data);

    void onUnauthorized(String detail);
}
