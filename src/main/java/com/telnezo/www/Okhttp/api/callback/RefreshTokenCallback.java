/*
 * Receives the TokenInfo nested in RefreshTokenBean on success, or an unauthorized detail.
 */
package com.telnezo.www.Okhttp.api.callback;

import com.telnezo.www.Okhttp.api.bean.RefreshTokenBean;

public interface RefreshTokenCallback extends BaseCallback {

    void onSuccess(RefreshTokenBean.TokenInfo data);
    void onUnauthorized(String detail);
}
