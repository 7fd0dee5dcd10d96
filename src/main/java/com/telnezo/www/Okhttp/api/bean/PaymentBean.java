/*
 * Holds code, message and the pay string with getters only; PaymentImpl hands data on after a
 * "200" code.
 */
package com.telnezo.www.Okhttp.api.bean;

import java.io.Serializable;

/**
 * Reply with the pay string of an order.
 */
public class PaymentBean implements Serializable {
    private String code;
    private String data;
    private String message;

    public String getCode() {
        return code;
    }

    public String getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
