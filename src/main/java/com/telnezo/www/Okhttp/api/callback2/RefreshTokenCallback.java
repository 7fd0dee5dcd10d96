/*
 * Extends BaseCallback; success passes the nested RefreshTokenBean.TokenInfo, not the wrapper, and
 * session expiry passes text.
 */
package com.telnezo.www.Okhttp.api.callback2;

import com.telnezo.www.Okhttp.api.bean.RefreshTokenBean;

/**
 * Token 刷新回调
 */
public interface RefreshTokenCallback extends BaseCallback {
    void onSuccess(RefreshTokenBean.TokenInfo tokenInfo);
    void onSessionExpired(String message);
}
