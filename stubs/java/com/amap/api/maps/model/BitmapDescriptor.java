package com.amap.api.maps.model;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for the AMap 3D map SDK (not runnable here: it needs a device GL renderer). A marker
 * image: a bitmap, or a resource read when the map view draws it.
 */
public final class BitmapDescriptor {
    private final Bitmap bitmap;
    private final int resId;

    BitmapDescriptor(Bitmap bitmap, int resId) {
        this.bitmap = bitmap;
        this.resId = resId;
    }

    /** The image as a drawable, or null when there is none (the map view then draws a dot). */
    public Drawable getDrawable(Resources res) {
        if (bitmap != null) {
            return new BitmapDrawable(res, bitmap);
        }
        return resId != 0 ? res.getDrawable(resId) : null;
    }
}
