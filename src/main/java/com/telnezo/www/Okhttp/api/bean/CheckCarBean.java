/*
 * Holds code, data and message with getters only; CheckCarImpl passes the whole object to
 * onSuccess whenever data is non-null, whatever the code says.
 */
package com.telnezo.www.Okhttp.api.bean;

import java.io.Serializable;

/**
 * Reply of the car check; data holds the checked items even when the code is not "200".
 */
public class CheckCarBean implements Serializable {
    private String code;
    private CheckInfo data;
    private String message;

    public String getCode() {
        return code;
    }

    public CheckInfo getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
