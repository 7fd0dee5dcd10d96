/*
 * Common events that the result callbacks extend: loading start and end, plain messages, coded
 * failures, errors and lost network.
 */
package com.telnezo.www.Okhttp.api.callback;

public interface BaseCallback {

    void showLoading();

    void hideLoading();

    void onMessage(String message);

    void onFailure(String code, String message);

    void onError(String message);

    void onNoNetwork();
}
