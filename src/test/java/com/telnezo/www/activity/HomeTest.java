/*
 * Drives MainActivity under Robolectric against a StandInServer and checks the screen through the
 * activity's fields and Robolectric shadows. setUp signs in and seeds the preferences so that, by
 * default, the update check finds nothing newer. Each test then calls home, which can grant
 * PERMISSIONS first, builds the activity through setup and waits for the order list to fill.
 * Helpers reach list rows by position, find views by their text, read which activity was started
 * next and query the server with the signed-in token. Only home sets controller and main, so every
 * test that touches them calls home first.
 */
package com.telnezo.www.activity;

import static com.telnezo.www.TestSupport.click;
import static com.telnezo.www.TestSupport.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telnezo.www.Adapter.PictureAdapter;
import com.telnezo.www.Okhttp.RetrofitClient;
import com.telnezo.www.R;
import com.telnezo.www.TestSupport;
import com.telnezo.www.Utils.PrefsHelper;
import com.telnezo.www.View.GpsEnableDialog;
import com.telnezo.www.View.MyViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import cn.jpush.android.api.JPushInterface;
import standin.StandInServer;

/** MainActivity's jobs: home list and web views, update, permission prompts, drawer, push. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * The order must match what MainActivity requests, because
     * permissionsRequestedThenGpsAndNotificationPrompts compares the requested array element by
     * element; home(true) grants exactly these six.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA};
    private static final String SERVER = RetrofitClient.HOST + ":" + RetrofitClient.PORT, PAGES = RetrofitClient.PAGES + "/news/";
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private StandInServer server;

    @Before
    public void setUp() {
        // The server is started before anything else, so the activity built later can have its
        // list and update requests answered.
        server = TestSupport.server();
        PrefsHelper prefs = PrefsHelper.getInstance();
        // Both tokens are stored here; api() later sends the same TOKEN, so after logout it sees
        // the server's rejection.
        TestSupport.signIn(StandInServer.TOKEN, StandInServer.REFRESH_TOKEN);
        prefs.putValue("phone", StandInServer.PHONE);
        // as the start stores the stand-in's newest version (the app's own)
        prefs.putValue("isMust", "0");
        prefs.putValue("version", "1.0");
        // The update download reads this address;
        // updateDownloadsThenRefusesAFileNotSignedAsThisApp compares the cached file with a fresh
        // GET of the same path.
        prefs.putValue("loadUrl", SERVER + "/app/update.apk");
    }

    private void home(boolean granted) {
        // Permissions are granted before setup so they are already in place when the activity is
        // created; home(false) leaves them ungranted so the activity's request can be captured.
        if (granted) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // More than three items means at least one order row has arrived, because the banner, menu
        // and news rows already count as three.
        TestSupport.waitUntil(() -> main.recyclerView.getAdapter().getItemCount() > 3);
    }

    private View row(int position) {
        // Scrolling and then idling the main looper lets RecyclerView lay out the row; without it
        // the view holder of an off-screen position is null and the next line throws.
        main.recyclerView.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return main.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the given string, or
     * null; contentEquals compares CharSequence content, so styled text still matches.
     */
    private static View byText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = byText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private String started() {
        // This throws if nothing was started, since getComponent is called on the result; the
        // short name is relative to the package, e.g. .activity.QueryCarActivity.
        return TestSupport.nextStarted(main).getComponent().getShortClassName();
    }

    /** The stand-in's answer code to a request of the signed-in user. */
    private static String api(String method, String path) {
        // Only the code field of the JSON answer is read: "200" on success, or "401" once the
        // token is no longer accepted.
        return TestSupport.api(method, path, StandInServer.TOKEN, null).get("code").getAsString();
    }

    /** Frames drawn as the renderer would: the drawer slides in computeScroll. */
    private void frames() {
        // A 1x1 bitmap is enough, because only the draw pass matters and not the pixels it leaves.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        // Forty steps of 25 ms advance the clock by one second, with a draw after each step, so
        // the drawer's slide finishes in either direction.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            main.getWindow().getDecorView().draw(canvas);
        }
    }

    @Test
    public void homeShowsOngoingOrdersWebViewsAndMenu() {
        home(true);
        // SO01..SO12 (status <= 12) newest first, not SO13; around them the two web views and the menu
        assertEquals(8 + 3, main.recyclerView.getAdapter().getItemCount());
        assertEquals("请确认交车", text(row(6), R.id.query_order_status));
        assertEquals("订单待支付", text(row(2), R.id.query_order_status));
        // Tapping the order block of row 2 opens its details and passes that row's order number.
        click(row(2).findViewById(R.id.orderinfo_layout));
        assertEquals("SO12", TestSupport.nextStarted(main).getStringExtra("orderNo"));
        WebView banner = row(0).findViewById(R.id.webview_banner), news = row(10).findViewById(R.id.webview_banner);
        assertEquals(PAGES + "clientbanner.html", shadowOf(banner).getLastLoadedUrl());
        assertEquals(PAGES + "clientnews.html", shadowOf(news).getLastLoadedUrl());
        assertTrue(TestSupport.page(banner).contains("代驾验车 省心省时"));
        assertTrue(TestSupport.page(news).contains("<h3>服务公告</h3>"));
        // the pages come over plain HTTP and need no script: none runs, and no HTTP part joins an HTTPS page
        for (WebView view : new WebView[]{banner, news}) {
            assertFalse(view.getSettings().getJavaScriptEnabled());
            assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, view.getSettings().getMixedContentMode());
        }
        // a link tapped: the web view asks the client the app installed
        assertTrue(shadowOf(news).getWebViewClient().shouldOverrideUrlLoading(news, PAGES + "n1.html"));
        // TestSupport.open builds the started activity from its intent, so that activity's own web
        // view can be checked.
        WebViewActivity page = TestSupport.open(TestSupport.nextStarted(main));
        assertEquals(PAGES + "n1.html", shadowOf(page.mWebView).getLastLoadedUrl());
        assertFalse(page.mWebView.getSettings().getJavaScriptEnabled());

        // SO04's hand-over confirmed and SO12 paid, then the list pulled: the refresh layout calls the
        // listener the screen installed; the list is one row shorter
        assertEquals("200", api("POST", "order/client/go/clientSure?orderNo=SO04"));
        // paid is true once the server has recorded the payment; the screen is not told, so
        // onRefresh has to reload the list.
        assertTrue(server.paid("SO12"));
        main.onRefresh();
        // Waiting on both conditions makes sure the reload has finished and the new data is bound,
        // not only that the spinner stopped.
        TestSupport.waitUntil(() -> !main.mainRefreshView.isRefreshing() && "车辆正在前往验车场".equals(text(row(5), R.id.query_order_status)));
        assertEquals(7 + 3, main.recyclerView.getAdapter().getItemCount());
        // With seven orders the news row moves from position 10 to 9 (rows 0 and 1, then orders at
        // 2 to 8).
        assertEquals(View.VISIBLE, row(9).findViewById(R.id.webview_banner).getVisibility());

        // Both menu entries open the same QueryCarActivity; only the OpenCarType preference
        // written before the start tells them apart.
        click(row(1).findViewById(R.id.layout_car));
        assertEquals(".activity.QueryCarActivity", started());
        assertEquals("reservation", PrefsHelper.getInstance().getValue("OpenCarType", ""));
        click(row(1).findViewById(R.id.layout_Illega));
        assertEquals(".activity.QueryCarActivity", started());
        assertEquals("Violation", PrefsHelper.getInstance().getValue("OpenCarType", ""));
    }

    @Test
    public void listTakesAVerticalDragAfterASmallSidewaysJitterAndPausesPictures() {
        home(true);
        // All events share the down time t; x first moves by 3 px with y unchanged, then y moves
        // by 200 px.
        long t = SystemClock.uptimeMillis();
        main.recyclerView.onInterceptTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        main.recyclerView.onInterceptTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 103, 400, 0));
        // The small sideways move alone is not taken, but the following 200 px vertical move is,
        // so the list intercepts and scrolls.
        assertTrue(main.recyclerView.onInterceptTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 103, 200, 0)));
        // Glide requests tied to the activity are paused while the list is being dragged.
        assertTrue(Glide.with(main).isPaused());
    }

    /** The banner pager over its pictures: one picture is shown; two scroll on after a cancelled touch, one thread at a time, until the pager is taken away. */
    @Test
    public void bannerPagerShowsOnePictureAndScrollsOnUntilRemoved() {
        // A plain Activity hosts the pagers, so no MainActivity behaviour interferes.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ViewPager single = new ViewPager(host);
        ImageView only = new ImageView(host);
        host.setContentView(single);
        single.setAdapter(new PictureAdapter(List.of(only)));
        shadowOf(Looper.getMainLooper()).idle();
        single.setCurrentItem(1);  // a swipe
        // With one picture the adapter keeps a single child even after the move to item 1, so the
        // same ImageView stays shown.
        assertEquals(1, single.getChildCount());
        assertSame(only, single.getChildAt(0));

        List<ImageView> pictures = List.of(new ImageView(host), new ImageView(host));
        MyViewPager pager = new MyViewPager(host);
        pager.setImages(pictures);
        pager.setDots(List.of(new ImageView(host), new ImageView(host)));
        pager.setAdapter(new PictureAdapter(pictures));
        host.setContentView(pager);
        // Attaching the pager to the window starts exactly one scrolling thread.
        assertEquals(1, scrollThreads());
        long t = SystemClock.uptimeMillis();
        pager.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // A cancel ends the touch the way a lift does; afterwards the automatic scrolling carries
        // on and reaches item 1.
        pager.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_CANCEL, 10, 10, 0));
        TestSupport.waitUntil(() -> pager.getCurrentItem() == 1);
        // Replacing the content detaches the pager, which must stop its thread; the wait fails
        // while any MyViewPager run frame is still live.
        host.setContentView(new View(host));
        TestSupport.waitUntil(() -> scrollThreads() == 0);
    }

    /**
     * Counts live threads whose stack has a run method in MyViewPager or in any class whose name
     * starts with it, such as inner or anonymous classes.
     */
    private static long scrollThreads() {
        return Thread.getAllStackTraces().keySet().stream().filter(th -> Arrays.stream(th.getStackTrace())
                .anyMatch(f -> f.getClassName().startsWith(MyViewPager.class.getName()) && f.getMethodName().equals("run"))).count();
    }

    @Test
    public void updateDownloadsThenRefusesAFileNotSignedAsThisApp() throws Exception {
        // A stored version of 2.0, above the app's own, makes the check offer an update; isMust
        // "1" makes it compulsory, which is why the dialog below is not cancelable.
        PrefsHelper.getInstance().putValue("version", "2.0");
        PrefsHelper.getInstance().putValue("isMust", "1");
        home(true);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("温馨提示", text(dialog, R.id.gps_title));
        assertFalse(shadowOf(dialog).isCancelable());
        // Confirming starts the download behind a progress dialog that closes when the download is
        // done.
        click(dialog.findViewById(R.id.gps_open));
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        TestSupport.waitUntil(() -> !progress.isShowing());
        assertEquals(100, progress.getProgress());
        byte[] served = TestSupport.http("GET", "http://" + SERVER + "/app/update.apk", null, null);
        // The cached file equals what the server serves, so the download completed; the toast
        // shows it was still refused at the signature check, and no installer is started.
        assertArrayEquals(served, Files.readAllBytes(new File(main.getCacheDir(), "update.apk").toPath()));
        assertEquals("安装包校验失败", TestSupport.toastText());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void permissionsRequestedThenGpsAndNotificationPrompts() {
        home(false);
        // With nothing granted, the activity requests all six permissions in PERMISSIONS order and
        // shows no GPS dialog yet.
        assertArrayEquals(PERMISSIONS, shadowOf(main).getLastRequestedPermission().requestedPermissions);
        assertFalse(ShadowDialog.getLatestDialog() instanceof GpsEnableDialog);
        // granted, with GPS off
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        LocationManager location = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        // A zero-filled result array reports every permission as granted, since PERMISSION_GRANTED
        // is 0.
        main.onRequestPermissionsResult(0, PERMISSIONS, new int[PERMISSIONS.length]);
        // The prompts are checked on resume, so pause followed by resume runs the checks again.
        controller.pause().resume();
        assertEquals(main.getString(R.string.open_gps), text(ShadowDialog.getLatestDialog(), R.id.gps_title));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.gps_open));
        // The GPS prompt's button opens the system location settings.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, TestSupport.nextStarted(main).getAction());
        // GPS on, notifications off
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        // With GPS now on, the next resume moves on to the notification prompt.
        controller.pause().resume();
        assertEquals(main.getString(R.string.open_msg), text(ShadowDialog.getLatestDialog(), R.id.gps_title));
    }

    @Test
    public void permissionsDeniedThenGrantedInAppSettingsBringBackTheGpsPrompt() {
        home(false);
        LocationManager location = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        int[] denied = new int[PERMISSIONS.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        // With every permission denied, the next resume shows an AlertDialog whose positive button
        // opens the app's details settings.
        main.onRequestPermissionsResult(0, PERMISSIONS, denied);
        controller.pause().resume();
        AlertDialog deniedDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        click(deniedDialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, TestSupport.nextStarted(main).getAction());
        // all granted in the app's settings, then back
        controller.pause();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        controller.resume();
        assertEquals(main.getString(R.string.open_gps), text(ShadowDialog.getLatestDialog(), R.id.gps_title));
    }

    @Test
    public void drawerEntriesAndLogout() {
        home(true);
        // Drawer entries are searched in the header view, while main-screen entries are searched
        // in the whole decor view.
        View header = main.navigationView.getHeaderView(0), screen = main.getWindow().getDecorView();
        assertEquals(StandInServer.PHONE, text(header, R.id.main_left_phone));
        click(byText(screen, main.getString(R.string.main_menu)));
        frames();
        assertTrue(main.drawerLayout.isDrawerOpen(Gravity.START));
        // Back with the drawer open only closes the drawer; no toast appears.
        main.onBackPressed();
        frames();
        assertFalse(main.drawerLayout.isDrawerOpen(Gravity.START));
        assertNull(ShadowToast.getLatestToast());

        click(byText(header, main.getString(R.string.main_left_car)));
        assertEquals(".activity.QueryCarActivity", started());
        assertEquals("Car", PrefsHelper.getInstance().getValue("OpenCarType", ""));
        click(byText(header, main.getString(R.string.main_left_coupon)));
        assertEquals(".activity.QueryCouponActivity", started());
        click(byText(screen, main.getString(R.string.main_message)));
        assertEquals(".activity.SystemMessageActivity", started());

        // The settings entry shows a confirm dialog; confirming starts login and finishes the
        // activity.
        click(byText(header, main.getString(R.string.main_left_setting)));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.order_hint_ensure));
        assertEquals(".activity.LoginActivity", started());
        assertTrue(main.isFinishing());
        // The server now answers 401 to the old token, so logout also ended the session on the
        // server.
        assertEquals("401", api("GET", "order/client/list"));
    }

    private static void push(String message, String extra) {
        // Broadcast shaped like a push message: the category is the app's package, and the extra
        // is JSON with an operate key.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
                .addCategory("com.telnezo.www").putExtra(JPushInterface.EXTRA_TITLE, "通知")
                .putExtra(JPushInterface.EXTRA_MESSAGE, message).putExtra(JPushInterface.EXTRA_EXTRA, extra));
        // Idling delivers the broadcast and lets the dialog show before the test reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pushShowsOrderDialog() {
        home(true);
        // operate SHOW only displays the message; cancelling sets Event to "true" and starts
        // nothing.
        push("系统通知", "{\"operate\":\"SHOW\"}");
        assertEquals("系统通知", text(ShadowDialog.getLatestDialog(), R.id.order_hint));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.order_hint_cancle));
        assertEquals("true", PrefsHelper.getInstance().getValue("Event", ""));
        assertNull(shadowOf(main).getNextStartedActivity());

        // ORDER_EVENT carries an order number; confirming opens the details of that order.
        push("司机已到达", "{\"orderNo\":\"SO03\",\"status\":\"3\",\"operate\":\"ORDER_EVENT\"}");
        assertEquals("司机已到达", text(ShadowDialog.getLatestDialog(), R.id.order_hint));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.order_hint_ensure));
        Intent next = TestSupport.nextStarted(main);
        assertEquals(".activity.OrderInfoActivity", next.getComponent().getShortClassName());
        assertEquals("SO03", next.getStringExtra("orderNo"));
        assertEquals("true", PrefsHelper.getInstance().getValue("Event", ""));
    }
}
