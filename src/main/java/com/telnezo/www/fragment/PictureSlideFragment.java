/*
 * Shows one picture, given by url, as a zoomable page, and tapping the picture finishes the host
 * activity. newInstance packs the url and position into the argument bundle, and onCreate reads
 * them back. onCreateView attaches a PhotoViewAttacher to the image before Glide loads into it.
 * The loading dialog opens only for position 0 and is hidden when the image arrives or fails.
 */
package com.telnezo.www.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.telnezo.www.R;
import com.telnezo.www.fragment.orderInfo.BaseFragment;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 图片详情浏览的页面
 */
public class PictureSlideFragment extends BaseFragment {

    private String url;
    private ImageView imageView;
    private PhotoViewAttacher photoViewAttacher;
    private int position;

    /**
     * Build instances here. onCreate reads both values from the arguments, which are null for a
     * fragment made with the plain constructor.
     */
    public static PictureSlideFragment newInstance(String url, int position) {
        PictureSlideFragment fragment = new PictureSlideFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        url = getArguments().getString("url");
        position = getArguments().getInt("position");
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_picture_slide, container, false);
        imageView = (ImageView) view.findViewById(R.id.iv_main_pic);
        photoViewAttacher = new PhotoViewAttacher(imageView);
        /*点击图片关闭页面*/
        photoViewAttacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                getActivity().finish();
            }
        });
        Glide.with(getActivity())
                .load(url)
                .crossFade()
                .into(new GlideDrawableImageViewTarget(imageView) {
                    @Override
                    public void onResourceReady(GlideDrawable glideDrawable, GlideAnimation<? super GlideDrawable> animation) {
                        // Once the drawable is set, update makes the attacher recompute its zoom
                        // for the new image size. The null check covers a load that finishes after
                        // onDestroyView.
                        super.onResourceReady(glideDrawable, animation);
                        hideLoading();
                        if (photoViewAttacher != null) {
                            photoViewAttacher.update();
                        }
                    }

                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        super.onLoadStarted(placeholder);
                        // Only the fragment created with position 0 opens the dialog; the others
                        // load without one, although they still call hideLoading when their load
                        // ends.
                        if (position == 0) {
                            showLoading(getString(R.string.loading));
                        }
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        hideLoading();
                    }
                });

        return view;
    }

    @Override
    public void onDestroyView() {
        // Clearing the drawable and both references lets the image go with the view. The null
        // attacher field also stops a late onResourceReady from calling update.
        imageView.setImageResource(0);
        imageView = null;
        photoViewAttacher = null;
        super.onDestroyView();
    }
}
