/*
 * Singleton helper that wraps Glide requests for loading a URL into an ImageView. Every method
 * starts the request from the given Activity, shows the same placeholder until the image arrives,
 * fades it in and caches it on disk with DiskCacheStrategy.ALL. They differ only in a fixed decode
 * size, a thumbnail pass, or which of the three bitmap transformations from this package is
 * applied.
 */
package com.telnezo.www.Glide;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.telnezo.www.R;

public class ImageLoader {

    /**
     * 单例模式DCL(Double Checked Lock)
     */

    private static ImageLoader instance = null;

    private ImageLoader() {

    }

    /**
     * Creates the instance on the first call and returns it afterwards; the second null check
     * inside the lock stops two threads that both saw null from each creating one.
     */
    public static ImageLoader getInstance() {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader();
                }
            }
        }
        return instance;
    }

    /**
     * 加载图像
     */

    public void load(Activity activity, String url, ImageView imageView){
        // Glide.with(activity) ties the request to the activity's lifecycle. ALL keeps both the
        // downloaded source and the transformed result on disk, so other transformations of the
        // same URL can reuse the source.
        Glide.with(activity).load(url)
                .placeholder(R.mipmap.img_vehiclelicense1)/*默认展示的图片，在图片加载完成前展示*/
                .diskCacheStrategy(DiskCacheStrategy.ALL)/*网络图片的SD卡缓存*/
                .animate(R.anim.fade_in)
                .into(imageView);
    }

    /**
     * 加载图像
     */

    public void loadWithSize(Activity activity, String url, int w, int h,ImageView imageView){
        // override(w, h) makes Glide decode to w by h pixels instead of the ImageView's measured
        // size.
        Glide.with(activity).load(url)
                .animate(R.anim.fade_in)
                .placeholder(R.mipmap.img_vehiclelicense1)/*默认展示的图片，在图片加载完成前展示*/
                .override(w,h)
                .diskCacheStrategy(DiskCacheStrategy.ALL)/*网络图片的SD卡缓存*/
                .into(imageView);
    }

    /**
     * 图像模糊处理
     */

    public void loadBlur(Activity activity, String url, ImageView imageView){
        // Uses BlurTransformation's default radius 25 and color 0, so scale stays 1 and the blur
        // runs at full size with no tint.
        Glide.with(activity)
                .load(url)
                .animate(R.anim.fade_in)
                .placeholder(R.mipmap.img_vehiclelicense1)/*默认展示的图片，在图片加载完成前展示*/
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .bitmapTransform(new Transformation[]{new BlurTransformation(activity)})/*自定义BlurTransformation，普通模糊处理*/
                .into(imageView);
    }

    /**
     * 圆形图像
     */

    public void loadCircle(Activity activity, String url, ImageView imageView){
        // The circle transformation crops to the shorter source side, so the bitmap handed to the
        // view is square.
        Glide.with(activity)
                .load(url)
                .placeholder(R.mipmap.img_vehiclelicense1)/*默认展示的图片，在图片加载完成前展示*/
                .animate(R.anim.fade_in)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .bitmapTransform(new Transformation[]{new CircleTransformation(activity)})/*自定义CircleTransformation，圆形图像*/
                .into(imageView);
    }

    /**
     * 圆角图像
     */

    public void loadRounded(Activity activity, String url, ImageView imageView){
        // Uses the 4 dp default radius; creating this RoundedTransformation also resets the static
        // radius shared by all instances.
        Glide.with(activity).load(url)
                .placeholder(R.mipmap.img_vehiclelicense1)/*默认展示的图片，在图片加载完成前展示*/
                .animate(R.anim.fade_in)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .bitmapTransform(new Transformation[]{new RoundedTransformation(activity)})/*自定义RoundedTransformation，圆角图像*/
                .into(imageView);
    }

    /**
     *  带缩略图加载的圆角图像，缩略图为原图的10%
     */

    public void loadRoundedWithThumbnail(Activity activity, String url, ImageView imageView){
        // The thumbnail request is displayed first and is replaced once the full-size image
        // finishes loading.
        Glide.with(activity)
                .load(url)
                .placeholder(R.mipmap.img_vehiclelicense1)/*默认展示的图片，在图片加载完成前展示*/
                .animate(R.anim.fade_in)/*加载动画效果*/
                .thumbnail(0.1f)/*0-1之间缩略图的百分比*/
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .bitmapTransform(new Transformation[]{new RoundedTransformation(activity)})/*自定义RoundedTransformation，圆角图像*/
                .into(imageView);
    }

}
