package com.telnezo.www.Okhttp.api.request;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.telnezo.www.Okhttp.api.callback.RefreshTokenCallback;

public interface CarDeleteApi {
    /**
     * Trades the stored refresh token for a new token pair.
     */
    void refreshToken(String refreshToken, LifecycleProvider provider, RefreshTokenCallback callback);
}
