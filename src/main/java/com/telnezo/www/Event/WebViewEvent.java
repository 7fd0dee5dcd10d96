/*
 * Holds one url string fixed at construction and returned by getUrl.
 */
package com.telnezo.www.Event;

public class WebViewEvent {

    private String url;

    public WebViewEvent(String url){
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
