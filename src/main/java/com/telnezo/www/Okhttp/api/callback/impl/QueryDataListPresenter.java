package com.telnezo.www.Okhttp.api.callback.impl;

import android.content.Context;

import com.telnezo.www.Okhttp.api.bean.QueryData;
import com.telnezo.www.Okhttp.api.callback.QueryDataListCallback;
import com.telnezo.www.Okhttp.api.request.impl.QueryCarInfoImpl;
import com.telnezo.www.Okhttp.api.request.ProfileApi;

import java.util.List;

/**
 * Presenter that passes every QueryDataListCallback event under the callback2 names to its view. A null view is
 * not rejected here and throws on the first event.
 */
public class QueryDataListPresenter extends ContextCallbackBase implements QueryDataListCallback{

    private ProfileApi model;
    private com.telnezo.www.Okhttp.api.callback2.QueryDataListCallback view;
    public QueryDataListPresenter(Context context, com.telnezo.www.Okhttp.api.callback2.QueryDataListCallback view) {
        super(context);
        this.view = view;

        model = new QueryCarInfoImpl();
    }

    /**
     * Takes no argument: only the provider and this presenter go to the model, so every call sends
     * the same request.
     */
    public void loadQueryDataList()
    {
        model.listCarInfo(getProvider(),this);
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
    public void onError(String msg) {
        view.onRequestError(msg);
    }

    @Override
    public void onSuccess(List<QueryData> queryDataList) {
        view.onSuccess(queryDataList);
    }

    @Override
    public void onUnauthorized(String msg) {
        view.onSessionExpired(msg);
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
