/*
 * Holds a push message: a title, a message text and an attached PushInfoBean, all set in the
 * constructor and only read after that.
 */
package com.telnezo.www.Okhttp.api.bean;

import java.io.Serializable;

public class JpushBean implements Serializable {
    private String title;
    private String message;

    public JpushBean(String title, String message, PushInfoBean infoBean) {
        this.title = title;
        this.message = message;
        this.infoBean = infoBean;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public PushInfoBean getInfoBean() {
        return infoBean;
    }

    /**
     * Declared below its getter, which makes no difference in Java; toString prints it last.
     */
    private PushInfoBean infoBean;

    @Override
    public String toString() {
        return "JpushBean{" +
                "title='" + title + '\'' +
                ", message='" + message + '\'' +
                ", infoBean=" + infoBean +
                '}';
    }
}
