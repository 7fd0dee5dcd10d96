/*
 * Mutable cost entry with an amount, a name, an id and a server code, each with a getter and a
 * setter.
 */
package com.telnezo.www.Okhttp.api.bean;

import java.io.Serializable;

public class MoneyInfo implements Serializable{
    /**
     * A primitive double, so it defaults to 0.0, while id and serverCode are Integer and default
     * to null. serverCode is an Integer here but a String in BookCarData.
     */
    private double costMoney;
    private String costName;
    private Integer id;
    private Integer serverCode;

    public double getCostMoney() {
        return costMoney;
    }

    public void setCostMoney(double costMoney) {
        this.costMoney = costMoney;
    }

    public String getCostName() {
        return costName;
    }

    public void setCostName(String costName) {
        this.costName = costName;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getServerCode() {
        return serverCode;
    }

    public void setServerCode(Integer serverCode) {
        this.serverCode = serverCode;
    }

    @Override
    public String toString() {
        return "MoneyInfo{" +
                "costMoney=" + costMoney +
                ", costName='" + costName + '\'' +
                ", id=" + id +
                ", serverCode=" + serverCode +
                '}';
    }
}
