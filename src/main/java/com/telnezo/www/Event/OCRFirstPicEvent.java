/*
 * Immutable holder of one path string, fixed at construction and read through getPath.
 */
package com.telnezo.www.Event;

/**
 * Carries the path of the licence front photo as given; the OSS object key passed with it is not read.
 */
public class OCRFirstPicEvent {

    private String path;

    public OCRFirstPicEvent(String path, String name) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
