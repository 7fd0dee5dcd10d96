/*
 * Shows coupons on three swipeable pages (unused, used, expired) with a tab label above each. Tab
 * highlighting follows either a tab tap or a page swipe. Page indices 0, 1 and 2 must match the
 * fragment order built in initViewPager. Sticky ChangeCouponTitleEvents from the fragments update
 * each tab label with its coupon count and are then removed.
 */
package com.telnezo.www.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.telnezo.www.Adapter.OrdersFragmentAdapter;
import com.telnezo.www.Event.ChangeCouponTitleEvent;
import com.telnezo.www.Okhttp.api.bean.JpushBean;
import com.telnezo.www.R;
import com.telnezo.www.fragment.coupon.ExpiredFragment;
import com.telnezo.www.fragment.coupon.UnusedFragment;
import com.telnezo.www.fragment.coupon.UsedFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QueryCouponActivity extends BaseActivity implements ViewPager.OnPageChangeListener{

    @BindView(R.id.img_cancle)
    ImageView imgCancle;
    @BindView(R.id.img_title)
    TextView imgTitle;
    @BindView(R.id.img_confirm)
    ImageView imgConfirm;
    @BindView(R.id.unused_text)
    TextView unusedText;
    @BindView(R.id.used_text)
    TextView usedText;
    @BindView(R.id.expired_text)
    TextView expiredText;
    @BindView(R.id.query_coupon_pager)
    ViewPager queryCouponPager;
    /**
     * Index order here is the contract shared by the click handlers, onPageSelected and the event
     * type numbers, minus one.
     */
    private List<Fragment> fragments;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_query_coupon;
    }

    @Override
    protected void initViews() {
        initTitleBar();
        initViewPager();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventOfChangeTitle(ChangeCouponTitleEvent event){
        // 1 = unused, 2 = used, 3 = expired
        switch (event.getType()){
            case 1:
                unusedText.setText(getString(R.string.Unused_coupon) + "(" + event.getSize() + ")");
                removeTitleEvent(event);
            break;
            case 2:
                usedText.setText(getString(R.string.Used_coupon) + "(" + event.getSize() + ")");
                removeTitleEvent(event);
                break;
            case 3:
                expiredText.setText(getString(R.string.expired) + "(" + event.getSize() + ")");
                removeTitleEvent(event);
                break;
        }
    }
    private void removeTitleEvent(ChangeCouponTitleEvent event){
        EventBus.getDefault().removeStickyEvent(event);
    }

    private void initViewPager(){
        fragments = new ArrayList<>();
        // Added in the order unused, used, expired, so page 0 is unused, 1 used and 2 expired.
        fragments.add(new UnusedFragment());
        fragments.add(new UsedFragment());
        fragments.add(new ExpiredFragment());
        queryCouponPager.addOnPageChangeListener(this);
        // setCurrentItem runs before an adapter is set, so the first tab is highlighted directly
        // below rather than through onPageSelected.
        queryCouponPager.setCurrentItem(0);
        setSelectedTab(unusedText, usedText, expiredText);
        queryCouponPager.setAdapter(new OrdersFragmentAdapter(getSupportFragmentManager(), fragments));
    }

    private void initTitleBar() {
        imgCancle.setImageResource(R.mipmap.nav_back);
        imgTitle.setText(getString(R.string.coupon));
        imgConfirm.setVisibility(View.GONE);
    }

    public void TitleCancle(View view){
        finish();
    }
    public void UnUserOnclike(View view){
        // The tab is highlighted here and again when onPageSelected fires. Both set the same
        // state, so the double call is harmless.
        queryCouponPager.setCurrentItem(0);
        setSelectedTab(unusedText, usedText, expiredText);
    }
    public void UsedOnclike(View view){
        queryCouponPager.setCurrentItem(1);
        setSelectedTab(usedText, unusedText, expiredText);
    }
    public void ExpiredOnclike(View view){
        queryCouponPager.setCurrentItem(2);
        setSelectedTab(expiredText, usedText, unusedText);
    }

    /**
     * Selects only the first argument and clears the other two. The order of the second and third
     * arguments makes no difference.
     */
    private void setSelectedTab(TextView text1, TextView text2, TextView text3){
        text1.setSelected(true);
        text2.setSelected(false);
        text3.setSelected(false);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the highlight in step when the user swipes instead of tapping a tab; positions
        // outside 0 to 2 are ignored.
        switch (position){
            case 0:
                setSelectedTab(unusedText, usedText, expiredText);
                break;
            case 1:
                setSelectedTab(usedText, unusedText, expiredText);
                break;
            case 2:
                setSelectedTab(expiredText, usedText, unusedText);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onJpushMessage(JpushBean jpushBean) {
        showPushHintDialog(jpushBean);
        super.onJpushMessage(jpushBean);
    }
}
