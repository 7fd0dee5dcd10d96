package com.telnezo.www.Okhttp.api.callback2;

/**
 * 错误和提示回调
 */
public interface ErrorNoticeCallback extends BaseCallback {
    /**
     * onSuccess gets the pay string of the order; onSessionExpired the text of an expired session.
     */
    void onSuccess(String payInfo);
    void onSessionExpired(String message);
}
