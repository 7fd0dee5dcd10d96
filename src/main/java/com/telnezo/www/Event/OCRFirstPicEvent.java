package com.telnezo.www.Event;

/**
 * Carries the local path of the licence front photo and its OSS object key, both as given.
 */
public class OCRFirstPicEvent {

    private String path;
    private String name;

    public OCRFirstPicEvent(String path, String name) {
        this.path = path;
        this.name = name;
    }

    public String getPath() {
        return path;
    }
}
