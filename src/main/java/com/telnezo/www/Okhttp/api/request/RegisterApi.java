package com.telnezo.www.Okhttp.api.request;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.telnezo.www.Okhttp.api.callback.CarReviewCallback;

public interface RegisterApi {
    /**
     * Same parameter shape as listCoupons; the outcome comes back only through callback.
     */
    void queryCarReviewPictures(String orderNo, String statuses, LifecycleProvider provider, CarReviewCallback callback);
}
