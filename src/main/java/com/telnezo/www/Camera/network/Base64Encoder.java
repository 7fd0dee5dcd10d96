/*
 * Wraps android.util.Base64 so the image bytes become one string; an empty array gives an empty
 * string.
 */
package com.telnezo.www.Camera.network;

import android.util.Base64;

/**
 * Standard Base64 without line breaks, as the OCR service expects the image.
 */
public class Base64Encoder {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
