/*
 * Queries car review pictures for an order through ReviewInfoImpl and relays the results to a
 * CarReviewCallback view from the callback2 package. The presenter is itself the callback-package
 * CarReviewCallback that the request reports to, so the two same-named interfaces meet here.
 * Closing the loading state detaches the context, so any later request passes a null provider.
 */
package com.telnezo.www.Okhttp.api.callback.impl;

import android.content.Context;

import com.telnezo.www.Okhttp.api.bean.GetCarReviewInfoBean;
import com.telnezo.www.Okhttp.api.callback.CarReviewCallback;
import com.telnezo.www.Okhttp.api.impl.ReviewInfoImpl;
import com.telnezo.www.Okhttp.api.request.RegisterApi;

/**
 * Forwards events to the view under other names: showLoading to onLoadingStart, hideLoading to
 * onLoadingEnd, onError to onRequestError, onUnauthorized to onSessionExpired.
 */
public class CarReviewPresenter extends ContextCallbackBase implements CarReviewCallback {

    /**
     * Fully qualified because the imported CarReviewCallback is the interface this class
     * implements.
     */
    private com.telnezo.www.Okhttp.api.callback2.CarReviewCallback view;
    private RegisterApi request;

    public CarReviewPresenter(Context context, com.telnezo.www.Okhttp.api.callback2.CarReviewCallback view) {
        super(context);
        this.view = view;
        request = new ReviewInfoImpl();
    }

    public void request(String orderNo, String statuses) {
        request.queryCarReviewPictures(orderNo, statuses, getProvider(), this);
    }

    @Override
    public void onNoNetwork() {
        view.onNoNetwork();
    }

    @Override
    public void onMessage(String msg) {
        // Uncoded messages become one-argument failures on the view.
        view.onFailure(msg);
    }

    @Override
    public void showLoading() {
        view.onLoadingStart();
    }

    @Override
    public void onSuccess(GetCarReviewInfoBean data) {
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
