package com.telnezo.www.Okhttp.api.callback;

/**
 * Declares no success result, only the unauthorized and other-error notices with messages.
 */
public interface ErrorDetailCallback extends BaseCallback {

    void onUnauthorized(String detail);

    void onOtherError(String msg);
}
