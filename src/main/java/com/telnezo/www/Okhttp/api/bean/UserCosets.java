/*
 * Holds one cost entry made of two double amounts, three Strings and an int id, exposed only
 * through getters; with just the implicit constructor and no setters, fields stay 0, 0.0 or null
 * unless written by reflection.
 */
package com.telnezo.www.Okhttp.api.bean;

import java.io.Serializable;

public class UserCosets implements Serializable {
    private double costMoney, divideMoney;
    private String costName;
    private String divideObj, dividePayWay;
    private int id;

    public double getCostMoney() {
        return costMoney;
    }

    public String getCostName() {
        return costName;
    }

    public double getDivideMoney() {
        return divideMoney;
    }

    public String getDivideObj() {
        return divideObj;
    }

    public String getDividePayWay() {
        return dividePayWay;
    }

    public int getId() {
        return id;
    }

    /**
     * Doubles print in Java's default form, so a costMoney of 12.5 shows as costMoney=12.5 and
     * zero shows as costMoney=0.0.
     */
    @Override
    public String toString() {
        return "UserCosets{" +
                "costMoney=" + costMoney +
                ", costName='" + costName + '\'' +
                ", divideMoney=" + divideMoney +
                ", divideObj='" + divideObj + '\'' +
                ", dividePayWay='" + dividePayWay + '\'' +
                ", id=" + id +
                '}';
    }
}
