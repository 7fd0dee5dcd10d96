/*
 * One test that goes through every activity declared for the app's package. Each activity gets the
 * extras, sticky events or stored values its caller would provide, is opened through Robolectric,
 * waits for its network calls to finish and is then closed. Errors are collected per screen
 * instead of stopping the loop, including RxJava errors raised in request callbacks. At the end
 * the test fails with one line per broken screen. settle judges a screen finished by watching
 * RetrofitClient's OkHttp dispatcher until it stays idle.
 */
package com.telnezo.www;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.telnezo.www.Event.OCRFirstPicEvent;
import com.telnezo.www.Event.RratOrderNoEvent;
import com.telnezo.www.Event.ShowMapOfCarEvent;
import com.telnezo.www.Event.WebViewEvent;
import com.telnezo.www.Okhttp.RetrofitClient;
import com.telnezo.www.Okhttp.api.bean.CarInfo;
import com.telnezo.www.Okhttp.api.bean.OrderImageBean;
import com.telnezo.www.Okhttp.api.bean.PicInfoShow;
import com.telnezo.www.Okhttp.api.bean.QueryData;
import com.telnezo.www.Okhttp.api.bean.TransferCarInfoBean;
import com.telnezo.www.Okhttp.api.impl.ApiRequest;
import com.telnezo.www.Utils.PrefsHelper;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import io.reactivex.plugins.RxJavaPlugins;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.StandInServer;

/**
 * Opens every activity of the manifest, signed in as the seeded user, with what its caller hands it
 * (intent extras, sticky events, stored values), lets its requests to the stand-in server finish and
 * closes it. Fails on a missing resource or class, or a crash.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void everyScreenOpens() throws Exception {
        StandInServer server = TestSupport.server();
        TestSupport.signIn(StandInServer.TOKEN, StandInServer.REFRESH_TOKEN);
        // A stored value read by screens; it must come after server(), which clears the stored
        // values.
        PrefsHelper.getInstance().putValue("OpenCarType", "reservation");
        // Fetches one car record with a blocking call, so the sticky events below carry data the
        // server knows.
        QueryData car = ApiRequest.api().getCarInfo(StandInServer.CAR_PASS).blockingFirst().getData();
        // A small non-empty file, so the OCR screen gets a photo path that exists.
        File photo = File.createTempFile("licence", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        List<String> failures = new ArrayList<>();
        // errors thrown in a request's callback end here, not in the test
        List<Throwable> thrown = Collections.synchronizedList(new ArrayList<>());
        // Replaces RxJava's default handling, which would hand such errors to the thread's
        // uncaught-exception handler; resetRx puts it back after the test.
        RxJavaPlugins.setErrorHandler(thrown::add);
        for (ActivityInfo info : RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            // Simple class name, for example a.b.OrderInfoActivity gives OrderInfoActivity; it
            // picks the inputs below and labels failures.
            String name = info.name.substring(info.name.lastIndexOf('.') + 1);
            Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), info.name);
            // Drops sticky events left by the previous screen, so each screen receives only its
            // own.
            EventBus.getDefault().removeAllStickyEvents();
            EventBus bus = EventBus.getDefault();
            // Screens not listed here get a plain intent.
            switch (name) {
                case "CheckCarInfoActivity": case "BookingCarActivity": case "CarViolationActivity":
                case "ViolationHistoryActivity": bus.postSticky(car); break;
                case "OCRMessageActivity": bus.postSticky(new OCRFirstPicEvent(photo.getPath(), "Android_userCar1")); break;
                case "InsuranceInfoActivity": bus.postSticky(new TransferCarInfoBean("Android_userCar3", "Android_userCar4",
                        "Android_userCar1", "Android_userCar2", "Android_userCar5", new CarInfo("标准牌BZ7150", "2019-05-01",
                        "非营运", "E12345", "京A99999", "王先生", "北京市", "1556640000000", "LSVAB1234C5678901", "小型轿车"))); break;
                // Order numbers come from the server through orderNoAt, so they exist in its data.
                case "OrderInfoActivity": intent.putExtra("orderNo", server.orderNoAt("12")); break;
                case "ShowMapOfCarActivity": bus.postSticky(new ShowMapOfCarEvent(server.orderNoAt("5"), car.getPlateNo(), "5")); break;
                case "PhotoViewActivity": intent.putExtra("ShowPic", new PicInfoShow(Collections.singletonList(
                        new OrderImageBean("", 0, "", "", car.getOriginalFront())), 0)); break;
                case "RratingActivity": bus.postSticky(new RratOrderNoEvent(server.orderNoAt("13"))); break;
                case "WebViewActivity": bus.postSticky(new WebViewEvent("http://" + RetrofitClient.HOST + "/news/protocol.html")); break;
                default:
            }
            try {
                // setup drives create, start and resume and makes the window visible, so a missing
                // layout, resource or class throws at this point.
                @SuppressWarnings("unchecked")
                ActivityController<Activity> controller = Robolectric.buildActivity((Class<Activity>) Class.forName(info.name), intent).setup();
                settle();
                // The closing lifecycle runs too, so teardown code is exercised as well.
                controller.pause().stop().destroy();
                // The lambda throws on the first collected Rx error, which makes that error this
                // screen's failure.
                thrown.forEach(e -> { throw new AssertionError(e); });
            } catch (Throwable e) {
                // Throwable is caught rather than Exception, so errors such as
                // NoClassDefFoundError and assertion failures are recorded and the loop goes on.
                failures.add(name + ": " + e);
            }
            // Cleared outside the try, so an error from one screen is never blamed on the next.
            thrown.clear();
        }
        // All failures go into one message, one per line; the test passes only when every screen
        // opened.
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }

    @After
    public void resetRx() {
        // Restores RxJava's default error handling for later tests in the same JVM.
        RxJavaPlugins.reset();
    }

    /** Runs the main looper until the screen's requests (and those they chain) have come back, at most 10 s. */
    private static void settle() throws Exception {
        // Reads the private OkHttp client by reflection to get at its dispatcher.
        Field client = RetrofitClient.class.getDeclaredField("okHttpClient");
        client.setAccessible(true);
        Dispatcher dispatcher = ((OkHttpClient) client.get(RetrofitClient.getInstance())).dispatcher();
        long end = System.currentTimeMillis() + 10_000;
        // Needs five passes in a row with no running call, 20 ms apart. A callback that starts a
        // chained request resets the count: if calls end on pass 3 and another starts, quiet goes
        // back to 0.
        for (int quiet = 0; quiet < 5; Thread.sleep(20)) {
            if (System.currentTimeMillis() > end) throw new AssertionError("requests still running after 10 s");
            shadowOf(Looper.getMainLooper()).idle();
            quiet = dispatcher.runningCallsCount() == 0 ? quiet + 1 : 0;
        }
    }
}
