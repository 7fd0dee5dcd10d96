package com.telnezo.www.Okhttp.api.callback;

/**
 * Success delivers the pay string of the order; unauthorized carries a detail message.
 */
public interface ErrorDetailCallback extends BaseCallback {

    void onSuccess(String payInfo);

    void onUnauthorized(String detail);
}
