/*
 * Drives the valet inspection booking through its screens against StandInServer. A car is posted
 * as sticky QueryData, and the check screen opens and runs its rows. Its next button opens the
 * booking screen, which loads fee items and coupons. The tests pick a coupon, a time from the
 * dialog picker and an address from SearchAdressActivity, then submit, and read the result back
 * from the server's newest order and coupon-use flags. The helpers at the bottom wrap these UI
 * steps, and their order matters: booking() must finish loading before fill() or submit() is
 * called.
 */
package com.telnezo.www.activity;

import static com.telnezo.www.TestSupport.click;
import static com.telnezo.www.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.telnezo.www.Adapter.CouponAdapter;
import com.telnezo.www.Okhttp.api.bean.QueryCouponBean;
import com.telnezo.www.Okhttp.api.bean.QueryData;
import com.telnezo.www.R;
import com.telnezo.www.TestSupport;
import com.telnezo.www.Utils.PrefsHelper;
import com.telnezo.www.pickerview.wheel.WheelView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

/** Booking a valet inspection: eligibility check, fees, coupons, time, address and submit. */
@RunWith(RobolectricTestRunner.class)
public class BookingTest {

    /**
     * Milliseconds in one day, used to check the span the time picker allows.
     */
    private static final long DAY = 24 * 3600 * 1000L;
    private StandInServer server;

    @Before
    public void signedIn() {
        // Each test gets a fresh server and a signed-in session, so orders and coupon flags from
        // one test do not leak into another.
        server = TestSupport.server();
        TestSupport.signIn(StandInServer.TOKEN, StandInServer.REFRESH_TOKEN);
        // MinTime 0 and MaxTime 15 bound the booking time picker; the picker test expects its span
        // to run from now to 15 days later.
        PrefsHelper.getInstance().putValue("MinTime", "0");
        PrefsHelper.getInstance().putValue("MaxTime", "15");
    }

    @Test
    public void passingCarOpensBooking() {
        CheckCarInfoActivity a = check(StandInServer.CAR_PASS);
        assertEquals(View.VISIBLE, a.findViewById(R.id.check_car_next).getVisibility());
        a.findViewById(R.id.check_car_next).performClick();
        // nextStarted reads the intent the activity started, so the booking screen is only
        // requested here, not opened.
        assertEquals(BookingCarActivity.class.getName(), TestSupport.nextStarted(a).getComponent().getClassName());
    }

    @Test
    public void failingCarShowsFailingItemsAndNoNext() {
        CheckCarInfoActivity a = check(StandInServer.CAR_FAIL);
        View first = ((ViewGroup) a.findViewById(R.id.check_View)).getChildAt(0);
        // The first check row names the failing item and shows its details view, while the next
        // button stays hidden.
        assertTrue(text(first, R.id.check_car_hint).contains("未处理违章"));
        assertEquals(View.VISIBLE, first.findViewById(R.id.check_car_details).getVisibility());
        assertNotEquals(View.VISIBLE, a.findViewById(R.id.check_car_next).getVisibility());
    }

    @Test
    public void feesListedWithTotalAndNoCouponSentWithoutOne() {
        BookingCarActivity a = booking();
        // texts() keeps only shown views, so fee rows that exist but are hidden are not counted.
        assertEquals(List.of("代驾服务费", "验车费"), texts(a.findViewById(R.id.amountLayout), R.id.amount_type));
        assertEquals(List.of("￥120.0", "￥80.0"), texts(a.findViewById(R.id.amountLayout), R.id.amount_money));
        View popup = couponPopup(a);
        click(rows(popup).get(2));  // "不使用优惠券"
        // 120.0 + 80.0 = 200.0, since no coupon is taken off.
        assertEquals("￥200.0元", text(a, R.id.booking_bottom_money));
        fill(a, true);
        submit(a);
        // The order carries an empty coupons array, and coupon 101 stays unused on the server.
        assertEquals(0, server.newestOrder().getAsJsonArray("coupons").size());
        assertEquals("0", server.couponUse(101));
    }

