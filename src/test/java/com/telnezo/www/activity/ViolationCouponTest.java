/*
 * Covers a car's violation lists and the three tabs of the coupon screen, each loaded from the
 * server once the session is stored. violations posts the car as a sticky EventBus event before
 * opening CarViolationActivity, so the screen finds it as soon as it starts. pull imitates a swipe
 * by turning the spinner on and calling the refresh listener, then waits until the answer turns it
 * off. reloadThenLeave starts a reload and moves the pager away before the answer arrives, to
 * check that late answers still reach their tab.
 */
package com.telnezo.www.activity;

import static com.telnezo.www.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telnezo.www.Okhttp.api.bean.QueryData;
import com.telnezo.www.R;
import com.telnezo.www.TestSupport;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/** A car's untreated and handled violations, and the three tabs of my coupons. */
@RunWith(RobolectricTestRunner.class)
public class ViolationCouponTest {

    @Before
    public void signedIn() {
        TestSupport.server();
        // Coupons and violations are per user, so the token pair must be stored before any screen
        // opens.
        TestSupport.signIn(StandInServer.TOKEN, StandInServer.REFRESH_TOKEN);
    }

    /** Opens the violations of a car, as the car list does (sticky car, then the screen). */
    private CarViolationActivity violations(int carId, String plate) {
        // Only id and plateNo are set; sticky keeps the event so a screen registering later still
        // receives it.
        EventBus.getDefault().postSticky(new Gson().fromJson("{\"id\":" + carId + ",\"plateNo\":\"" + plate + "\"}", QueryData.class));
        return TestSupport.open(new Intent(RuntimeEnvironment.getApplication(), CarViolationActivity.class));
    }

    /** Pulls the list down as the user does and waits until the reload has answered. */
    private static void pull(SwipeRefreshLayout swipe, SwipeRefreshLayout.OnRefreshListener screen) {
        // The spinner is turned on by hand because calling onRefresh does not show it; the screen
        // turns it off when the answer arrives, which ends the wait.
        swipe.setRefreshing(true);
        screen.onRefresh();
        TestSupport.waitUntil(() -> !swipe.isRefreshing());
    }

    @Test
    public void untreatedViolationsListedWithFinesAndPoints() {
        CarViolationActivity a = violations(StandInServer.CAR_FAIL, "京B67890");
        RecyclerView list = a.findViewById(R.id.violation_recyclerView);
        // CAR_FAIL has three untreated violations; at least two rows must be laid out before they
        // are read.
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 3 && list.getChildCount() >= 2);
        assertEquals("京B67890", text(a.getWindow().getDecorView(), R.id.query_car_plateNo));
        assertEquals("机动车违反禁令标志指示", text(list.getChildAt(0), R.id.violation_item_content));
        assertEquals("罚款200", text(list.getChildAt(0), R.id.violation_money));
        assertEquals("扣分3", text(list.getChildAt(0), R.id.violation_number));
        assertEquals("未处理", text(list.getChildAt(0), R.id.violation_status));
        assertEquals("罚款150", text(list.getChildAt(1), R.id.violation_money));
        list.scrollToPosition(2);
        // The third row is only bound after scrolling to it.
        TestSupport.waitUntil(() -> list.findViewHolderForAdapterPosition(2) != null);
        assertEquals("处理中", text(list.findViewHolderForAdapterPosition(2).itemView, R.id.violation_status));

        pull(a.findViewById(R.id.violation_refresh), a);
        // A reload replaces the list rather than appending, so the count stays 3.
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void footerOpensHandledViolations() {
        CarViolationActivity a = violations(StandInServer.CAR_PASS, "京A12345");
        RecyclerView list = a.findViewById(R.id.violation_recyclerView);
        // CAR_PASS has no untreated violations, so the only row is the footer with default_go.
        TestSupport.waitUntil(() -> list.getChildCount() == 1);
        list.getChildAt(0).findViewById(R.id.default_go).performClick();

        ViolationHistoryActivity h = TestSupport.open(TestSupport.nextStarted(a));
        RecyclerView history = h.findViewById(R.id.history_recyclerView);
        // The history screen shows the car's single handled violation.
        TestSupport.waitUntil(() -> history.getChildCount() == 1);
        assertEquals("超速行驶未达20%", text(history.getChildAt(0), R.id.violation_item_content));
        assertEquals("已处理", text(history.getChildAt(0), R.id.violation_status));
    }

