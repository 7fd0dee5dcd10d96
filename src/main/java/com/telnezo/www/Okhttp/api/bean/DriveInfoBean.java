/*
 * Server reply wrapping one DriveInfo with a code and a message. There is only the default
 * constructor and no setter, so all three stay null unless filled from outside the class.
 */
package com.telnezo.www.Okhttp.api.bean;

import java.io.Serializable;

public class DriveInfoBean implements Serializable{
    private String code;
    private DriveInfo data;
    private String message;

    public String getCode() {
        return code;
    }

    public DriveInfo getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "DriveInfoBean{" +
                "code='" + code + '\'' +
                ", data=" + data +
                ", message='" + message + '\'' +
                '}';
    }
}
