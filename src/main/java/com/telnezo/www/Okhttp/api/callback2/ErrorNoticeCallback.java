package com.telnezo.www.Okhttp.api.callback2;

/**
 * 错误和提示回调
 */
public interface ErrorNoticeCallback extends BaseCallback {
    /**
     * Has no onSuccess; onNotice carries non-error messages, apart from the inherited onWarning.
     */
    void onError(String errorMessage);
    void onNotice(String message);
}
