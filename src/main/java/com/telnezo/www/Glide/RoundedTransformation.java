/*
 * Glide transformation that redraws the source at its full size with rounded corners, using a
 * shader-filled round rectangle on an ARGB_8888 bitmap. The corner radius in pixels comes from a
 * dp value times the system display density, and it also forms part of the cache id.
 */
package com.telnezo.www.Glide;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public class RoundedTransformation extends com.bumptech.glide.load.resource.bitmap.BitmapTransformation {

    /**
     * Static, so it is shared by all instances: each constructor call overwrites it, and
     * roundCorners and getId read the latest value.
     */
    private static float radius = 0f;

    public RoundedTransformation(Context context) {
        this(context, 4);
    }

    public RoundedTransformation(Context context, int dp) {
        super(context);
        // Example: 4 dp at density 3 gives 12 px. Resources.getSystem supplies the density, not
        // the passed context.
        radius = Resources.getSystem().getDisplayMetrics().density * dp;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return roundCorners(pool, toTransform);
    }

    private static Bitmap roundCorners(BitmapPool pool, Bitmap source) {
        if (source == null)
            return null;

        // Reuses a pooled bitmap of the source's size when Glide has one, otherwise allocates a
        // new one; a null source returns null before this point.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The shader fills the rectangle with source pixels at the same coordinates, and
        // anti-aliasing smooths the curved edges.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }

    @Override
    public String getId() {
        // Example: radius 12 gives the class name followed by 12; a radius of 10.5 rounds to 11.
        return getClass().getName() + Math.round(radius);
    }
}
