/*
 * Set only through the constructor; createTime and id have no getters, so only site, type and url
 * can be read back. The fields keep whatever strings they were given, and nothing here checks them
 * against the listed values.
 */
package com.telnezo.www.Okhttp.api.bean;

import java.io.Serializable;

/**
 * One photo of an order. type is CODE, DAMAGE, PRECIOUS, FACADE or LEAVE; site names the side of
 * the car for CODE photos (HEAD, LEFT, RIGHT, TAIL, METER, TRUNK).
 */
public class OrderImageBean implements Serializable {
    private String createTime;
    private int id;
    private String site, type, url;

    public OrderImageBean(String createTime, int id, String site, String type, String url) {
        this.createTime = createTime;
        this.id = id;
        this.site = site;
        this.type = type;
        this.url = url;
    }

    public String getSite() {
        return site;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
