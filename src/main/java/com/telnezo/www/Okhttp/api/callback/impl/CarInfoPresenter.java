/*
 * Submits a car's document images, expiry day and CarInfo through an UpdateCarInfoImpl model and
 * reports the outcome to a callback2 QueryResultCallback view. The constructor passes the Context
 * to ContextCallbackBase, and getProvider() from that base goes with the request. The model calls
 * back into this presenter, and each callback method forwards to one view method.
 */
package com.telnezo.www.Okhttp.api.callback.impl;

import android.content.Context;

import com.telnezo.www.Okhttp.api.bean.CarInfo;
import com.telnezo.www.Okhttp.api.bean.QueryData;
import com.telnezo.www.Okhttp.api.callback.QueryResultCallback;
import com.telnezo.www.Okhttp.api.request.impl.UpdateCarInfoImpl;
import com.telnezo.www.Okhttp.api.request.CarAddApi;

/**
 * Presenter that passes every QueryResultCallback event under the callback2 names to its view, then detaches on
 * hideLoading. A null view is not rejected.
 */
public class CarInfoPresenter  extends ContextCallbackBase implements QueryResultCallback {

    private CarAddApi model;
    private com.telnezo.www.Okhttp.api.callback2.QueryResultCallback view;

    public CarInfoPresenter(Context context,
                            com.telnezo.www.Okhttp.api.callback2.QueryResultCallback view)
    {
        super(context);
        this.view = view;
        model = new UpdateCarInfoImpl();
    }

    /**
     * All six strings and carInfo go to addCar in the same order with no check. Two swapped image
     * arguments are not caught here.
     */
    public void submitCarInfo(String ectypeFront, String ectypeVerso, String originalFront,
                              String originalVerso, String insuranceEctype, String expireDay, CarInfo carInfo) {
        model.addCar(ectypeFront,ectypeVerso,originalFront,originalVerso,insuranceEctype,expireDay,carInfo,getProvider(),this);

    }

    @Override
    public void onNoNetwork() {
        view.onNoNetwork();
    }

    /**
     * Names don't line up: onMessage maps to the view's onFailure, while onFailure with a code
     * maps to onFailureWithCode.
     */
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
    public void onSuccess(QueryData queryData) {
        view.onSuccess(queryData);
    }

    /**
     * An unauthorized reply reaches the view as onSessionExpired, with the message unchanged.
     */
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
        view.onLoadingEnd();
        detach();
    }
}
