/*
 * Holds code, message and a list of MoneyInfo with getters only, and has no setters or constructor
 * of its own.
 */
package com.telnezo.www.Okhttp.api.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply with the fee items of a service for a car.
 */
public class QueryBookCarMoneyBean implements Serializable {
    private String code;
    private List<MoneyInfo> data;
    private String message;

    public String getCode() {
        return code;
    }

    public List<MoneyInfo> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
