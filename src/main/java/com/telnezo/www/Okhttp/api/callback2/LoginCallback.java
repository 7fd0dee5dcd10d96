package com.telnezo.www.Okhttp.api.callback2;

import com.telnezo.www.Okhttp.api.bean.LoginData;

/**
 * 登录回调
 */
public interface LoginCallback extends BaseCallback {
    /**
     * Has no onSessionExpired; failures reach only the inherited BaseCallback methods.
     */
    void onSuccess(LoginData.GetToken getToken);
}
