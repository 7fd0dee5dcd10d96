/*
 * Extends BaseCallback; success passes a List of MoneyInfo, session expiry passes message text.
 */
package com.telnezo.www.Okhttp.api.callback2;

import com.telnezo.www.Okhttp.api.bean.MoneyInfo;

import java.util.List;

public interface MoneyListCallback extends BaseCallback {
    void onSuccess(List<MoneyInfo> moneyList);
    void onSessionExpired(String message);
}
