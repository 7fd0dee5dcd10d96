/*
 * Glide module whose applyOptions sets global options. It chooses RGB_565 decoding and a memory
 * cache and a bitmap pool, each sized to a quarter of the maximum heap. It also sets a 250 MB disk
 * cache in a Cache folder under external storage. registerComponents adds nothing.
 */
package com.telnezo.www.Glide;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;

import java.io.File;

public class GlideModelCache implements com.bumptech.glide.module.GlideModule {
    /**
     * 1024 * 1024 * 250 = 262,144,000 bytes, well below Integer.MAX_VALUE.
     */
    int diskCacheSize = 1024 * 1024 * 250;

    /**
     * Example: a 256 MB maximum heap gives 64 MB; since the memory cache and the bitmap pool each
     * get this size, together they may hold half the heap.
     */
    int memoryCacheSize = (int) Runtime.getRuntime().maxMemory() / 4;

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {

        // RGB_565 uses 2 bytes per pixel and has no alpha channel, half the memory of ARGB_8888.
        builder.setDecodeFormat(DecodeFormat.PREFER_RGB_565);
        builder.setMemoryCache(new LruResourceCache(memoryCacheSize));
        builder.setBitmapPool(new LruBitmapPool(memoryCacheSize));
        builder.setDiskCache(new com.bumptech.glide.load.engine.cache.ExternalCacheDiskCacheFactory(context, diskCacheSize));

        // The folder is named after the package under the external storage root and is created
        // when missing. This later setDiskCache call is the one the builder keeps, so the cache
        // lives here rather than in the external cache directory.
        File cacheDir = new File(Environment.getExternalStorageDirectory(), context.getPackageName() + "/Cache");
        if (!cacheDir.exists()) {
            cacheDir.mkdir();
        }
        Log.d("Morgan", "------------------------------" + cacheDir.getAbsolutePath());
        builder.setDiskCache(new DiskLruCacheFactory(cacheDir.getAbsolutePath(), diskCacheSize));
    }

    @Override
    public void registerComponents(Context context, Glide glide) {

    }
}
