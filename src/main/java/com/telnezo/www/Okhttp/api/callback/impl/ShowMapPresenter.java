package com.telnezo.www.Okhttp.api.callback.impl;

import android.content.Context;

import com.telnezo.www.Okhttp.api.bean.ShowMapOfGetLocaBean;
import com.telnezo.www.Okhttp.api.callback.MapLocationCallback;
import com.telnezo.www.Okhttp.api.request.impl.ShowMapOfGetLocaImpl;
import com.telnezo.www.Okhttp.api.request.CarBindApi;

/**
 * Presenter that passes every MapLocationCallback event under the callback2 names to a SteerSiteCallback view. A
 * null view is not rejected and throws on the first event.
 */
public class ShowMapPresenter  extends ContextCallbackBase implements MapLocationCallback {


    private CarBindApi model;
    private com.telnezo.www.Okhttp.api.callback2.SteerSiteCallback view;
    public ShowMapPresenter(Context context, com.telnezo.www.Okhttp.api.callback2.SteerSiteCallback view) {
        super(context);
        this.view = view;
        model = new ShowMapOfGetLocaImpl();
    }


    /**
     * Order number and status go to the model unchanged, with no empty check. Replies come back
     * through this presenter.
     */
    public void loadShowMap(String orderNo, String status){
        model.getCarSite(orderNo,status,getProvider(),this);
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
    public void onSuccess(ShowMapOfGetLocaBean mapDataBean) {
        view.onSuccess(mapDataBean);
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
