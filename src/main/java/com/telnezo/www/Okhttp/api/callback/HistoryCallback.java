/*
 * Delivers a HistoryBean on success, or a detail string if unauthorized.
 */
package com.telnezo.www.Okhttp.api.callback;

import com.telnezo.www.Okhttp.api.bean.HistoryBean;

public interface HistoryCallback extends BaseCallback {

    void onSuccess(HistoryBean data);

    void onUnauthorized(String detail);

}
