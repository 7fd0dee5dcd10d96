package com.telnezo.www.Okhttp.api.impl;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.telnezo.www.Okhttp.RetrofitClient;
import com.telnezo.www.Okhttp.api.bean.BaseData;
import com.telnezo.www.Okhttp.api.callback.SubmitResultCallback;
import com.telnezo.www.Okhttp.api.request.ViolationQueryApi;
import com.telnezo.www.Okhttp.api.service.CarApi;
import com.telnezo.www.Okhttp.api.util.ApiAppContext;
import com.telnezo.www.Okhttp.api.util.ErrorMessages;
import com.telnezo.www.Utils.PrefsHelper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Runs the query for a car number and reports every outcome through the callback.
 */
public class DataRequest implements ViolationQueryApi {

    @Override
    public void queryViolations(String carNo, LifecycleProvider provider, SubmitResultCallback callback) {

        // Without a network only onNoNetwork fires; showLoading and hideLoading are never called
        // for that attempt.
        if(!ApiAppContext.isNetworkAvailable()){
            callback.onNoNetwork();
        }else {

            // Loading is shown before subscribing, so every result path below has to end with
            // hideLoading.
            callback.showLoading();

            RetrofitClient.getInstance()
                    .createService(CarApi.class)
                    .confirmOrderReturn(carNo)
                    .b(io.reactivex.f.a_2.a())
                    .a(provider.bindUntilEvent(FragmentEvent.STOP))
                    .a(io.reactivex.a.b.a_2.a())
                    .b(new Observer() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Object o) {
                            BaseData data = (BaseData)o;

                            this.handleResponse(data);
                        }

                        public void handleResponse(BaseData data) {

                            // Only the exact string "200" counts as success. Any other code, for
                            // example "500", goes to onFailure with the server message.
                            if (data.code.equals("200")) {

                                // The result is delivered before hideLoading because presenters
                                // detach inside hideLoading.
                                callback.onSuccess(data);
                                callback.hideLoading();
                            } else {
                                callback.onFailure(data.code, data.message);
                                callback.hideLoading();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                            // Any message containing "401" is treated as an expired session, for
                            // example "HTTP 401 Unauthorized".
                            if (e.getMessage() != null && e.getMessage().contains("401")) {
                                // session expired: clear stored values and flag the expiry
                                PrefsHelper.getInstance().clearAll();
                                // This is written after clearAll; otherwise the clear would erase
                                // the flag as well.
                                PrefsHelper.getInstance().putValue("expire", "true");
                                callback.onUnauthorized(ErrorMessages.getErrorMessage("401"));
                                callback.hideLoading();
                            } else {
                                // The message may be null here, and it is passed on unchanged.
                                callback.onError(e.getMessage());
                                callback.hideLoading();
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }

    }
}
