/*
 * Shows six remote images, each loaded through the shared ImageLoader with its own treatment:
 * three circular, one blurred, one rounded, and one requested at 100 by 100. Every address joins
 * RetrofitClient.IMAGES with a fixed file path. onCreate sets the action bar title, loads the
 * layout, binds the six ImageViews and then starts the loads, so each image has a view ready to
 * fill.
 */
package com.telnezo.www.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnezo.www.Glide.ImageLoader;
import com.telnezo.www.Okhttp.RetrofitClient;
import com.telnezo.www.R;

public class ShowGlideActivity extends AppCompatActivity {

    @BindView(R.id.imageview1)
    ImageView imageview1;
    @BindView(R.id.imageview2)
    ImageView imageview2;
    @BindView(R.id.imageview3)
    ImageView imageview3;
    @BindView(R.id.imageview4)
    ImageView imageview4;
    @BindView(R.id.imageview5)
    ImageView imageview5;
    @BindView(R.id.imageview6)
    ImageView imageview6;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle("Glide");
        setContentView(R.layout.activity_show_glide);
        // The views must be bound before loading, since each load needs its ImageView. Binding
        // must follow setContentView, because the views do not exist until then.
        ButterKnife.bind(this);
        loadGlideImages();
    }

    private void loadGlideImages() {
        ImageLoader.getInstance().loadCircle(this, RetrofitClient.IMAGES + "/CarInfo/Android06953da650ed42a48fab472df41afe66.jpg", imageview1);
        ImageLoader.getInstance().loadBlur(this, RetrofitClient.IMAGES + "/CarInfo/Android06c380c6787b45ebbe08854712cbfeda.jpg", imageview2);
        ImageLoader.getInstance().loadCircle(this, RetrofitClient.IMAGES + "/CarInfo/Android1805d1af778d4ec5be8788ad102a72f3.jpg", imageview3);
        ImageLoader.getInstance().loadRounded(this, RetrofitClient.IMAGES + "/CarInfo/Android2379c8c3b2134e1398db89418bf3019a.jpg", imageview4);
        ImageLoader.getInstance().loadWithSize(this, RetrofitClient.IMAGES + "/CarInfo/Android4245b270e7bd4b18afe89a6ef4b790d4.jpg", 100, 100, imageview5);
        ImageLoader.getInstance().loadCircle(this, RetrofitClient.IMAGES + "/CarInfo/Androidb3403674acf8445da6cb26c98291eb2c.jpg", imageview6);
    }
}
