/*
 * Delivers a CheckCarBean on success and a detail string when unauthorized.
 */
package com.telnezo.www.Okhttp.api.callback;

import com.telnezo.www.Okhttp.api.bean.CheckCarBean;

public interface CheckCarCallback extends BaseCallback {

    void onSuccess(CheckCarBean data);

    void onUnauthorized(String detail);
}
