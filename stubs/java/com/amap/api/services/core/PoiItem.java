package com.amap.api.services.core;

/**
 * Stand-in for the AMap search SDK (not runnable here: it answers from AMap's servers). One place
 * of a search result: name (title), address (snippet), type, province and city.
 */
public class PoiItem {
    private final LatLonPoint latLonPoint;
    private final String title;
    private final String snippet;
    private final String typeDes;
    private final String provinceName;
    private final String cityName;

    public PoiItem(LatLonPoint latLonPoint, String title, String snippet, String typeDes, String provinceName, String cityName) {
        this.latLonPoint = latLonPoint;
        this.title = title;
        this.snippet = snippet;
        this.typeDes = typeDes;
        this.provinceName = provinceName;
        this.cityName = cityName;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public String getTypeDes() {
        return typeDes;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }
}
