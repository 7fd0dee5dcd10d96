/*
 * Confirms the return of an order's car through DataRequest and relays each outcome to a
 * BaseDataStatusCallback view. It keeps a Fragment instead of a Context. When the fragment
 * implements LifecycleProvider, it is the provider handed to confirmReturn. hideLoading ends the
 * view's loading state and drops the fragment.
 */
package com.telnezo.www.Okhttp.api.callback.impl;

import android.support.v4.app.Fragment;

import com.telnezo.www.Okhttp.api.bean.BaseData;
import com.telnezo.www.Okhttp.api.callback.SubmitResultCallback;
import com.telnezo.www.Okhttp.api.callback2.BaseDataStatusCallback;
import com.telnezo.www.Okhttp.api.impl.DataRequest;
import com.telnezo.www.Okhttp.api.request.ViolationQueryApi;

/**
 * Forwards events to the view under other names: showLoading to onLoadingStart, hideLoading to
 * onLoadingEnd, onError to onRequestError, onUnauthorized to onSessionExpired.
 */
public class SubmitResultPresenter extends FragmentCallbackBase implements SubmitResultCallback {

    private BaseDataStatusCallback view;
    /**
     * DataRequest calls onSuccess here only when the reply passes its success check, and passes
     * the unauthorized detail straight through.
     */
    private ViolationQueryApi dataRequest;

    public SubmitResultPresenter(Fragment fragment, BaseDataStatusCallback view) {
        super(fragment);
        this.view = view;
        dataRequest = new DataRequest();
    }

    public void confirmReturn(String orderNo) {
        // The fragment is read at call time, so after detach the provider is null.
        dataRequest.confirmReturn(orderNo, getProvider(), this);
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
