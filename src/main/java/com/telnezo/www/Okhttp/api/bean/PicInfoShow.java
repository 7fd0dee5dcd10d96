/*
 * Pairs a list of image beans with one index into it as a single serializable value; position is
 * stored as given and nothing checks it against the list size.
 */
package com.telnezo.www.Okhttp.api.bean;

import java.io.Serializable;
import java.util.List;

public class PicInfoShow implements Serializable {
    private List<OrderImageBean> carPicInfoEvents;
    private int position;

    public PicInfoShow(List<OrderImageBean> carPicInfoEvents, int position) {
        this.carPicInfoEvents = carPicInfoEvents;
        this.position = position;
    }

    public List<OrderImageBean> getCarPicInfoEvents() {
        return carPicInfoEvents;
    }

    public int getPosition() {
        return position;
    }
}
