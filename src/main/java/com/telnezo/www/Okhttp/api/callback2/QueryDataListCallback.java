/*
 * Extends BaseCallback; success passes a List of QueryData, session expiry passes message text.
 */
package com.telnezo.www.Okhttp.api.callback2;

import com.telnezo.www.Okhttp.api.bean.QueryData;

import java.util.List;

public interface QueryDataListCallback extends BaseCallback {
    void onSuccess(List<QueryData> queryDataList);
    void onSessionExpired(String message);
}
