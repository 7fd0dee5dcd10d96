/*
 * Holds one violation record as plain data. The all-arguments constructor fills every field and
 * the getters only read them back, so a built instance has no setter that can change it. Most
 * values, including the amounts and points, are kept as text; only id and violationNum are int.
 * Being Serializable, an instance can be passed around whole, and ViolationInfo groups a list of
 * them for one car.
 */
package com.telnezo.www.Okhttp.api.bean;

import java.io.Serializable;

public class Violation implements Serializable {

    private String address;
    private String canSelect;
    private String city;
    private String code;
    private String createTime;
    /**
     * Fees and points are Strings, so any sum or comparison of them must parse the text first.
     */
    private String fine;
    private int id;
    private String markFee;
    private String paymentStatus;
    private String point;
    private String processStatus;
    private String province;
    private String reason;
    private String serviceFee;
    private String time;
    private String violationCity;
    private int violationNum;

    /**
     * Seventeen positional arguments, fifteen of them String in long runs, so swapping two such as
     * fine and markFee still compiles and stores each in the other's field; null values are stored
     * as given.
     */
    public Violation( String address, String canSelect, String city, String code, String createTime, String fine, int id, String markFee, String paymentStatus, String point, String processStatus, String province, String reason, String serviceFee, String time, String violationCity, int violationNum) {

        this.address = address;
        this.canSelect = canSelect;
        this.city = city;
        this.code = code;
        this.createTime = createTime;
        this.fine = fine;
        this.id = id;
        this.markFee = markFee;
        this.paymentStatus = paymentStatus;
        this.point = point;
        this.processStatus = processStatus;
        this.province = province;
        this.reason = reason;
        this.serviceFee = serviceFee;
        this.time = time;
        this.violationCity = violationCity;
        this.violationNum = violationNum;
    }

    public String getAddress() {
        return address;
    }

    public String getCanSelect() {
        return canSelect;
    }

    public String getCity() {
        return city;
    }

    public String getCode() {
        return code;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getFine() {
        return fine;
    }

    public int getId() {
        return id;
    }

    public String getMarkFee() {
        return markFee;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public String getPoint() {
        return point;
    }

    public String getProcessStatus() {
        return processStatus;
    }

    public String getProvince() {
        return province;
    }

    public String getReason() {
        return reason;
    }

    public String getServiceFee() {
        return serviceFee;
    }

    public String getTime() {
        return time;
    }

    public String getViolationCity() {
        return violationCity;
    }

    public int getViolationNum() {
        return violationNum;
    }

    /**
     * Builds a one-line dump of every field: String fields are wrapped in single quotes while id
     * and violationNum are not, so a null address prints as address='null'.
     */
    @Override
    public String toString() {
        return "Villation{" +
                "address='" + address + '\'' +
                ", canSelect='" + canSelect + '\'' +
                ", city='" + city + '\'' +
                ", code='" + code + '\'' +
                ", createTime='" + createTime + '\'' +
                ", fine='" + fine + '\'' +
                ", id=" + id +
                ", markFee='" + markFee + '\'' +
                ", paymentStatus='" + paymentStatus + '\'' +
                ", point='" + point + '\'' +
                ", processStatus='" + processStatus + '\'' +
                ", province='" + province + '\'' +
                ", reason='" + reason + '\'' +
                ", serviceFee='" + serviceFee + '\'' +
                ", time='" + time + '\'' +
                ", violationCity='" + violationCity + '\'' +
                ", violationNum=" + violationNum +
                '}';
    }
}
