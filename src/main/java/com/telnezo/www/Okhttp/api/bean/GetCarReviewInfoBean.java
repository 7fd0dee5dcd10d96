/*
 * Holds code, message and the list of OrderImageBean with getters only; ReviewInfoImpl passes the
 * whole object on once code is "200".
 */
package com.telnezo.www.Okhttp.api.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply with the photos of an order.
 */
public class GetCarReviewInfoBean implements Serializable {
    private String code;
    private List<OrderImageBean> data;
    private String message;

    public String getCode() {
        return code;
    }

    public List<OrderImageBean> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
