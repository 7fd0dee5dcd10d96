/*
 * Holds one coupon's id, amount, name and type behind read-only getters, with toString listing all
 * four.
 */
package com.telnezo.www.Okhttp.api.bean;

import java.io.Serializable;

public class couponsInfo implements Serializable {

    /**
     * No constructor or setter is declared, so unless set by reflection the fields stay at 0, 0.0
     * and null; couponMoney is a double, unlike the text amounts in Violation.
     */
    private int costId;
    private double couponMoney;
    private String couponName;
    private String couponType;

    public int getCostId() {
        return costId;
    }

    public double getCouponMoney() {
        return couponMoney;
    }

    public String getCouponName() {
        return couponName;
    }

    public String getCouponType() {
        return couponType;
    }

    @Override
    public String toString() {
        return "couponsInfo{" +
                "costId=" + costId +
                ", couponMoney=" + couponMoney +
                ", couponName='" + couponName + '\'' +
                ", couponType='" + couponType + '\'' +
                '}';
    }
}
