/*
 * Glide transformation that center-crops the source to a square and paints it as a circle onto an
 * ARGB_8888 bitmap, taken from the pool when one is available. The output side equals the shorter
 * source side, regardless of outWidth and outHeight.
 */
package com.telnezo.www.Glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public class CircleTransformation extends com.bumptech.glide.load.resource.bitmap.BitmapTransformation {

    public CircleTransformation(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return cropToCircle(pool, toTransform);
    }

    private Bitmap cropToCircle(BitmapPool pool, Bitmap source) {
        if (source == null)
            return null;

        // Example: a 400x300 source gives size 300, x 50 and y 0, cutting out the middle 300x300
        // square.
        int size = Math.min(source.getWidth(), source.getHeight());

        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;
        Bitmap squaredBitmap = Bitmap.createBitmap(source, x, y, size, size);
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The shader maps the square onto the paint, so a circle centered at size/2 with radius
        // size/2 fills a disc with the image and leaves the corners out.
        paint.setShader(new BitmapShader(squaredBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setDither(true);
        paint.setAntiAlias(true);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return result;
    }

    @Override
    public String getId() {
        // The id is just the class name, which fits because instances take no parameters and all
        // behave the same.
        return getClass().getName();
    }

}
