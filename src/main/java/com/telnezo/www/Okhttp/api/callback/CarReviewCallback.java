/*
 * Receives car review results as a GetCarReviewInfoBean, or an unauthorized detail string.
 */
package com.telnezo.www.Okhttp.api.callback;

import com.telnezo.www.Okhttp.api.bean.GetCarReviewInfoBean;

public interface CarReviewCallback extends BaseCallback {

    void onSuccess(GetCarReviewInfoBean data);

    void onUnauthorized(String detail);

}
