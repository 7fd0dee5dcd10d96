/*
 * Shows three full-screen intro pages in a ViewPager and opens LoginActivity when the user drags
 * left on the last page. The pages are inflated once into pageViews, which the adapter adds to and
 * removes from the pager, while a touch listener on the pager watches the drag. On destroy, page
 * bitmaps are recycled and the bindings are cleared.
 */
package com.telnezo.www.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.telnezo.www.R;

import java.util.ArrayList;
import java.util.List;

public class NavigationPageActivity extends AppCompatActivity implements View.OnTouchListener {

    @BindView(R.id.viewpager)
    ViewPager vp;
    /**
     * X positions of the last touch down and up; only downX feeds the swipe check.
     */
    private float downX, upX;
    private List<View> pageViews = new ArrayList<>();
    /**
     * Guards the login jump, so the repeated MOVE events of one swipe start LoginActivity only
     * once.
     */
    private boolean canJumpToLogin = true;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView; the full-screen flag hides the
        // status bar during the intro.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getSupportActionBar().hide();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_navigation_page);
        unbinder = ButterKnife.bind(this);
        initPages();
    }

    private void initPages() {
        pageViews.add(getLayoutInflater().inflate(R.layout.page_index1, null));
        pageViews.add(getLayoutInflater().inflate(R.layout.page_index2, null));
        pageViews.add(getLayoutInflater().inflate(R.layout.page_index3, null));

        // The listener sees touches before the pager does; onTouch returns false, so paging still
        // works.
        vp.setOnTouchListener(this);
        vp.setAdapter(new PageAdapter());
    }


    /**
     * A MOVE more than 100 px left of the DOWN position on the last page jumps to login. With
     * downX 500 and a move to 380, 500 - 100 > 380 and the jump fires.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
                upX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // Only the last page (index 2 of 3) can trigger the jump.
                if (vp != null && vp.getCurrentItem() == pageViews.size() - 1) {
                    if (downX - 100 > event.getX() && canJumpToLogin) {
                        canJumpToLogin = false;
                        startActivity(new Intent(NavigationPageActivity.this, LoginActivity.class));
                        finish();
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_in_left);
                    }
                }
                break;
        }
        return false;
    }

    /**
     * Serves the pre-inflated views, so each page object is the view itself.
     */
    private class PageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Returns 0 once releaseResources has nulled the list.
            return pageViews != null ? pageViews.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // An identity check is enough because instantiateItem returns the page view.
            return view == object;
        }

        /**
         * Removes the view from the pager but keeps it in pageViews, so it can be added again.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView(pageViews.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ((ViewPager) container).addView(pageViews.get(position));
            return pageViews.get(position);
        }

    }


    /**
     * Recycles the vp_image bitmap of each page, then drops the list and pager references.
     */
    private void releaseResources() {
        for (int i = 0; i < pageViews.size(); i++) {
            View view = pageViews.get(i);
            if (view != null) {
                recycleImage((ImageView) view.findViewById(R.id.vp_image));
            }
        }
        pageViews.clear();
        vp = null;
        pageViews = null;
    }


    /**
     * The image and background are cleared before recycle, so the view never draws a recycled
     * bitmap; null, non-bitmap and already recycled drawables are skipped.
     */
    private void recycleImage(ImageView imageView) {
        if (imageView != null) {
            Drawable drawable = imageView.getDrawable();
            if (drawable != null && drawable instanceof BitmapDrawable) {
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                if (bitmap != null && !bitmap.isRecycled()) {
                    imageView.setImageResource(0);
                    imageView.setBackgroundResource(0);
                    bitmap.recycle();
                }
            }
        }
    }

    /**
     * Resources are released before unbind and super; unbind can run only once.
     */
    @Override
    protected void onDestroy() {
        releaseResources();
        vp = null;
        unbinder.unbind();
        super.onDestroy();
    }
}
