/*
 * Carries one order number string, set in the constructor and returned by getOrderNo.
 */
package com.telnezo.www.Event;

public class RratOrderNoEvent {

    private String orderNo;

    public RratOrderNoEvent(String orderNo){
        this.orderNo = orderNo;
    }

    public String getOrderNo() {
        return orderNo;
    }
}
