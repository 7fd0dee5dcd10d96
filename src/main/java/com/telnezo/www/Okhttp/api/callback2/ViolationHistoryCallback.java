/*
 * Extends BaseCallback; success passes a HistoryBean and session expiry passes message text.
 */
package com.telnezo.www.Okhttp.api.callback2;

import com.telnezo.www.Okhttp.api.bean.HistoryBean;

/**
 * 违章已处理记录回调
 */
public interface ViolationHistoryCallback extends BaseCallback {
    void onSuccess(HistoryBean historyBean);
    void onSessionExpired(String message);
}
