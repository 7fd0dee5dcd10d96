/*
 * Receives a ShowMapOfGetLocaBean on success, plus an unauthorized event with a detail string.
 */
package com.telnezo.www.Okhttp.api.callback;

import com.telnezo.www.Okhttp.api.bean.ShowMapOfGetLocaBean;

public interface MapLocationCallback extends BaseCallback {

    void onSuccess(ShowMapOfGetLocaBean data);

    void onUnauthorized(String detail);

}
