package com.telnezo.www.Okhttp.api.callback.impl;

import android.content.Context;

import com.telnezo.www.Okhttp.api.bean.QueryData;
import com.telnezo.www.Okhttp.api.callback.QueryDataCallback;
import com.telnezo.www.Okhttp.api.request.impl.CarInfoByIdImpl;
import com.telnezo.www.Okhttp.api.request.MessageApi;

/**
 * Presenter that passes every QueryDataCallback event under the callback2 names to its view. The view is not
 * null-checked, so a null view throws on the first event.
 */
public class QueryDataPresenter extends ContextCallbackBase implements QueryDataCallback {

    private MessageApi model;
    private com.telnezo.www.Okhttp.api.callback2.QueryDataCallback view;
    public QueryDataPresenter(Context context, com.telnezo.www.Okhttp.api.callback2.QueryDataCallback view) {
        super(context);
        this.view = view;
        model = new CarInfoByIdImpl();
    }

    /**
     * The int id goes to the model as is, with no range check, and replies come back through this
     * presenter.
     */
    public void loadQueryData(int id)
    {
        model.getCarInfo(id,getProvider(),this);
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
    public void onSuccess(QueryData queryData) {
        view.onSuccess(queryData);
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
