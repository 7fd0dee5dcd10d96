/*
 * Checks the comment text and grade, then posts them with the order number as one comment whose
 * single entry rates the driver. The reply reaches the callback through ApiRequest. Early
 * rejections go to callback.onMessage without any request being made.
 */
package com.telnezo.www.Okhttp.api.impl;

import android.text.TextUtils;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.telnezo.www.Okhttp.api.bean.BaseData;
import com.telnezo.www.Okhttp.api.bean.CommentInfo;
import com.telnezo.www.Okhttp.api.bean.UserCommentBean;
import com.telnezo.www.Okhttp.api.callback.ConfirmResultCallback;
import com.telnezo.www.Okhttp.api.request.OrderSubmitApi;

import java.util.Arrays;

/**
 * Sends the owner's rating of the driver and the comment on an order.
 */
public class UserCommentImpl implements OrderSubmitApi {

    @Override
    public void addComment(String content, int grade, String orderNo, LifecycleProvider provider, final ConfirmResultCallback callback) {
        // Null or empty text stops here with message "8", before the grade is looked at.
        if (TextUtils.isEmpty(content)) {
            callback.onMessage("8");
            return;
        }
        // Only zero is rejected here; any other int, negative or beyond the scale, is sent
        // unchanged.
        if (grade == 0) {
            callback.onMessage("9");
            return;
        }
        // Not anonymous; the one grade rates the driver.
        UserCommentBean info = new UserCommentBean(content, "0", orderNo,
                Arrays.asList(new CommentInfo(grade, "DRIVER")));
        new ApiRequest<BaseData>(callback) {
            @Override
            protected void onResult(BaseData data) {
                // onSuccess fires only when succeeded accepts the reply's code and message, and it
                // receives the whole BaseData, not an inner field.
                if (succeeded(data.code, data.message)) {
                    callback.onSuccess(data);
                }
            }

            @Override
            protected void onUnauthorized(String detail) {
                callback.onUnauthorized(detail);
            }
        }.start(ApiRequest.api().addComment(info), provider, ActivityEvent.STOP);
    }
}
