/*
 * Describes one coupon as a mutable bean: a no-argument constructor plus a setter for every field
 * lets it be filled step by step, while the 15-argument constructor sets everything at once. The
 * yes/no style values isExpire, isOverlay, isUse and isValid are Strings whose contents are not
 * interpreted here, whereas isVisity is a real boolean that callers can toggle through setVisity.
 * toString dumps every field.
 */
package com.telnezo.www.Okhttp.api.bean;

import java.io.Serializable;

public class QueryCouponBean implements Serializable {
    private int costId, discount;
    private String createTime, expireEndTime, expireStartTime;
    /**
     * id is a boxed Integer, unlike costId and discount, so it can be null; after the no-argument
     * constructor it is null while costId and discount are 0.
     */
    private Integer id;
    private String isExpire, isOverlay;
    private String isUse, isValid;
    private double money;
    private String name;
    private String serverCode, type;
    /**
     * Defaults to false when the no-argument constructor is used.
     */
    private boolean isVisity;

    /**
     * Leaves every reference field null, the ints 0, money 0.0 and isVisity false until setters
     * fill them.
     */
    public QueryCouponBean() {

    }

    /**
     * Parameter order differs from the field declaration order (createTime comes before discount
     * here), so positional calls must follow this signature, not the field list.
     */
    public QueryCouponBean(int costId, String createTime, int discount,
                           String expireEndTime, String expireStartTime, Integer id, String isExpire, String isOverlay,
                           String isUse, String isValid, double money, String name, String serverCode,
                           String type, boolean isVisity) {
        this.costId = costId;
        this.createTime = createTime;
        this.discount = discount;
        this.expireEndTime = expireEndTime;
        this.expireStartTime = expireStartTime;
        this.id = id;
        this.isExpire = isExpire;
        this.isOverlay = isOverlay;
        this.isUse = isUse;
        this.isValid = isValid;
        this.money = money;
        this.name = name;
        this.serverCode = serverCode;
        this.type = type;
        this.isVisity = isVisity;
    }

    public int getCostId() {
        return costId;
    }

    public void setCostId(int costId) {
        this.costId = costId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getDiscount() {
        return discount;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public String getExpireEndTime() {
        return expireEndTime;
    }

    public void setExpireEndTime(String expireEndTime) {
        this.expireEndTime = expireEndTime;
    }

    public String getExpireStartTime() {
        return expireStartTime;
    }

    public void setExpireStartTime(String expireStartTime) {
        this.expireStartTime = expireStartTime;
    }

    /**
     * Returns the boxed value; unboxing it into an int while it is null throws
     * NullPointerException.
     */
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getIsExpire() {
        return isExpire;
    }

    public void setIsExpire(String isExpire) {
        this.isExpire = isExpire;
    }

    public String getIsOverlay() {
        return isOverlay;
    }

    public void setIsOverlay(String isOverlay) {
        this.isOverlay = isOverlay;
    }

    public String getIsUse() {
        return isUse;
    }

    public void setIsUse(String isUse) {
        this.isUse = isUse;
    }

    public String getIsValid() {
        return isValid;
    }

    public void setIsValid(String isValid) {
        this.isValid = isValid;
    }

    public double getMoney() {
        return money;
    }

    /**
     * Takes an int that widens into the double field, so setMoney(5) stores 5.0; a fractional
     * amount such as 4.5 can only be set through the full constructor.
     */
    public void setMoney(int money) {
        this.money = money;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getServerCode() {
        return serverCode;
    }

    public void setServerCode(String serverCode) {
        this.serverCode = serverCode;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * The getter and setter follow the boolean bean pattern, isVisity() and setVisity(...), so
     * bean introspection sees the property name as visity.
     */
    public boolean isVisity() {
        return isVisity;
    }

    public void setVisity(boolean visity) {
        isVisity = visity;
    }

    @Override
    public String toString() {
        return "QueryCouponBean{" +
                "costId=" + costId +
                ", createTime='" + createTime + '\'' +
                ", discount=" + discount +
                ", expireEndTime='" + expireEndTime + '\'' +
                ", expireStartTime='" + expireStartTime + '\'' +
                ", id=" + id +
                ", isExpire='" + isExpire + '\'' +
                ", isOverlay='" + isOverlay + '\'' +
                ", isUse='" + isUse + '\'' +
                ", isValid='" + isValid + '\'' +
                ", money=" + money +
                ", name='" + name + '\'' +
                ", serverCode='" + serverCode + '\'' +
                ", type='" + type + '\'' +
                ", isVisity=" + isVisity +
                '}';
    }
}
