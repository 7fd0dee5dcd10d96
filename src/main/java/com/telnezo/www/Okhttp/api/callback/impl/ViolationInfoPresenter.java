package com.telnezo.www.Okhttp.api.callback.impl;

import android.content.Context;

import com.telnezo.www.Okhttp.api.bean.ViolationInfo;
import com.telnezo.www.Okhttp.api.callback.ViolationCallback;
import com.telnezo.www.Okhttp.api.request.impl.QueryViolationImpl;
import com.telnezo.www.Okhttp.api.request.ViolationApi;

/**
 * Presenter that passes every ViolationCallback event under the callback2 names to its view. A null view is not
 * rejected and throws on the first event.
 */
public class ViolationInfoPresenter  extends ContextCallbackBase implements ViolationCallback {

    private ViolationApi model;
    private com.telnezo.www.Okhttp.api.callback2.ViolationCallback view;
    public ViolationInfoPresenter(Context context, com.telnezo.www.Okhttp.api.callback2.ViolationCallback view) {
        super(context);
        this.view = view;
        model = new QueryViolationImpl();
    }

    /**
     * The car id goes to the model as is: zero or negative values are not caught here.
     * Replies come back through this presenter.
     */
    public void loadViolations(int carId){
        model.listUntreatedViolations(carId, getProvider(), this);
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
    public void onSuccess(ViolationInfo violationInfo) {
        view.onSuccess(violationInfo);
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
        // The view is told before detach() runs.
        view.onLoadingEnd();
        detach();
    }
}
