/*
 * Glide bitmap transformation that blurs an image with RenderScript's intrinsic blur, optionally
 * tinting it first. The constructors turn a requested radius into a blur radius of at most 25 plus
 * a downscale factor. transform draws the source into a smaller ARGB_8888 bitmap at that factor,
 * blurs it in place and scales it back to the source size. getId folds radius, scale and color
 * into the cache key, so differently configured instances do not share cached results.
 */
package com.telnezo.www.Glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public class BlurTransformation extends com.bumptech.glide.load.resource.bitmap.BitmapTransformation {

    /**
     * 由于RenderScript最大只支持25的半径模糊，如果想模糊效果更大，只能将图片先缩小
     */
    private float scale = 1f;
    /**
     * Radius actually handed to ScriptIntrinsicBlur, which accepts only values above 0 up to 25,
     * so callers must pass a positive radius.
     */
    private float radius;
    private int color;
    private Context context;

    public BlurTransformation(Context context) {
        this(context, 25);
    }

    public BlurTransformation(Context context, float radius) {
        this(context, radius, 0);
    }

    public BlurTransformation(Context context, float radius, int color) {
        super(context);
        this.context = context;

        // Example: radius 50 gives scale 2 and radius 25, so a 400x300 image is blurred at
        // 200x150; radius 10 keeps scale 1 and radius 10.
        if (radius > 25) {
            scale = radius / 25;
            this.radius = 25;
        } else {
            this.radius = radius;
        }
        this.color = color;
    }

    /**
     * @param pool 缓存池
     * @param bitmap 可被处理的bitmap，即为source
     */
    @Override
    protected Bitmap transform(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap bitmap, int outWidth, int outHeight) {
        // True only when no downscaling was set up, that is when the requested radius was 25 or
        // less.
        boolean nullScale = scale == 1f;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        int widthScaled, heightScaled;
        if (nullScale) {
            heightScaled = height;
            widthScaled = width;
        } else {
            // Sizes are truncated: a 401x301 image at scale 2 becomes 200x150.
            widthScaled = (int) (width / scale);
            heightScaled = (int) (height / scale);
        }

        // Reuses a pooled bitmap of the scaled size when Glide has one, otherwise allocates one;
        // ARGB_8888 matches the U8_4 element the blur script works on.
        Bitmap scaledBitmap = pool.get(widthScaled, heightScaled, Bitmap.Config.ARGB_8888);
        if (scaledBitmap == null) {
            scaledBitmap = Bitmap.createBitmap(widthScaled, heightScaled, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(scaledBitmap);
        // Shrinking the canvas makes drawBitmap at 0,0 fit the whole full-size source into the
        // smaller bitmap.
        if (scale != 1f) {
            canvas.scale(1f / scale, 1f / scale);
        }

        Paint paint = new Paint();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        // With the default color 0, which is fully transparent, SRC_ATOP leaves the drawn pixels
        // unchanged, so no tint is applied.
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
        canvas.drawBitmap(bitmap, 0, 0, paint);

        // The blur reads from an allocation backed by scaledBitmap and writes into a second
        // allocation of the same type, which is then copied back over scaledBitmap.
        RenderScript rsRenderScript = RenderScript.create(context);
        Allocation allInput = Allocation.createFromBitmap(rsRenderScript, scaledBitmap, Allocation.MipmapControl.MIPMAP_NONE,
                Allocation.USAGE_SCRIPT);
        Allocation outAllocation = Allocation.createTyped(rsRenderScript, allInput.getType());
        ScriptIntrinsicBlur scriptIntrinsicBlur = ScriptIntrinsicBlur.create(rsRenderScript, Element.U8_4(rsRenderScript));
        scriptIntrinsicBlur.setInput(allInput);
        scriptIntrinsicBlur.setRadius(radius);
        scriptIntrinsicBlur.forEach(outAllocation);
        outAllocation.copyTo(scaledBitmap);

        // A RenderScript context is created and destroyed on each transform call.
        rsRenderScript.destroy();

        // When downscaled, the blurred bitmap is stretched back to the source width and height
        // with filtering, and the small copy is recycled because only the full-size one is
        // returned.
        if (!nullScale) {
            Bitmap fullSizeBitmap = Bitmap.createScaledBitmap(scaledBitmap, width, height, true);
            scaledBitmap.recycle();
            scaledBitmap = fullSizeBitmap;
        }

        return scaledBitmap;
    }

    @Override
    public String getId() {
        // Example: new BlurTransformation(ctx, 50) yields an id ending in -25.0-2.0-0, distinct
        // from radius 10's -10.0-1.0-0.
        return "org.ligboy.glide.BlurTransformation" + '-' + radius + '-' + scale + '-' + color;
    }

}
