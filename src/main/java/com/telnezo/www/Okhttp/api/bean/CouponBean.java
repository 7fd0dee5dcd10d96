/*
 * Holds code, message and the coupon list with getters only; ApiRequest.succeeded checks code, and
 * CouponImpl then hands the list on unchanged.
 */
package com.telnezo.www.Okhttp.api.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply with the coupons of the account.
 */
public class CouponBean implements Serializable {
    private String code;
    private List<QueryCouponBean> data;
    private String message;

    public String getCode() {
        return code;
    }

    public List<QueryCouponBean> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
