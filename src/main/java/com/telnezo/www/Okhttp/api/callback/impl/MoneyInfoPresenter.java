package com.telnezo.www.Okhttp.api.callback.impl;

import android.content.Context;

import com.telnezo.www.Okhttp.api.bean.MoneyInfo;
import com.telnezo.www.Okhttp.api.callback.MoneyListCallback;
import com.telnezo.www.Okhttp.api.request.impl.BookCarMoneyImpl;
import com.telnezo.www.Okhttp.api.request.CarListApi;

import java.util.List;

/**
 * Presenter that passes every MoneyListCallback event under the callback2 names to the view given at construction.
 * The view is not checked for null, so a null view fails on the first event.
 */
public class MoneyInfoPresenter  extends ContextCallbackBase implements MoneyListCallback
{
    private CarListApi model;
    private com.telnezo.www.Okhttp.api.callback2.MoneyListCallback view;
    public MoneyInfoPresenter(Context context,com.telnezo.www.Okhttp.api.callback2.MoneyListCallback view)
    {
        super(context);
        this.view = view;
        model = new BookCarMoneyImpl();
    }

    /**
     * The car id goes to the model unchanged, and replies come back through this presenter.
     */
    public void loadMoneyInfo(String carId)
    {
        model.getServerCost(carId,getProvider(),this);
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
    public void onSuccess(List<MoneyInfo> infoList) {
        view.onSuccess(infoList);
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
        // The view gets onLoadingEnd before detach() runs.
        view.onLoadingEnd();
        detach();
    }

}
