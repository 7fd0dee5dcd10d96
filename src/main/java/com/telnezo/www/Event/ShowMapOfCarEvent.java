/*
 * Carries three strings, orderNo, platNo and status, passed to the constructor in that order and
 * each read through its own getter.
 */
package com.telnezo.www.Event;

public class ShowMapOfCarEvent {

    private String orderNo,platNo,status;

    public ShowMapOfCarEvent(String orderNo,String platNo,String status){
        this.orderNo = orderNo;
        this.platNo = platNo;
        this.status = status;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getPlatNo() {
        return platNo;
    }

    public String getStatus() {
        return status;
    }
}
