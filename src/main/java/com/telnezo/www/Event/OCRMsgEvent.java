/*
 * Wraps one CarInfo object, kept by reference at construction and handed back as is by getCarInfo.
 */
package com.telnezo.www.Event;

import com.telnezo.www.Okhttp.api.bean.CarInfo;

public class OCRMsgEvent {

    private CarInfo carInfo;

    public OCRMsgEvent(CarInfo carInfo){
        this.carInfo = carInfo;
    }

    public CarInfo getCarInfo() {
        return carInfo;
    }
}
