package com.telnezo.www.Okhttp.api.callback.impl;

import android.support.v4.app.Fragment;

import com.telnezo.www.Okhttp.api.bean.DriveInfo;
import com.telnezo.www.Okhttp.api.callback.DriveInfoCallback;
import com.telnezo.www.Okhttp.api.request.impl.DriveInfoImpl;
import com.telnezo.www.Okhttp.api.request.OrderCancelApi;

/**
 * Fragment-scoped presenter built on FragmentCallbackBase. It passes every DriveInfoCallback event
 * under the callback2 names to its view, which is not null-checked.
 */
public class DriveInfoPresenter extends FragmentCallbackBase implements DriveInfoCallback {
    private OrderCancelApi model;
    private com.telnezo.www.Okhttp.api.callback2.DriveInfoCallback view;
    public DriveInfoPresenter(Fragment fragment, com.telnezo.www.Okhttp.api.callback2.DriveInfoCallback view) {
        super(fragment);
        this.view = view;
        model = new DriveInfoImpl();
    }

    /**
     * The driver uid goes to the model as is, with no null or empty check, and replies come back
     * through this presenter.
     */
    public void loadDriveInfo(String driverUid){
        model.getDriveInfo(driverUid, getProvider(), this);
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
    public void onSuccess(DriveInfo driveInfo) {
        view.onSuccess(driveInfo);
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
