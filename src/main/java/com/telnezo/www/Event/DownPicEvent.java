/*
 * Pairs a GetCarReviewInfoBean with an order number string, both set only in the constructor and
 * returned as stored by the two getters.
 */
package com.telnezo.www.Event;

import com.telnezo.www.Okhttp.api.bean.GetCarReviewInfoBean;

public class DownPicEvent {

    private GetCarReviewInfoBean infoBean;
    private String orderNo;

    public DownPicEvent(GetCarReviewInfoBean infoBean, String orderNo){
        this.infoBean = infoBean;
        this.orderNo = orderNo;
    }

    public GetCarReviewInfoBean getInfoBean() {
        return infoBean;
    }

    public String getOrderNo() {
        return orderNo;
    }
}
