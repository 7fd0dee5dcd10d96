/*
 * Wraps a Retrofit Observable from api() in one subscriber that drives a BaseCallback. A request
 * class creates an anonymous subclass, overrides onResult and usually onUnauthorized, and calls
 * start once; start checks the network, shows loading, moves the call to the io scheduler and
 * subscribes this object on the main thread. The result then arrives in onNext or onError, each
 * ending in hideLoading, and succeeded is the shared check of the reply code.
 */
package com.telnezo.www.Okhttp.api.impl;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.telnezo.www.Okhttp.RetrofitClient;
import com.telnezo.www.Okhttp.api.callback.BaseCallback;
import com.telnezo.www.Okhttp.api.service.CarApi;
import com.telnezo.www.Okhttp.api.util.ApiAppContext;
import com.telnezo.www.Okhttp.api.util.ErrorMessages;
import com.telnezo.www.Utils.PrefsHelper;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * One request and every outcome of it, shared by the request classes of this layer. A subclass
 * hands the response on in onResult; hideLoading follows on its own.
 */
public abstract class ApiRequest<T> implements Observer<T> {

    private final BaseCallback callback;

    public ApiRequest(BaseCallback callback) {
        this.callback = callback;
    }

    public static CarApi api() {
        // Asks the RetrofitClient singleton for the CarApi service on every call.
        return RetrofitClient.getInstance().createService(CarApi.class);
    }

    /**
     * Sends the call. With a provider the chain is cut when it reaches the given event; the
     * requests made without one run to their end.
     */
    public void start(Observable<T> call, LifecycleProvider provider, Object event) {

        // Without a network only onNoNetwork fires; showLoading and hideLoading are never called
        // for that attempt.
        if (!ApiAppContext.isNetworkAvailable()) {
            callback.onNoNetwork();
            return;
        }

        // Loading is shown before subscribing, so every result path below has to end with
        // hideLoading.
        callback.showLoading();

        call = call.subscribeOn(Schedulers.io());
        if (provider != null) {
            // bindUntilEvent ends the stream when the event arrives; the stream then finishes
            // through onComplete, which delivers nothing to the callback.
            call = call.compose(provider.bindUntilEvent(event));
        }
        // observeOn makes onNext and onError, and so every callback method, run on the main
        // thread.
        call.observeOn(AndroidSchedulers.mainThread()).subscribe(this);
    }

    /**
     * Called with the response on the main thread.
     */
    protected abstract void onResult(T data);

    /**
     * Only the exact string "200" counts as success. Any other code, for example "500", goes to
     * onFailure with the server message, and false is returned.
     */
    protected boolean succeeded(String code, String message) {
        // A null code fails too: "200".equals(null) is false, and onFailure receives null as the
        // code.
        if ("200".equals(code)) {
            return true;
        }
        callback.onFailure(code, message);
        return false;
    }

    /**
     * The callbacks without onUnauthorized (login, SMS code, version) get the expired session as a
     * failure with the code "401"; the others override this.
     */
    protected void onUnauthorized(String detail) {
        callback.onFailure("401", detail);
    }

    /**
     * The Disposable is not kept, so only the lifecycle binding can stop a running request.
     */
    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(T data) {
        // The result is delivered before hideLoading because presenters detach inside hideLoading.
        onResult(data);
        callback.hideLoading();
    }

    @Override
    public void onError(Throwable e) {

        // Any message containing "401" is treated as an expired session, for example "HTTP 401
        // Unauthorized".
        if (e.getMessage() != null && e.getMessage().contains("401")) {
            // session expired: clear stored values and flag the expiry
            PrefsHelper.getInstance().clearAll();
            // This is written after clearAll; otherwise the clear would erase the flag as well.
            PrefsHelper.getInstance().putValue("expire", "true");
            onUnauthorized(ErrorMessages.getErrorMessage("401"));
        } else {
            // The message may be null here, and it is passed on unchanged.
            callback.onError(e.getMessage());
        }
        callback.hideLoading();
    }

    /**
     * The single reply has already been handled in onNext, so completion needs no action.
     */
    @Override
    public void onComplete() {

    }
}
