/*
 * Relays an SMS-code request to a callback2 BaseDataOnlyCallback view. sendSmsCode hands the phone
 * number and this presenter to a ValidatedDataImpl model. Each PlainResultCallback event the model
 * raises is passed to one view method.
 */
package com.telnezo.www.Okhttp.api.callback.impl;

import com.telnezo.www.Okhttp.api.bean.BaseData;
import com.telnezo.www.Okhttp.api.callback.PlainResultCallback;
import com.telnezo.www.Okhttp.api.request.impl.ValidatedDataImpl;
import com.telnezo.www.Okhttp.api.request.UpdateCheckApi;

public class BaseDataPresenter2 implements PlainResultCallback {

    private UpdateCheckApi model;
    private com.telnezo.www.Okhttp.api.callback2.BaseDataOnlyCallback view;
    /**
     * The view is stored without a null check, so a null view throws on the first event.
     */
    public BaseDataPresenter2(com.telnezo.www.Okhttp.api.callback2.BaseDataOnlyCallback view){
        this.view = view;
        model = new ValidatedDataImpl();
    }

    public void sendSmsCode(String phone){
        model.sendSms(phone,this);
    }


    @Override
    public void onNoNetwork() {
        view.onNoNetwork();
    }

    /**
     * onMessage reaches the view as onFailure, while onFailure with a code reaches it as
     * onFailureWithCode.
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
    public void onSuccess(BaseData baseData) {
        view.onSuccess(baseData);
    }

    @Override
    public void onFailure(String code, String msg) {
        view.onFailureWithCode(code,msg);
    }

    /**
     * This class has no base class, so no provider goes to the model and hideLoading has no
     * detach() step; it only tells the view that loading ended.
     */
    @Override
    public void hideLoading() {
        view.onLoadingEnd();
    }
}
