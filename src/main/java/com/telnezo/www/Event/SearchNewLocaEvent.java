/*
 * Bundles a location as city, adress and snippet strings, a latitude and longitude pair, and an
 * isCloseFm string. All six values are fixed by the constructor and only read back through
 * getters.
 */
package com.telnezo.www.Event;

public class SearchNewLocaEvent {

    private String city,adress,snippet,isCloseFm;
    private double lat,lng;

    /**
     * Argument order differs from the field declarations: lat and lng sit between snippet and
     * isCloseFm, so callers must pass latitude before longitude.
     */
    public SearchNewLocaEvent(String city, String adress, String snippet, double lat, double lng, String isCloseFm){
        this.city = city;
        this.adress = adress;
        this.snippet = snippet;
        this.lat = lat;
        this.lng = lng;
        this.isCloseFm = isCloseFm;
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

    public double getLat(){
        return lat;
    }

    public double getLng(){
        return lng;
    }

    public String getIsCloseFm() {
        return isCloseFm;
    }
}
