/*
 * Drives the order screen and every screen it opens under Robolectric, against the server from
 * TestSupport.server(). The order runs through detail, status popup, car map, handover and return
 * confirmation, payment choices, rating, review photos and the service page. Each test signs in
 * first. Screens are opened through open or order, which record their controllers in opened. close
 * drains the main looper and then destroys every recorded screen. order seeds the "status"
 * preference and blocks until the status label matches, so each test starts from a loaded screen.
 * Asynchronous answers are awaited with waitUntil polling, and server state is read back through
 * the server itself or TestSupport.api.
 */
package com.telnezo.www.activity;

import static com.telnezo.www.TestSupport.click;
import static com.telnezo.www.TestSupport.nextStarted;
import static com.telnezo.www.TestSupport.text;
import static com.telnezo.www.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.alipay.sdk.app.PayTask;
import com.amap.api.maps.MapView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telnezo.www.Okhttp.RetrofitClient;
import com.telnezo.www.Okhttp.api.bean.Order;
import com.telnezo.www.Okhttp.api.bean.OrderImageBean;
import com.telnezo.www.Okhttp.api.bean.PicInfoShow;
import com.telnezo.www.R;
import com.telnezo.www.TestSupport;
import com.telnezo.www.Utils.OrderStatus;
import com.telnezo.www.Utils.PrefsHelper;
import com.telnezo.www.View.OrderStatusShowPopupWindow;
import com.telnezo.www.fragment.orderInfo.CarPicFragment;
import com.telnezo.www.fragment.orderInfo.CostFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.IntStream;

import standin.StandInServer;