    @Test
    public void unusableCouponInARecycledRowSelectsNothing() {
        List<String> chosen = new ArrayList<>();
        // Only the first coupon sets isVisity; the second leaves it unset, so it parses as false.
        List<QueryCouponBean> coupons = new Gson().fromJson("[{\"name\":\"满减券\",\"isVisity\":true},{\"name\":\"验车费抵用券\"}]",
                new TypeToken<List<QueryCouponBean>>() {}.getType());
        // The listener records the name of each coupon the adapter reports as chosen.
        CouponAdapter adapter = new CouponAdapter(RuntimeEnvironment.getApplication(), -1, coupons, (bean, position, use) -> chosen.add(bean.getName()));
        // createViewHolder and bindViewHolder are RecyclerView's public wrappers around
        // onCreateViewHolder and onBindViewHolder, so the adapter's own binding code runs.
        RecyclerView.ViewHolder row = adapter.createViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.bindViewHolder(row, 0);
        adapter.bindViewHolder(row, 1);  // the same row, scrolled to the coupon that does not apply
        click(row.itemView.findViewById(R.id.coupon_layout));
        // Rebinding the same row to a coupon that does not apply must leave no click handler from
        // the earlier usable coupon, so a click records nothing.
        assertEquals(List.of(), chosen);
    }

