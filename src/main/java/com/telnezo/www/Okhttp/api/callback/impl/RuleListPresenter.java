/*
 * Fetches the app rules through AppRuleImpl and forwards the list, or any failure, to a callback2
 * RuleListCallback view. Unlike most presenters here, request passes no lifecycle provider, so the
 * stored context never takes part in the call. The context is only cleared when hideLoading runs.
 */
package com.telnezo.www.Okhttp.api.callback.impl;

import android.content.Context;

import com.telnezo.www.Okhttp.api.bean.AppRuleBean;
import com.telnezo.www.Okhttp.api.callback.RuleListCallback;
import com.telnezo.www.Okhttp.api.impl.AppRuleImpl;
import com.telnezo.www.Okhttp.api.request.VersionApi;

import java.util.List;

/**
 * Forwards events to the view under other names: showLoading to onLoadingStart, hideLoading to
 * onLoadingEnd, onError to onRequestError, onUnauthorized to onSessionExpired.
 */
public class RuleListPresenter extends ContextCallbackBase implements RuleListCallback {

    /**
     * Fully qualified since RuleListCallback names the interface this class implements.
     */
    private com.telnezo.www.Okhttp.api.callback2.RuleListCallback view;
    private VersionApi request;

    public RuleListPresenter(Context context, com.telnezo.www.Okhttp.api.callback2.RuleListCallback view) {
        super(context);
        this.view = view;
        request = new AppRuleImpl();
    }

    public void request() {
        // Only this callback reaches listRules; no provider or context is handed over.
        request.listRules(this);
    }

    @Override
    public void onNoNetwork() {
        view.onNoNetwork();
    }

    @Override
    public void onMessage(String msg) {
        // Uncoded messages become plain failures on the view.
        view.onFailure(msg);
    }

    @Override
    public void showLoading() {
        view.onLoadingStart();
    }

    @Override
    public void onSuccess(List<AppRuleBean.RuleInfo> data) {
        view.onSuccess(data);
    }

    @Override
    public void onUnauthorized(String detail) {
        view.onSessionExpired(detail);
    }

    @Override
    public void onError(String msg) {
        view.onRequestError(msg);
    }

    @Override
    public void onFailure(String code, String message) {
        view.onFailureWithCode(code, message);
    }

    @Override
    public void hideLoading() {
        view.onLoadingEnd();
        detach();
    }
}