/** An order from booked to rated, through the order screen and the screens it opens (stand-in server). */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {

    /**
     * Replaced in every test by signIn; used to find the seeded order number for a status
     * (orderNoAt) and to read an order's status on the server side.
     */
    private StandInServer server;
    /**
     * Every controller that open creates, in creation order; close tears them all down, so a test
     * that destroys a screen itself must remove its controller from here first.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void signIn() {
        server = TestSupport.server();
        // Stores the server's own token pair, so the screens' requests are authorised without a
        // login round trip.
        TestSupport.signIn(StandInServer.TOKEN, StandInServer.REFRESH_TOKEN);
    }

    @After
    public void close() throws InterruptedException {
        // answers still on their way (at most 5 s) land while the screens are open
        long end = System.currentTimeMillis() + 5_000;
        // Ends once the main looper was found idle on five checks in a row, about 250 ms of quiet,
        // or when the 5 s deadline passes; any busy check resets quiet to 0.
        for (int quiet = 0; quiet < 5 && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            // Checked before idle() runs, so a task that arrived during the sleep counts as a busy
            // check and restarts the count.
            quiet = shadowOf(Looper.getMainLooper()).isIdle() ? quiet + 1 : 0;
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Each screen goes through pause, stop and destroy in lifecycle order, so nothing stays
        // registered into the next test.
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    /**
     * The intent must name an explicit component, because the activity class is loaded from its
     * class name; an unknown class fails the test as an AssertionError.
     */
    private <T extends Activity> T open(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup takes the activity through create, start and resume to visible before the
            // controller is kept.
            ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
            opened.add(c);
            // Runs the tasks posted during startup, such as the first request's handlers, before
            // the caller looks at the screen.
            shadowOf(Looper.getMainLooper()).idle();
            return c.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The order screen for the seed order at this status, loaded. */
    private OrderInfoActivity order(String status) {
        PrefsHelper.getInstance().putValue("status", status); // the status the app saw last: one load
        OrderInfoActivity a = open(new Intent(RuntimeEnvironment.getApplication(), OrderInfoActivity.class)
                .putExtra("orderNo", server.orderNoAt(status)));
        // The label only matches OrderStatus.getStatusName(status) after the order's load has
        // answered, so returning here means the detail is filled in.
        waitUntil(() -> text(a, R.id.orderStatus_status).equals(OrderStatus.getStatusName(status)));
        return a;
    }

    /**
     * Polls until the application's latest PopupWindow exists and is showing, then returns its
     * content view; the one-cell array lets the lambda hand the window out.
     */
    private static View popup() {
        PopupWindow[] p = new PopupWindow[1];
        waitUntil(() -> (p[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null && p[0].isShowing());
        return p[0].getContentView();
    }

    @Test
    public void detailShowsReservationCostCarAndDriverAndDialsTheDriver() {
        OrderInfoActivity a = order("12");
        // Driver and car come from a separate answer from the reservation, so both are awaited
        // before anything is asserted.
        waitUntil(() -> text(a, R.id.drive_name).equals("李师傅") && text(a, R.id.carinfo_platNo).equals("京C24680"));
        assertEquals("北京市东城区东长安街1号", text(a, R.id.reser_adress));
        assertEquals("13800138000", text(a, R.id.reser_phone));
        assertFalse(text(a, R.id.reser_time).isEmpty());
        // The total of the seeded order as the cost fragment formats it, with the currency sign
        // and one decimal.
        assertEquals("￥190.0", text(a, R.id.cost_total));
        // a reload with prices in cents: the total carries no rounding noise
        ReflectionHelpers.<CostFragment>getField(a, "costFragment").setOrder(new Gson().fromJson(
                "{\"costs\":[{\"costMoney\":99.9},{\"costMoney\":19.9}],\"coupons\":[{\"couponMoney\":10.0}]}", Order.class));
        // 99.9 + 19.9 − 10.0 = 109.8: costs are summed and coupons subtracted, and the label must
        // show exactly one decimal.
        assertEquals("￥109.8", text(a, R.id.cost_total));
        // The driver's rating shows as selected star views: the fourth is lit and the fifth is
        // not.
        assertTrue(a.findViewById(R.id.drive_start_index4).isSelected());
        assertFalse(a.findViewById(R.id.drive_start_index5).isSelected());

        click(a.findViewById(R.id.DriveContact));
        // Dialling only happens after the confirmation dialog's ensure button, not on the first
        // tap.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.order_hint_ensure));
        Intent dial = nextStarted(a);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent carries the driver's number, not the reservation phone asserted above.
        assertEquals("tel:13900139000", dial.getDataString());
    }

    @Test
    public void tappingTheStatusShowsOneTimedRowPerReachedStatus() {
        OrderInfoActivity a = order("5");
        click(a.findViewById(R.id.orderStatus_status));
        ViewGroup rows = popup().findViewById(R.id.status_proccessView);
        String last = "";
        // The first five rows are reached statuses; each time must sort after the one before it as
        // a string, so the time format has to order chronologically, and "" lets the first row
        // pass.
        for (int i = 0; i < 5; i++) {
            String time = ((TextView) rows.getChildAt(i).findViewById(R.id.status_time)).getText().toString();
            assertTrue(time + " after " + last, time.compareTo(last) > 0);
            last = time;
        }
        // The sixth row is a status the order has not reached yet, so it shows no time.
        assertEquals("", ((TextView) rows.getChildAt(5).findViewById(R.id.status_time)).getText().toString());

        // closed, then shown again: dimmed again, and it closes again
        OrderStatusShowPopupWindow p = (OrderStatusShowPopupWindow) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Round 0 closes the popup opened by the tap above; round 1 reopens it with toggle. Both
        // rounds require the window dimmed to 0.5 alpha while it shows and back to 1 once it
        // closes.
        for (int i = 0; i < 2; i++) {
            if (i == 1) p.toggle(a.findViewById(R.id.orderStatus_status));
            assertEquals(0.5f, a.getWindow().getAttributes().alpha, 0);
            click(p.getContentView().findViewById(R.id.status_close));
            assertFalse(p.isShowing());
            assertEquals(1f, a.getWindow().getAttributes().alpha, 0);
        }
    }

    @Test
    public void afterAPushForAnotherOrderTheStatusShowsTheTimesOfTheShownOrder() {
        OrderInfoActivity a = order("5");
        // Pushes an event for the order at status 2 while the screen shows the order at status 5.
        push(a, "司机已接单", server.orderNoAt("2"), "2");
        // the reload that closing the message asks for finds no network
        ConnectivityManager cm = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the network can be put back once the failed reload has happened.
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.order_hint_cancle));
        // Restored before the status tap, so only the reload triggered by the dialog went without
        // a network.
        shadowOf(cm).setActiveNetworkInfo(network);
        click(a.findViewById(R.id.orderStatus_status));
        ViewGroup rows = popup().findViewById(R.id.status_proccessView);
        // Row index 4 still carries a time: the rows follow the shown order at status 5, not the
        // pushed order at 2, which has not reached that row.
        assertFalse(((TextView) rows.getChildAt(4).findViewById(R.id.status_time)).getText().toString().isEmpty());
    }

    @Test
    public void mapPollsTheCarAndMovesTheMarkerWithTheFixTime() {
        OrderInfoActivity a = order("5");
        // At status 5 the confirm button opens the car map instead of sending a confirmation.
        click(a.findViewById(R.id.orderStatus_confirm));
        ShowMapOfCarActivity map = open(nextStarted(a));
        MapView mapView = map.findViewById(R.id.map);
        // The map's first child is the car's info window, added once the first fix has arrived.
        waitUntil(() -> mapView.getChildCount() > 0 && mapView.getChildAt(0).getVisibility() == View.VISIBLE);
        View info = mapView.getChildAt(0);
        String label = ((TextView) ((ViewGroup) info).getChildAt(0)).getText().toString();
        assertTrue(label, label.startsWith("车牌号： 京C24680\n时间："));
        // A fix time read as zero would print a 1970 date, so its absence shows the real fix time
        // was used.
        assertFalse(label, label.contains("1970-"));
        // Position of the marker's window at the first fix, to be compared after later polls.
        int[] first = {info.getLeft(), info.getTop()};
        waitUntil(() -> {
            // Each poll advances the main looper's clock by 500 ms, so the screen's polling timer
            // fires and the next fix can move the window.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            View now = mapView.getChildAt(0);
            return now != null && (now.getLeft() != first[0] || now.getTop() != first[1]);
        });
        // the fifth fix has the track corrected, which clears the map: the car comes back on it
        waitUntil(() -> {
            // Larger steps of 2 s per poll, until the map screen toasts "onFinished".
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            return "onFinished".equals(ShadowToast.getTextOfLatestToast());
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // After a short settle exactly one child is left, the car's window, drawn again after the
        // clear.
        assertEquals(1, mapView.getChildCount());
    }

    @Test
    public void locatingBeforeTheFirstFixWaitsForIt() {
        OrderInfoActivity a = order("5");
        // without a network no fix comes
        shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        click(a.findViewById(R.id.orderStatus_confirm));
        ShowMapOfCarActivity map = open(nextStarted(a));
        ViewGroup mapView = map.findViewById(R.id.map);
        // The second child of the map's parent is the locate control, tapped before any fix
        // exists.
        click(((ViewGroup) mapView.getParent()).getChildAt(1));
        // Nothing is drawn on the map: the locate request waits for a fix instead of placing
        // anything.
        assertEquals(0, mapView.getChildCount());
    }

    @Test
    public void confirmingTheHandoverMovesTheOrderTo5() {
        // Status 4 is the handover step, where the confirm button sends the confirmation.
        OrderInfoActivity a = order("4");
        click(a.findViewById(R.id.orderStatus_confirm));
        // The "status" preference changes only after the screen has reloaded the order, so this
        // waits for the whole round trip.
        waitUntil(() -> "5".equals(PrefsHelper.getInstance().getValue("status", "")));
        // The server's copy of the order moved as well, not just the screen.
        assertEquals("5", server.orderStatus(a.getIntent().getStringExtra("orderNo")));
        assertEquals(OrderStatus.getStatusName("5"), text(a, R.id.orderStatus_status));
    }

    @Test
    public void confirmingTheReturnMovesTheOrderTo12() {
        // Status 11 is the return step; the same flow must end at 12.
        OrderInfoActivity a = order("11");
        click(a.findViewById(R.id.orderStatus_confirm));
        waitUntil(() -> "12".equals(PrefsHelper.getInstance().getValue("status", "")));
        assertEquals("12", server.orderStatus(a.getIntent().getStringExtra("orderNo")));
        assertEquals(OrderStatus.getStatusName("12"), text(a, R.id.orderStatus_status));
    }

    @Test
    public void refusedConfirmationsShowTheServersText() {
        // Each pass opens its own order screen; both stay in opened until close.
        for (String status : new String[]{"4", "11"}) {
            OrderInfoActivity a = order(status);
            // another client confirmed first: the server refuses this tap
            String sure = status.equals("4") ? "go" : "ret";
            // Confirms through the API first with the same token, so the order has already moved
            // on when the button is tapped.
            assertEquals("200", TestSupport.api("POST", "order/client/" + sure + "/clientSure?orderNo=" + a.getIntent().getStringExtra("orderNo"),
                    StandInServer.TOKEN, null).get("code").getAsString());
            click(a.findViewById(R.id.orderStatus_confirm));
            // The two paths show different texts: at 4 the toast carries a "400" prefix and at 11
            // it does not; each is asserted as the screen shows it.
            waitUntil(() -> (status.equals("4") ? "400订单状态不允许此操作" : "订单状态不允许此操作").equals(TestSupport.toastText()));
        }
    }

    /**
     * Opens the order at status 12, taps confirm to bring up the payment choice popup and picks
     * Alipay.
     */
    private OrderInfoActivity payWithAlipay() {
        OrderInfoActivity a = order("12");
        // Cleared so a later "12" in the preference can only come from a reload after payment.
        PrefsHelper.getInstance().putValue("status", ""); // set again by a reload
        click(a.findViewById(R.id.orderStatus_confirm));
        click(popup().findViewById(R.id.alipay_layout));
        return a;
    }

    @Test
    public void unpaidAlipayIsShownAndTheOrderStaysAt12() {
        OrderInfoActivity a = payWithAlipay();
        // PayTask is not told to answer paid here, so the screen toasts pay_cancle.
        waitUntil(() -> a.getString(R.string.pay_cancle).equals(ShadowToast.getTextOfLatestToast()));
        // A payment that was not made leaves the server's order where it was.
        assertEquals("12", server.orderStatus(a.getIntent().getStringExtra("orderNo")));
    }

    @Test
    public void weChatIsAskedForAndTheServersAnswerShown() {
        OrderInfoActivity a = order("12");
        click(a.findViewById(R.id.orderStatus_confirm));
        View choice = popup();
        click(choice.findViewById(R.id.wx_layout));
        // Choosing WeChat closes the choice popup before the request answers.
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        // The toast is the server's own refusal text.
        waitUntil(() -> "暂不支持该支付方式".equals(TestSupport.toastText()));
    }

    @Test
    public void paidAlipayReloadsTheOrder() {
        // Makes the payment call answer paid, for this test only.
        PayTask.answerPaidForTest(true);
        OrderInfoActivity a = payWithAlipay();
        // Both must hold: the success toast and a reload that wrote the status back as "12".
        waitUntil(() -> a.getString(R.string.pay_success).equals(ShadowToast.getTextOfLatestToast())
                && "12".equals(PrefsHelper.getInstance().getValue("status", "")));
    }

    @Test
    public void alipayAnsweringAfterTheScreenClosedIsDropped() throws InterruptedException {
        // Holds the payment on its own thread until the order screen has been destroyed.
        CountDownLatch closed = new CountDownLatch(1);
        AtomicReference<Thread> paying = new AtomicReference<>();
        // Anything thrown on the paying thread after the release ends up here instead of being
        // lost.
        AtomicReference<Throwable> crash = new AtomicReference<>();
        // Runs on the thread that performs the payment, while the payment is in progress.
        PayTask.whilePayingForTest(() -> {
            Thread.currentThread().setUncaughtExceptionHandler((t, e) -> crash.set(e));
            paying.set(Thread.currentThread());
            try {
                closed.await();
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
        payWithAlipay();
        // Waits until the payment has begun, so the screen is destroyed mid-payment.
        waitUntil(() -> paying.get() != null);
        // Index 0 is the order screen, the first one opened; removing it keeps close from
        // destroying it a second time.
        opened.remove(0).pause().stop().destroy();
        closed.countDown();
        // Up to 5 s for the payment thread to deliver its answer and finish.
        paying.get().join(5_000);
        // The late answer must reach a destroyed screen without throwing.
        assertNull(crash.get());
    }

    /**
     * At status 13 the confirm button opens the rating screen, which is returned already set up.
     */
    private RratingActivity rating(OrderInfoActivity a) {
        click(a.findViewById(R.id.orderStatus_confirm));
        return open(nextStarted(a));
    }

    private static void confirm(RratingActivity r) {
        // The send button has no id of its own: it is the last child of the form that holds the
        // Rrat_size view.
        ViewGroup form = (ViewGroup) r.findViewById(R.id.Rrat_size).getParent();
        click(form.getChildAt(form.getChildCount() - 1));
    }

    @Test
    public void ratingSendsStarsAndCommentThenReturnsHome() {
        OrderInfoActivity a = order("13");
        RratingActivity r = rating(a);
        // Picks a star rating by tapping Img4.
        click(r.findViewById(R.id.Img4));
        ((TextView) r.findViewById(R.id.Rrat_edit)).setText("准时，车况说明清楚");
        confirm(r);
        // Sending the rating opens the success screen.
        Activity done = open(nextStarted(r));
        assertTrue(r.isFinishing());
        assertTrue(done instanceof RratingSuccessActivity);
        // The server marks the order as commented, with isComment "1".
        assertEquals("1", TestSupport.api("GET", "order/" + server.orderNoAt("13"), StandInServer.TOKEN, null)
                .getAsJsonObject("data").get("isComment").getAsString());
        ViewGroup page = (ViewGroup) done.findViewById(R.id.Rrat_success_hint).getParent();
        // The success page's last child goes home, which also finishes the order screen beneath
        // it.
        click(page.getChildAt(page.getChildCount() - 1));
        assertTrue(a.isFinishing());
    }

    /** A push of an order event reaching the screen, as JPush delivers it. */
    private static void push(Activity a, String message, String orderNo, String status) {
        // The category must match the app's package for the screen's receiver to take it; the
        // extra is the order event JSON with orderNo, status and operate.
        a.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).addCategory("com.telnezo.www")
                .putExtra(JPushInterface.EXTRA_MESSAGE, message)
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"orderNo\":\"" + orderNo + "\",\"status\":\"" + status + "\",\"operate\":\"ORDER_EVENT\"}"));
        // Runs the receiver and whatever dialog it shows before the caller reads them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aRatingPushOnTheOrderScreenOpensTheRatingOfThatOrder() {
        OrderInfoActivity a = order("13");
        String orderNo = server.orderNoAt("13");
        // A completion push for the order that is already shown, at status 13.
        push(a, "订单已完成，请评价", orderNo, "13");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.order_hint_ensure));
        RratingActivity r = open(nextStarted(a));
        // The rating screen received the pushed order's number.
        assertEquals(orderNo, ReflectionHelpers.getField(r, "orderNo"));
    }

    @Test
    public void ratingWithoutCommentOrStarsShowsTheScreensMessage() {
        RratingActivity r = rating(order("13"));
        // Sending with neither comment nor stars reports the missing comment first.
        confirm(r);
        assertEquals(r.getString(R.string.comment_no), ShadowToast.getTextOfLatestToast());
        ((TextView) r.findViewById(R.id.Rrat_edit)).setText("很好");
        // With a comment but still no stars, the screen moves on to the missing grade.
        confirm(r);
        assertEquals(r.getString(R.string.grade_no), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reviewPhotosLoadAndATapOpensThatPicture() {
        OrderInfoActivity a = order("9");
        // leave_two exists only once the leave photos have loaded.
        waitUntil(() -> a.findViewById(R.id.leave_two) != null);
        for (int id : new int[]{R.id.orderinfo_carpic, R.id.orderinfo_damagepic, R.id.orderinfo_preciouspic,
                R.id.orderinfo_placepic, R.id.orderinfo_leavepic})
            assertEquals(View.VISIBLE, a.findViewById(id).getVisibility());
        // The car photo list always has six slots.
        assertEquals(6, ((RecyclerView) a.findViewById(R.id.car_fm_recyclerView)).getAdapter().getItemCount());

        // The second leave photo, so the started intent carries position 1.
        click(a.findViewById(R.id.leave_two));
        Intent show = nextStarted(a);
        assertEquals(1, ((PicInfoShow) show.getSerializableExtra("ShowPic")).getPosition());
        PhotoViewActivity photo = open(show);
        // Position 1 of three pictures shows as "2/3".
        assertEquals("2/3", text(photo, R.id.images_index));
        ViewPager pager = photo.findViewById(R.id.images_view);
        // The pager holds all three pages, and each image has loaded.
        waitUntil(() -> pager.getChildCount() == 3 && IntStream.range(0, 3)
                .allMatch(i -> ((ImageView) pager.getChildAt(i).findViewById(R.id.iv_main_pic)).getDrawable() != null));

        // a car photo, found by its own address
        RecyclerView cars = a.findViewById(R.id.car_fm_recyclerView);
        // The second car photo opens at "2/6" among the six car photos.
        click(cars.getChildAt(1).findViewById(R.id.carItem_img));
        assertEquals("2/6", text(open(nextStarted(a)), R.id.images_index));

        // a reload with only the rear and trunk photos: six slots, the head's row keeps no photo
        waitUntil(() -> ((ImageView) cars.getChildAt(0).findViewById(R.id.carItem_img)).getDrawable() != null);
        ((CarPicFragment) a.getSupportFragmentManager().findFragmentById(R.id.orderinfo_carpic)).setPics(new Gson().fromJson(
                "[{\"type\":\"CODE\",\"site\":\"TAIL\",\"url\":\"t.png\"},{\"type\":\"CODE\",\"site\":\"TRUNK\",\"url\":\"k.png\"}]",
                new TypeToken<List<OrderImageBean>>() {}.getType()));
        // Lets the list rebind to the new pictures.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(6, cars.getChildCount());
        assertNull(((ImageView) cars.getChildAt(0).findViewById(R.id.carItem_img)).getDrawable());
        // The sixth slot is the trunk; with only tail and trunk photos it is the second of two, so
        // "2/2".
        click(cars.getChildAt(5).findViewById(R.id.carItem_img));
        assertEquals("2/2", text(open(nextStarted(a)), R.id.images_index));
    }

    @Test
    public void aFirstPictureThatFailsToLoadTakesItsLoadingDialogAway() {
        // A file the server does not have, so the load fails.
        String missing = "http://" + RetrofitClient.HOST + ":" + RetrofitClient.PORT + "/missing.png";
        // One picture, shown from position 0.
        open(new Intent(RuntimeEnvironment.getApplication(), PhotoViewActivity.class).putExtra("ShowPic",
                new PicInfoShow(Collections.singletonList(new OrderImageBean(null, 1, null, "CODE", missing)), 0)));
        // The loading dialog is dismissed even though the picture never loaded.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void serviceIconOpensTheServicePage() {
        OrderInfoActivity a = order("2");
        // img_confirm is the service icon, which opens the web screen.
        click(a.findViewById(R.id.img_confirm));
        WebViewActivity web = open(nextStarted(a));
        assertTrue(TestSupport.page(web.findViewById(R.id.user_rule_web)).contains("<h3>在线客服</h3>"));
    }
}
