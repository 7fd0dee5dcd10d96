package com.telnezo.www.Okhttp.api.callback.impl;

import com.telnezo.www.Okhttp.api.bean.LoginData;
import com.telnezo.www.Okhttp.api.callback.TokenCallback;
import com.telnezo.www.Okhttp.api.callback2.LoginCallback;
import com.telnezo.www.Okhttp.api.impl.LoginImpl;
import com.telnezo.www.Okhttp.api.request.FileUploadApi;

/**
 * Has no context or fragment, so no lifecycle provider is passed and nothing is detached. Events
 * are renamed, for example showLoading to onLoadingStart and hideLoading to onLoadingEnd.
 */
public class TokenPresenter implements TokenCallback {

    private LoginCallback view;
    private FileUploadApi request;

    public TokenPresenter(LoginCallback view) {
        this.view = view;
        request = new LoginImpl();
    }

    public void request(String phone, String code) {
        // Only the phone, the code and this callback reach the request.
        request.login(phone, code, this);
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
    public void onSuccess(LoginData.GetToken getToken) {
        view.onSuccess(getToken);
    }

    @Override
    public void onError(String msg) {
        view.onRequestError(msg);
    }

    @Override
    public void onFailure(String code, String message) {
        view.onFailureWithCode(code, message);
    }

    @Override
    public void hideLoading() {
        view.onLoadingEnd();
    }
}
