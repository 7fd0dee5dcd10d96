package com.telnezo.www.Event;

import com.amap.api.services.core.LatLonPoint;

public class SearchPoiKeyEvent {

    private LatLonPoint point;
    private String city,adress,Snippet;
    private int position;

    /**
     * Point comes first and position last; the three strings share a type, so a swap between them
     * still compiles.
     */
    public SearchPoiKeyEvent(LatLonPoint point,String city,String adress,String Snippet,int position){
        this.point = point;
        this.city = city;
        this.adress = adress;
        this.Snippet = Snippet;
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
        return Snippet;
    }

    public int getPosition(){
        return position;
    }
}