    @Test
    public void serviceIconOpensTheServicePage() {
        BookingCarActivity a = booking();
        // The service icon starts WebViewActivity; TestSupport.open brings up the started intent
        // so its page can be read.
        click(a.findViewById(R.id.img_confirm));
        WebViewActivity web = TestSupport.open(TestSupport.nextStarted(a));
        assertTrue(TestSupport.page(web.findViewById(R.id.user_rule_web)).contains("<h3>在线客服</h3>"));
        // another site's page: its scripts still run
        assertTrue(web.mWebView.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void withoutCarDataConfirmStaysDisabled() {
        // Opened directly, without going through the check screen, so no car data reaches it and
        // the screen shows its failure toast at once.
        BookingCarActivity a = TestSupport.open(new Intent(RuntimeEnvironment.getApplication(), BookingCarActivity.class));
        assertEquals(a.getString(R.string.Vehicle_information_is_not_successfully_obtained_please_go_back_to_the_home_page_to_refresh),
                TestSupport.toastText());
        fill(a, true);
        // Even with contact, time and address filled, confirm stays disabled while the car data is
        // missing.
        assertFalse(a.findViewById(R.id.booking_confirm).isEnabled());
    }

    @Test
    public void manyCouponsSortUsableFirstLargestFirst() throws Exception {
        BookingCarActivity a = booking();
        // 32 coupons, amounts 10..50 repeating; every third binds to no fee item, so it is not usable
        List<QueryCouponBean> coupons = new ArrayList<>();
        for (int i = 0; i < 32; i++) {
            // For example, i = 0 gives id 200, money 10 and costId 9, which is unusable; i = 4
            // gives money 50 and costId 1, which is usable. So a usable 50 exists and must come
            // first.
            coupons.add(new Gson().fromJson("{\"id\":" + (200 + i) + ",\"type\":\"ZJ\",\"name\":\"券" + i + "\",\"money\":"
                    + 10 * (i % 5 + 1) + ",\"costId\":" + (i % 3 == 0 ? 9 : 1) + "}", QueryCouponBean.class));
        }
        // sortCoupons is private and reached by reflection, so renaming it or changing its
        // parameter type breaks this test with NoSuchMethodException.
        Method sort = BookingCarActivity.class.getDeclaredMethod("sortCoupons", List.class);
        sort.setAccessible(true);
        @SuppressWarnings("unchecked")
        List<QueryCouponBean> sorted = (List<QueryCouponBean>) sort.invoke(a, coupons);
        for (int i = 1; i < sorted.size(); i++) {
            QueryCouponBean before = sorted.get(i - 1), after = sorted.get(i);
            // Usable coupons come before unusable ones: once an unusable coupon appears, no usable
            // one follows it.
            assertTrue(before.isVisity() || !after.isVisity());
            // Within the same usability group, money never rises from one coupon to the next.
            assertTrue(before.isVisity() != after.isVisity() || before.getMoney() >= after.getMoney());
        }
        assertTrue(sorted.get(0).isVisity());
        assertEquals(50.0, sorted.get(0).getMoney(), 0);
    }

    @Test
    public void couponsApplyByTypeAndAreSent() {
        BookingCarActivity a = booking();
        // as the code sorts them, the DJ coupon comes first: 50 off the 80.0 fee
        assertEquals("验车费抵用券 -￥50.0", text(a, R.id.booking_coupons));
        // 200.0 − 50.0 = 150.0 with the default coupon applied.
        assertEquals("￥150.0元", text(a, R.id.booking_bottom_money));
        View popup = couponPopup(a);
        // The popup lists the coupon names in sorted order, with the no-coupon row always last.
        assertEquals(List.of("验车费抵用券", "满减券", "不使用优惠券"), texts(popup, R.id.coupon_item_name));
        click(rows(popup).get(1));
        assertEquals("￥180.0元", text(a, R.id.booking_bottom_money));  // ZJ: 20 off 200
        fill(a, true);
        submit(a);
        // Only the chosen ZJ coupon, 101, is marked used on the server after submit; 102 stays
        // "0".
        assertEquals("1", server.couponUse(101));
        assertEquals("0", server.couponUse(102));
    }

    @Test
    public void timePickerWithinRulesShowsChosenTime() throws Exception {
        BookingCarActivity a = booking();
        // Index 0 puts every wheel at its first item. 9999 lies past any wheel's end, and the span
        // check below relies on the picker then landing on the latest allowed minute.
        long earliest = pickTime(a, 0), latest = pickTime(a, 9999);
        // The earliest time is within 5 minutes of now because MinTime is 0 and the shown text
        // drops seconds.
        assertEquals(System.currentTimeMillis(), earliest, 300_000);
        // MaxTime 15 makes the latest time 15 days after the earliest, with 2 minutes allowed for
        // rounding to the minute.
        assertEquals(15 * DAY, latest - earliest, 120_000);
    }

    @Test
    public void addressFromLocationAndKeywordSearch() {
        BookingCarActivity a = booking();
        SearchAdressActivity s = addressScreen(a);
        RecyclerView nearby = s.findViewById(R.id.location_recyclerView);
        // The nearby list fills from the location fix, so the search below starts only once it has
        // rows.
        TestSupport.waitUntil(() -> nearby.getAdapter().getItemCount() > 0);

        // Tapping the centre hint switches the screen to keyword search.
        s.findViewById(R.id.location_center_hint).performClick();
        type(s, "人民广场");  // one place: its row, then the footer
        RecyclerView found = s.findViewById(R.id.search_fm_view);
        TestSupport.waitUntil(() -> found.getChildCount() > 0);
        assertEquals("人民广场地铁站", text(found.getChildAt(0), R.id.searchTxt_title));
        // This keyword matches more than one page. Scrolling to the last row asks for the next
        // page, and idling 3 seconds lets the smooth scroll and the load finish.
        type(s, "路");
        int firstPage = found.getAdapter().getItemCount();
        found.smoothScrollToPosition(firstPage - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        TestSupport.waitUntil(() -> found.getAdapter().getItemCount() > firstPage);
        found.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        // The first result is chosen, then location_right confirms, which closes the screen and
        // writes the address back to the booking.
        click(found.getChildAt(0).findViewById(R.id.search_layout));
        click(s.findViewById(R.id.location_right));
        assertTrue(s.isFinishing());
        // The booking shows the place's address followed by its name in parentheses.
        assertEquals("上海市黄浦区南京东路河南中路口(南京东路地铁站)", text(a, R.id.booking_adress));
    }

    @Test
    public void tappedPlaceStaysChosenThroughAClosedSearchAndTheNextPage() {
        BookingCarActivity a = booking();
        SearchAdressActivity s = addressScreen(a);
        RecyclerView nearby = s.findViewById(R.id.location_recyclerView);
        String place = tapThirdPlace(nearby);

        s.findViewById(R.id.location_center_hint).performClick();
        type(s, "路");
        // location_left leaves the keyword search without choosing, and the earlier tap must
        // survive it.
        click(s.findViewById(R.id.location_left));
        // the next page: the three places left within 5 km of the tapped one
        nearby.smoothScrollToPosition(20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        TestSupport.waitUntil(() -> nearby.getAdapter().getItemCount() > 21);
        // 24 = 20 places from the first page + 3 from the next page + 1 footer row.
        assertEquals(24, nearby.getAdapter().getItemCount());
        click(s.findViewById(R.id.location_right));
        // The address written back ends with the place tapped before the search, so the later page
        // load did not clear the choice.
        assertTrue(text(a, R.id.booking_adress).endsWith("(" + place + ")"));
    }

    @Test
    public void movingTheMapAfterATapMarksAndSendsTheNearestPlace() {
        BookingCarActivity a = booking();
        SearchAdressActivity s = addressScreen(a);
        RecyclerView nearby = s.findViewById(R.id.location_recyclerView);
        tapThirdPlace(nearby);
        View map = s.findViewById(R.id.location_map);
        // The touch starts at the map's centre and drags 200 px to the right.
        int x = map.getWidth() / 2, y = map.getHeight() / 2;
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, 200}, {MotionEvent.ACTION_UP, 200}})
            map.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], x + e[1], y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        nearby.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        View first = nearby.findViewHolderForAdapterPosition(0).itemView;
        // After the map moves, the choice marker sits on the first row, the place nearest the new
        // centre, and not on the tapped one.
        assertEquals(View.VISIBLE, first.findViewById(R.id.search_choose).getVisibility());
        click(s.findViewById(R.id.location_right));
        assertTrue(text(a, R.id.booking_adress).endsWith("(" + text(first, R.id.searchTxt_title) + ")"));
    }

