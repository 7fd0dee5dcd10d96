package com.telnezo.www.Okhttp.api.request;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.telnezo.www.Okhttp.api.callback.ConfirmResultCallback;

public interface OrderSubmitApi {
    /**
     * Rates the order: the comment text, the grade as an int and the order number.
     */
    void addComment(String content, int grade, String orderNo, LifecycleProvider provider, ConfirmResultCallback callback);
}
