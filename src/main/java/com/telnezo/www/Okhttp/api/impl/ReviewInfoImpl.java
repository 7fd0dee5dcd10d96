/*
 * Puts the order number and the status list into a map for queryCarReviewPictures and hands the
 * whole GetCarReviewInfoBean on once the code is "200". The call is cut when the activity reaches
 * STOP, and an expired session goes to CarReviewCallback.onUnauthorized.
 */
package com.telnezo.www.Okhttp.api.impl;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.telnezo.www.Okhttp.api.bean.GetCarReviewInfoBean;
import com.telnezo.www.Okhttp.api.callback.CarReviewCallback;
import com.telnezo.www.Okhttp.api.request.RegisterApi;

import java.util.HashMap;

/**
 * Loads the photos taken of the car during an order, for the given order statuses
 * (for example "4,7,8").
 */
public class ReviewInfoImpl implements RegisterApi {

    @Override
    public void queryCarReviewPictures(String orderNo, String statuses, LifecycleProvider provider, final CarReviewCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("orderNo", orderNo);
        // The statuses string is sent unchanged under the key "status"; a value such as "4,7,8" is
        // not split here.
        params.put("status", statuses);
        new ApiRequest<GetCarReviewInfoBean>(callback) {
            @Override
            protected void onResult(GetCarReviewInfoBean data) {
                if (succeeded(data.getCode(), data.getMessage())) {
                    callback.onSuccess(data);
                }
            }

            @Override
            protected void onUnauthorized(String detail) {
                callback.onUnauthorized(detail);
            }
        }.start(ApiRequest.api().queryCarReviewPictures(params), provider, ActivityEvent.STOP);
    }
}
