/*
 * Bundles an AMap LatLonPoint with city, adress and snippet strings and an int position, all set
 * once in the constructor and read through getters.
 */
package com.telnezo.www.Event;

import com.amap.api.services.core.LatLonPoint;

public class SearchPoiKeyEvent {

    /**
     * Kept by reference, not copied, so getPoint returns the same object the caller passed in.
     */
    private LatLonPoint point;
    private String city,adress,snippet;
    private int position;

    public SearchPoiKeyEvent(LatLonPoint point,String city,String adress,String snippet,int position){
        this.point = point;
        this.city = city;
        this.adress = adress;
        this.snippet = snippet;
        this.position = position;
    }

    public LatLonPoint getPoint() {
        return point;
    }

    public String getCity() {
        return city;
    }

    public String getAdress() {
        return adress;
    }

    public String getSnippet(){
        return snippet;
    }

    public int getPosition(){
        return position;
    }
}
