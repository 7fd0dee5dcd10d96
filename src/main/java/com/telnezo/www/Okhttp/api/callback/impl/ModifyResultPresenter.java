/*
 * Signs the user out through SignOutImpl and reports the reply to a BaseDataResultCallback view.
 * request takes no arguments and sends only the lifecycle provider and this presenter. Because
 * hideLoading detaches the context, a second logout from the same instance runs with a null
 * provider.
 */
package com.telnezo.www.Okhttp.api.callback.impl;

import android.content.Context;

import com.telnezo.www.Okhttp.api.bean.BaseData;
import com.telnezo.www.Okhttp.api.callback.ModifyResultCallback;
import com.telnezo.www.Okhttp.api.callback2.BaseDataResultCallback;
import com.telnezo.www.Okhttp.api.impl.SignOutImpl;
import com.telnezo.www.Okhttp.api.request.CouponApi;

/**
 * Forwards events to the view under other names: showLoading to onLoadingStart, hideLoading to
 * onLoadingEnd, onError to onRequestError, onUnauthorized to onSessionExpired.
 */
public class ModifyResultPresenter extends ContextCallbackBase implements ModifyResultCallback {

    private BaseDataResultCallback view;
    /**
     * Typed as CouponApi, but the instance built in the constructor is a SignOutImpl.
     */
    private CouponApi request;

    public ModifyResultPresenter(Context context, BaseDataResultCallback view) {
        super(context);
        this.view = view;
        request = new SignOutImpl();
    }

    public void request() {
        // Success, failures, errors and the unauthorized case come back through the overridden
        // methods below.
        request.logout(getProvider(), this);
    }

    @Override
    public void onNoNetwork() {
        view.onNoNetwork();
    }

    @Override
    public void onMessage(String msg) {
        // A plain message becomes a single-argument failure on the view.
        view.onFailure(msg);
    }

    @Override
    public void showLoading() {
        view.onLoadingStart();
    }

    @Override
    public void onSuccess(BaseData data) {
        view.onSuccess(data);
    }

    @Override
    public void onUnauthorized(String detail) {
        view.onSessionExpired(detail);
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
        detach();
    }
}
