/*
 * Version-check reply with a code, a message and a NewVersion payload that holds a must-update
 * flag, a version number and a url, all stored as strings.
 */
package com.telnezo.www.Okhttp.api.bean;

import java.io.Serializable;

public class NewVersionBean implements Serializable{
    private String code;
    private NewVersion data;
    private String message;

    /**
     * Sets only code and message, so data is null for objects built through this constructor.
     */
    public NewVersionBean(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public NewVersion getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "NewVersionBean{" +
                "code='" + code + '\'' +
                ", data=" + data +
                ", message='" + message + '\'' +
                '}';
    }

    /**
     * A non-static inner class, so constructing one needs an enclosing NewVersionBean. isMust is a
     * String, so callers compare text rather than a boolean.
     */
    public class NewVersion implements Serializable {
        private String isMust;
        private String versionNo;
        private String url;

        public NewVersion(String isMust, String versionNo, String url) {
            this.isMust = isMust;
            this.versionNo = versionNo;
            this.url = url;
        }

        public String getIsMust() {
            return isMust;
        }

        public String getVersionNo() {
            return versionNo;
        }

        public String getUrl() {
            return url;
        }

        @Override
        public String toString() {
            return "NewVersion{" +
                    "isMust='" + isMust + '\'' +
                    ", versionNo='" + versionNo + '\'' +
                    ", url='" + url + '\'' +
                    '}';
        }
    }
}
