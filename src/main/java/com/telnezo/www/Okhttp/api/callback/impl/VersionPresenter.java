/*
 * Asks VersionImpl for the newest app version and forwards the result to a NewVersionCallback
 * view. The interface it implements has no unauthorized event, so no session-expired case is
 * relayed. request passes no lifecycle provider, yet hideLoading still clears the stored context
 * after loading ends.
 */
package com.telnezo.www.Okhttp.api.callback.impl;

import android.content.Context;

import com.telnezo.www.Okhttp.api.bean.NewVersionBean;
import com.telnezo.www.Okhttp.api.callback.VersionCallback;
import com.telnezo.www.Okhttp.api.callback2.NewVersionCallback;
import com.telnezo.www.Okhttp.api.impl.VersionImpl;
import com.telnezo.www.Okhttp.api.request.AgreementApi;

/**
 * Forwards events under other names: showLoading to onLoadingStart, hideLoading to onLoadingEnd,
 * onError to onRequestError.
 */
public class VersionPresenter extends ContextCallbackBase implements VersionCallback {

    private NewVersionCallback view;
    /**
     * Typed as AgreementApi; the constructor fills it with a VersionImpl.
     */
    private AgreementApi request;

    public VersionPresenter(Context context, NewVersionCallback view) {
        super(context);
        this.view = view;
        request = new VersionImpl();
    }

    public void request() {
        // Only this presenter is handed over, so the context plays no part in the call.
        request.getNewestVersion(this);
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
    public void onSuccess(NewVersionBean.NewVersion newVersion) {
        view.onSuccess(newVersion);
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
