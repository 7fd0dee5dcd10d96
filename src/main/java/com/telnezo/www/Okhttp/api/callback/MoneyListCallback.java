/*
 * Receives a list of MoneyInfo entries on success, or an unauthorized detail string.
 */
package com.telnezo.www.Okhttp.api.callback;

import com.telnezo.www.Okhttp.api.bean.MoneyInfo;

import java.util.List;

public interface MoneyListCallback extends BaseCallback {

    void onSuccess(List<MoneyInfo> data);

    void onUnauthorized(String detail);

}
