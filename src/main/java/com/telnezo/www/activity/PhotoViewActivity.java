/*
 * Full-screen pager over a list of order images, opened with a PicInfoShow extra that carries the
 * list and the index to start at. Each page is a PictureSlideFragment built from one image URL,
 * and a label shows the 1-based page and total, refreshed on every page change. A push message
 * shows a hint dialog, and the push handler that would open order info just closes this screen.
 */
package com.telnezo.www.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;

import com.telnezo.www.Okhttp.api.bean.JpushBean;
import com.telnezo.www.Okhttp.api.bean.OrderImageBean;
import com.telnezo.www.Okhttp.api.bean.PicInfoShow;
import com.telnezo.www.Okhttp.api.bean.PushInfoBean;
import com.telnezo.www.R;
import com.telnezo.www.fragment.PictureSlideFragment;

import java.util.ArrayList;
import java.util.List;

public class PhotoViewActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    private List<OrderImageBean> images = new ArrayList<>();
    private int position;

    @BindView(R.id.images_view)
    ViewPager mViewPager;
    @BindView(R.id.images_index)
    TextView hintIndex;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_view;
    }

    @Override
    protected void initViews() {
        // The "ShowPic" extra must be present and hold a PicInfoShow, since its fields are read
        // without a null check.
        PicInfoShow picInfo = (PicInfoShow) getIntent().getSerializableExtra("ShowPic");

        images = picInfo.getCarPicInfoEvents();
        position = picInfo.getPosition();

        initViewPager();
    }

    private void initViewPager() {
        // Keeps one page on each side of the current one alive.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setAdapter(new PhotoPagerAdapter(getSupportFragmentManager()));
        // Set after the adapter, because the pager needs its items to move to the start index.
        mViewPager.setCurrentItem(position);

        // Position is 0-based, so starting at index 2 of 5 images shows "3/5".
        hintIndex.setText((position + 1) + "/" + images.size());

        mViewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Uses the same 1-based format as the initial label, taken from the newly selected page.
        hintIndex.setText(String.valueOf(position + 1) + "/" + images.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * FragmentStatePagerAdapter may destroy fragments of pages far from the current one, keeping
     * only their saved state.
     */
    private class PhotoPagerAdapter extends FragmentStatePagerAdapter {
        public PhotoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            String url = images.get(position).getUrl();
            return PictureSlideFragment.newInstance(url, position);
        }

        @Override
        public int getCount() {
            return images.size();
        }
    }

    @Override
    protected void onJpushMessage(JpushBean jpushBean) {
        showPushHintDialog(jpushBean);
        super.onJpushMessage(jpushBean);
    }

    @Override
    protected void startOrderInfoActivity(PushInfoBean pushInfoBean) {
        // Closes the viewer instead of opening order info, and does not call super.
        finish();
    }

}
