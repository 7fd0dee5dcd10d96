/*
 * Carries four text values (order number, status, operate, page) that are set once in the
 * constructor and read back through getters; there are no setters, so a different push needs a new
 * instance.
 */
package com.telnezo.www.Okhttp.api.bean;

import java.io.Serializable;

public class PushInfoBean implements Serializable {
    private String orderNo;
    private String status;
    private String operate;
    private String page;

    public PushInfoBean(String orderNo, String status, String operate, String page) {
        this.orderNo = orderNo;
        this.status = status;
        this.operate = operate;
        this.page = page;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getStatus() {
        return status;
    }

    public String getOperate() {
        return operate;
    }

    public String getPage() {
        return page;
    }

    /**
     * Each value is single-quoted, so a null page prints as page='null' rather than being left
     * out.
     */
    @Override
    public String toString() {
        return "PushInfoBean{" +
                "orderNo='" + orderNo + '\'' +
                ", status='" + status + '\'' +
                ", operate='" + operate + '\'' +
                ", page='" + page + '\'' +
                '}';
    }
}
