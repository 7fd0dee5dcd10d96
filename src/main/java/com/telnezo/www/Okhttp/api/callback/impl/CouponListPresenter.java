/*
 * Lists coupons through CouponImpl, filtered by the isUse and isExpire strings, and forwards the
 * outcome to a callback2 CouponListCallback view. The list from onSuccess is passed on as the same
 * reference. The presenter stores the context only to supply a lifecycle provider, and hideLoading
 * drops it once loading ends.
 */
package com.telnezo.www.Okhttp.api.callback.impl;

import android.content.Context;

import com.telnezo.www.Okhttp.api.bean.QueryCouponBean;
import com.telnezo.www.Okhttp.api.callback.CouponListCallback;
import com.telnezo.www.Okhttp.api.impl.CouponImpl;
import com.telnezo.www.Okhttp.api.request.LoginApi;

import java.util.List;

/**
 * Forwards events to the view under other names: showLoading to onLoadingStart, hideLoading to
 * onLoadingEnd, onError to onRequestError, onUnauthorized to onSessionExpired.
 */
public class CouponListPresenter extends ContextCallbackBase implements CouponListCallback {

    /**
     * Fully qualified because CouponListCallback already names the implemented interface.
     */
    private com.telnezo.www.Okhttp.api.callback2.CouponListCallback view;
    private LoginApi request;

    public CouponListPresenter(Context context, com.telnezo.www.Okhttp.api.callback2.CouponListCallback view) {
        super(context);
        this.view = view;
        request = new CouponImpl();
    }

    public void request(String isUse, String isExpire) {
        // Both filters are passed on as strings without any check.
        request.listCoupons(isUse, isExpire, getProvider(), this);
    }

    @Override
    public void onNoNetwork() {
        view.onNoNetwork();
    }

    @Override
    public void onMessage(String msg) {
        // A message without a code reaches the view as a plain one-argument failure.
        view.onFailure(msg);
    }

    @Override
    public void showLoading() {
        view.onLoadingStart();
    }

    @Override
    public void onSuccess(List<QueryCouponBean> data) {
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