    /** The address screen that the booking's address field opens. */
    private static SearchAdressActivity addressScreen(BookingCarActivity a) {
        a.findViewById(R.id.booking_adress).performClick();
        return TestSupport.open(TestSupport.nextStarted(a));
    }

    /** Taps the third of the 20 places found near the fix; returns its name. */
    private static String tapThirdPlace(RecyclerView nearby) {
        // 21 rows are the 20 places plus one footer row.
        TestSupport.waitUntil(() -> nearby.getAdapter().getItemCount() == 21);
        // Scrolling lays out position 2; findViewHolderForAdapterPosition returns null for rows
        // that are not laid out.
        nearby.scrollToPosition(2);
        shadowOf(Looper.getMainLooper()).idle();
        View row = nearby.findViewHolderForAdapterPosition(2).itemView;
        click(row.findViewById(R.id.search_layout));
        return text(row, R.id.searchTxt_title);
    }

    @Test
    public void submitCreatesOrderShownOnHome() {
        BookingCarActivity a = booking();
        String address = fill(a, true);
        submit(a);
        JsonObject order = server.newestOrder();
        // A new order has status "1" and carries both fee items as its costs.
        assertEquals("1", order.get("status").getAsString());
        assertEquals(2, order.getAsJsonArray("costs").size());
        MainActivity home = TestSupport.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        RecyclerView list = home.findViewById(R.id.main_recyclerView);
        // The home list must hold more than two items before row 2 is scrolled into view, so the
        // new order's address is among the laid-out rows.
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() > 2);
        list.scrollToPosition(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(list, R.id.order_adress).contains(address));
    }

    @Test
    public void missingSexShowsOwnMessageAndSendsNothing() {
        BookingCarActivity a = booking();
        // The newest order number before the attempt, so the check at the end proves that no order
        // was created.
        String before = server.newestOrder().get("orderNo").getAsString();
        assertFalse(a.findViewById(R.id.booking_confirm).isEnabled());
        // Everything but sex is filled, which enables confirm, but the screen still refuses with
        // its own message.
        fill(a, false);
        click(a.findViewById(R.id.booking_confirm));
        assertEquals(a.getString(R.string.book_noinfo), TestSupport.toastText());
        assertFalse(a.isFinishing());
        assertEquals(before, server.newestOrder().get("orderNo").getAsString());
    }

    /** Opens the check screen for a car, as the car list does, and lets the check run to 100. */
    private static CheckCarInfoActivity check(int carId) {
        // The check screen reads its car from this sticky event, so it must be posted before the
        // activity opens.
        EventBus.getDefault().postSticky(new Gson().fromJson("{\"id\":" + carId + ",\"plateNo\":\"P" + carId + "\"}", QueryData.class));
        CheckCarInfoActivity a = TestSupport.open(new Intent(RuntimeEnvironment.getApplication(), CheckCarInfoActivity.class));
        ViewGroup rows = a.findViewById(R.id.check_View);
        TestSupport.waitUntil(() -> rows.getChildCount() > 0);
        // Idling 5 seconds lets the check's progress run to the end, so all four rows are present.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(4, rows.getChildCount());
        return a;
    }

    /** The booking screen reached from a passing check, with fees and coupons loaded. */
    private static BookingCarActivity booking() {
        CheckCarInfoActivity c = check(StandInServer.CAR_PASS);
        c.findViewById(R.id.check_car_next).performClick();
        BookingCarActivity a = TestSupport.open(TestSupport.nextStarted(c));
        // The coupon text appears only after fees and coupons have loaded, so later steps see
        // final totals.
        TestSupport.waitUntil(() -> text(a, R.id.booking_coupons).length() > 0);
        return a;
    }

    /** Fills contact, time (the picker's default) and address (the first place near the fix); returns the address. */
    private static String fill(BookingCarActivity a, boolean sex) {
        ((TextView) a.findViewById(R.id.booking_name)).setText("王先生");
        ((TextView) a.findViewById(R.id.booking_phone)).setText(StandInServer.PHONE);
        // The sex radio is clicked only when asked, so a caller can leave it out on purpose.
        if (sex) a.findViewById(R.id.booking_sex_Mr).performClick();
        click(a.findViewById(R.id.booking_time));
        // Accepting the picker unchanged keeps its default time.
        dialog(a).findViewById(R.id.picker_sure).performClick();
        SearchAdressActivity s = addressScreen(a);
        // location_right is pressed only once the nearby list has rows, so there is a place to
        // write back.
        TestSupport.waitUntil(() -> ((RecyclerView) s.findViewById(R.id.location_recyclerView)).getAdapter().getItemCount() > 0);
        click(s.findViewById(R.id.location_right));
        return text(a, R.id.booking_adress);
    }

    private static void submit(BookingCarActivity a) {
        a.findViewById(R.id.booking_confirm).performClick();
        // Submitting is asynchronous; the screen finishes only once the server has accepted the
        // order.
        TestSupport.waitUntil(a::isFinishing);
        assertEquals("预约成功，等待司机接单", TestSupport.toastText());
    }

    private static long pickTime(BookingCarActivity a, int item) throws Exception {
        click(a.findViewById(R.id.booking_time));
        View picker = dialog(a);
        // Every wheel gets the same index, so one value picks the earliest or latest end of each.
        for (int id : new int[]{R.id.year, R.id.month, R.id.day, R.id.hour, R.id.minute}) {
            ((WheelView) picker.findViewById(id)).setCurrentItem(item);
        }
        click(picker.findViewById(R.id.picker_sure));
        // The booking shows the chosen time to the minute, so it parses back with that same
        // pattern.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(text(a, R.id.booking_time)).getTime();
    }

    private static View dialog(BookingCarActivity a) {
        // The picker dialog is added under the tag "all"; its root view holds the wheels and the
        // sure button.
        return ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("all")).getView();
    }

    private static View couponPopup(BookingCarActivity a) {
        click(a.findViewById(R.id.booking_coupons));
        // Robolectric keeps the most recently shown popup, which is the coupon list opened by the
        // click.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static List<View> rows(View popup) {
        List<View> rows = new ArrayList<>();
        collect(popup, R.id.coupon_layout, rows);
        rows.remove(0);  // the popup's own panel
        return rows;
    }

    private static void type(SearchAdressActivity s, String keyword) {
        ((TextView) s.findViewById(R.id.location_edit)).setText(keyword);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> texts(View root, int id) {
        List<View> views = new ArrayList<>();
        collect(root, id, views);
        List<String> texts = new ArrayList<>();
        // Only views on screen are read, so hidden or collapsed rows are left out.
        for (View v : views) if (v.isShown()) texts.add(((TextView) v).getText().toString());
        return texts;
    }

    /**
     * Walks depth first in child order, checking the root itself as well.
     */
    private static void collect(View v, int id, List<View> out) {
        if (v.getId() == id) out.add(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, out);
    }
}
