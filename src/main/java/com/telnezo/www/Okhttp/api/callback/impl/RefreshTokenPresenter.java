package com.telnezo.www.Okhttp.api.callback.impl;

import android.content.Context;

import com.telnezo.www.Okhttp.api.bean.RefreshTokenBean;
import com.telnezo.www.Okhttp.api.callback.RefreshTokenCallback;
import com.telnezo.www.Okhttp.api.request.impl.RefreshTokenImpl;
import com.telnezo.www.Okhttp.api.request.CarDeleteApi;

/**
 * Presenter that passes every RefreshTokenCallback event under the callback2 names to its view. A null view is not
 * rejected and throws on the first event.
 */
public class RefreshTokenPresenter  extends ContextCallbackBase implements RefreshTokenCallback {

    private CarDeleteApi model;
    private com.telnezo.www.Okhttp.api.callback2.RefreshTokenCallback view;
    public RefreshTokenPresenter(Context context, com.telnezo.www.Okhttp.api.callback2.RefreshTokenCallback view) {
        super(context);
        this.view = view;
        model = new RefreshTokenImpl();
    }

    /**
     * The refresh token goes to the model unchanged, with no format or empty check.
     */
    public void loadRefreshToken(String refreshToken)
    {
        model.refreshToken(refreshToken,getProvider(),this);
    }



    @Override
    public void onNoNetwork() {
        view.onNoNetwork();
    }

    @Override
    public void onMessage(String msg) {
        view.onFailure(msg);
    }

    @Override
    public void showLoading() {
        view.onLoadingStart();
    }

    @Override
    public void onSuccess(RefreshTokenBean.TokenInfo tokenInfo) {
        view.onSuccess(tokenInfo);
    }

    @Override
    public void onUnauthorized(String msg) {
        view.onSessionExpired(msg);
    }

    @Override
    public void onError(String msg) {
        view.onRequestError(msg);
    }

    @Override
    public void onFailure(String code, String msg) {
        view.onFailureWithCode(code,msg);
    }

    @Override
    public void hideLoading() {

        // The view hears onLoadingEnd before detach() runs.
        view.onLoadingEnd();
        detach();
    }

}
