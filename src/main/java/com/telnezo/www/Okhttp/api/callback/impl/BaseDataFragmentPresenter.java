package com.telnezo.www.Okhttp.api.callback.impl;

import android.support.v4.app.Fragment;

import com.telnezo.www.Okhttp.api.bean.BaseData;
import com.telnezo.www.Okhttp.api.callback.UpdateResultCallback;
import com.telnezo.www.Okhttp.api.request.impl.BaseDataImpl;
import com.telnezo.www.Okhttp.api.request.CarDetailApi;

/**
 * Fragment-scoped presenter built on FragmentCallbackBase. It passes every UpdateResultCallback
 * event under the callback2 names to a BaseDataActionCallback view, which is not null-checked.
 */
public class BaseDataFragmentPresenter extends FragmentCallbackBase implements UpdateResultCallback{

    private CarDetailApi model;
    private com.telnezo.www.Okhttp.api.callback2.BaseDataActionCallback view;

    public BaseDataFragmentPresenter(Fragment fragment, com.telnezo.www.Okhttp.api.callback2.BaseDataActionCallback view) {
        super(fragment);
        this.view = view;
        model = new BaseDataImpl();
    }

    /**
     * The order number goes to the model unchanged, and replies return through this presenter.
     */
    public void confirmHandover(String orderNo){
        model.confirmHandover(orderNo,getProvider(),this);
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
    public void onSuccess(BaseData baseData) {
        view.onSuccess(baseData);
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
        // The view gets onLoadingEnd first, and only then does detach() run.
        view.onLoadingEnd();
        detach();
    }
}
