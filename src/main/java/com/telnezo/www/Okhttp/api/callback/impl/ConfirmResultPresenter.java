package com.telnezo.www.Okhttp.api.callback.impl;

import android.content.Context;

import com.telnezo.www.Okhttp.api.bean.BaseData;
import com.telnezo.www.Okhttp.api.callback.ConfirmResultCallback;
import com.telnezo.www.Okhttp.api.callback2.BaseDataCallback;
import com.telnezo.www.Okhttp.api.impl.UserCommentImpl;
import com.telnezo.www.Okhttp.api.request.OrderSubmitApi;

/**
 * Forwards events to the view under other names: showLoading to onFinish, hideLoading to onCancel,
 * onNoNetwork to onStart, onError to onWarning, onUnauthorized to onError.
 */
public class ConfirmResultPresenter extends ContextCallbackBase implements ConfirmResultCallback {

    private BaseDataCallback view;
    private OrderSubmitApi request;

    public ConfirmResultPresenter(Context context, BaseDataCallback view) {
        super(context);
        this.view = view;
        request = new UserCommentImpl();
    }

    public void request(String content, int grade, String orderNo) {
        request.addComment(content, grade, orderNo, getProvider(), this);
    }

    @Override
    public void onNoNetwork() {
        view.onStart();
    }

    @Override
    public void onMessage(String msg) {
        view.onFailure(msg);
    }

    @Override
    public void showLoading() {
        view.onFinish();
    }

    @Override
    public void onSuccess(BaseData data) {
        view.onSuccess(data);
    }

    @Override
    public void onError(String msg) {
        view.onWarning(msg);
    }

    @Override
    public void onUnauthorized(String detail) {
        view.onError(detail);
    }

    @Override
    public void onFailure(String code, String message) {
        view.onFailureWithCode(code, message);
    }

    /**
     * The view is told first. After detach, getProvider returns null for any later request from
     * this presenter.
     */
    @Override
    public void hideLoading() {
        view.onCancel();
        detach();
    }
}