    @Test
    public void couponTabsListCountAndReload() {
        QueryCouponActivity a = TestSupport.open(new Intent(RuntimeEnvironment.getApplication(), QueryCouponActivity.class));
        // The arrays are indexed by tab: 0 unused, 1 used, 2 expired.
        int[] tabs = {R.id.unused_text, R.id.used_text, R.id.expired_text};
        int[] titles = {R.string.Unused_coupon, R.string.Used_coupon, R.string.expired};
        int[] lists = {R.id.unused_recyclerView, R.id.used_recyclerView, R.id.expire_recyclerView};
        int[] swipes = {R.id.unused_swipe, R.id.used_swipe, R.id.expire_swipe};
        String[] names = {"满减券", "新用户券", "服务费抵用券"};
        int[] counts = {2, 1, 1};
        int[] usedMark = {View.GONE, View.VISIBLE, View.GONE};
        for (int i = 0; i < 3; i++) {
            a.findViewById(tabs[i]).performClick();
            RecyclerView list = a.findViewById(lists[i]);
            int n = counts[i];
            TestSupport.waitUntil(() -> list.getChildCount() == n);
            // Each tab title carries its count in brackets, such as the title followed by "(2)"
            // for unused.
            assertEquals(a.getString(titles[i]) + "(" + n + ")", ((TextView) a.findViewById(tabs[i])).getText().toString());
            View row = list.getChildAt(0);
            assertEquals(names[i], text(row, R.id.coupon_item_name));
            // unused rows are bright; used ones carry the used mark; expired ones are greyed without it
            assertEquals(i == 0, row.findViewById(R.id.coupon_item_name).isSelected());
            assertEquals(usedMark[i], row.findViewById(R.id.coupon_item_usedImg).getVisibility());

            SwipeRefreshLayout swipe = a.findViewById(swipes[i]);
            // The refresh listener is the fragment whose view holds this swipe layout, so it is
            // found by matching the layout.
            for (Fragment f : a.getSupportFragmentManager().getFragments())
                if (f.getView() != null && f.getView().findViewById(swipes[i]) == swipe) pull(swipe, (SwipeRefreshLayout.OnRefreshListener) f);
            // The tab shows the same number of rows after its reload.
            assertEquals(n, list.getChildCount());
        }
    }

    /** Reloads a coupon tab as a pull does and, before the answer, turns to the page two away, which takes its view. */
    private static void reloadThenLeave(QueryCouponActivity a, int swipeId, int farPage) {
        SwipeRefreshLayout swipe = a.findViewById(swipeId);
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (f.getView() != null && f.getView().findViewById(swipeId) == swipe) {
                swipe.setRefreshing(true);
                ((SwipeRefreshLayout.OnRefreshListener) f).onRefresh();
            }
        ((ViewPager) a.findViewById(R.id.query_coupon_pager)).setCurrentItem(farPage, false);
        // Every loading dialog has closed, so the reload's answer has come back.
        TestSupport.waitUntil(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }

    @Test
    public void couponAnswerAfterItsTabWasLeftIsShownOnReturn() {
        QueryCouponActivity a = TestSupport.open(new Intent(RuntimeEnvironment.getApplication(), QueryCouponActivity.class));
        RecyclerView unused = a.findViewById(R.id.unused_recyclerView);
        // Waits for the first load, so the reload below is the only request in flight.
        TestSupport.waitUntil(() -> unused.getChildCount() == 2);
        // Reloads unused and jumps to expired; then reloads expired and jumps back to unused.
        reloadThenLeave(a, R.id.unused_swipe, 2);
        reloadThenLeave(a, R.id.expire_swipe, 0);
        TestSupport.waitUntil(() -> unused.getChildCount() == 2);
        // The answer that arrived while the unused tab was away still ended its spinner.
        assertFalse(((SwipeRefreshLayout) a.findViewById(R.id.unused_swipe)).isRefreshing());
        a.findViewById(R.id.expired_text).performClick();
        RecyclerView expired = a.findViewById(R.id.expire_recyclerView);
        TestSupport.waitUntil(() -> expired.getChildCount() == 1);
        // The expired tab, left the same way, shows its row and no spinner.
        assertFalse(((SwipeRefreshLayout) a.findViewById(R.id.expire_swipe)).isRefreshing());
    }
}
