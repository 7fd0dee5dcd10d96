/*
 * Static helpers shared by the Robolectric tests and RunApp. server() starts one StandInServer per
 * JVM and resets it along with the app-wide singletons it touches: the stored values, the PayTask
 * hooks and EventBus. waitUntil pumps the main looper while requests finish on other threads, and
 * nextStarted and open build on it to follow screen changes. The rest read texts from views and
 * toasts or talk to the server over plain HttpURLConnection, returning reply bodies even for error
 * statuses.
 */
package com.telnezo.www;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telnezo.www.Okhttp.RetrofitClient;
import com.telnezo.www.Utils.PrefsHelper;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/** Shared by the tests and the start: the stand-in server on 127.0.0.1 (port telnezo.port) and waiting on the main looper. */
public final class TestSupport {

    /**
     * Null until the first server() call, then kept for the life of the JVM, so later tests reuse
     * the same running server.
     */
    private static StandInServer server;

    private TestSupport() {
    }

    /**
     * Starts the stand-in server once per JVM and puts its seed state back. Also clears the app's
     * stored values (PrefsHelper keeps one instance for the whole JVM), puts the Alipay stand-in
     * back to unpaid at once and gives the test a new default EventBus: screens of earlier tests stay
     * registered on the old one and would take this test's sticky events.
     */
    public static StandInServer server() {
        if (server == null) {
            // The port comes from the telnezo.port system property when it is set.
            server = StandInServer.start(Integer.getInteger("telnezo.port", 8802));
        }
        // Runs on every call, not only the first, so each test starts from the same seed.
        server.reset();
        PrefsHelper.getInstance().clearAll();
        PayTask.answerPaidForTest(false);
        PayTask.whilePayingForTest(null);
        try {
            // Clearing the static defaultInstance makes the next EventBus.getDefault() build a new
            // bus.
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            // A reflection failure stops the test instead of letting it run on the old shared bus.
            throw new AssertionError(e);
        }
        return server;
    }

    /**
     * For tests that only read from the stand-in: starts it unless the tests of another Robolectric
     * sandbox (another graphics mode) in this JVM already serve its port.
     */
    public static void serving() {
        try {
            // When start throws, the field stays null and the resets after it are skipped, so a
            // later call tries to start the server again.
            server();
        } catch (IllegalStateException servedByAnotherSandbox) {
            // the port is bound by the server of the other sandbox, which serves the same seed
        }
    }

    /** Runs the main looper until the condition holds (requests run on other threads), at most 10 s. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        // Idles once before the first check, so callbacks that were already posted count.
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                // The latest toast goes into the message to help show why the condition never
                // held.
                throw new AssertionError("timed out waiting; last toast: " + ShadowToast.getTextOfLatestToast());
            }
            try {
                // The short sleep gives network threads time to post their results before the next
                // idle.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Waits for the activity to start another screen and returns that intent. */
    public static Intent nextStarted(Activity activity) {
        // A one-element array, because the lambda cannot assign a local; each intent taken from
        // the shadow is stored there.
        Intent[] next = new Intent[1];
        // Fails with the timeout error when no activity was started within ten seconds.
        waitUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Opens the screen an intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        try {
            // getComponent() is read directly, so the intent must name its component explicitly.
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
            // Idles so that work the screen posted during setup runs before the screen is
            // returned.
            shadowOf(Looper.getMainLooper()).idle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Acts as a signed-in user: the session the app keeps. */
    public static void signIn(String token, String refreshToken) {
        // Writes the keys that RequestRulesTest reads back as the session; call after server(),
        // which clears them.
        PrefsHelper.getInstance().putValue("token", token);
        PrefsHelper.getInstance().putValue("refreshToken", refreshToken);
    }

    /** A tap, then the main looper idled (ButterKnife swallows a second click before idle). */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Text of the latest toast, plain or the message line of ToastUtils.showIconToast's view. */
    public static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        // With no toast, or a toast without a custom group view, it falls back to the shadow's
        // plain text.
        if (toast == null || !(toast.getView() instanceof ViewGroup)) {
            return ShadowToast.getTextOfLatestToast();
        }
        // Reads the child at index 1 of the custom view as the message TextView.
        return ((TextView) ((ViewGroup) toast.getView()).getChildAt(1)).getText().toString();
    }

    /** Text of the view with this id in an activity, dialog or view; "" while there is none. */
    public static String text(Object in, int id) {
        // Anything that is not an Activity or a Dialog is cast to View, so other types throw
        // ClassCastException.
        View v = in instanceof Activity ? ((Activity) in).findViewById(id)
                : in instanceof Dialog ? ((Dialog) in).findViewById(id) : ((View) in).findViewById(id);
        // A view that is found must be a TextView or a subclass of it.
        return v == null ? "" : ((TextView) v).getText().toString();
    }

    /** A request to the stand-in's API, as another client would make it; the reply's body. */
    public static JsonObject api(String method, String path, String token, String body) {
        // path is appended after //api/v1/, so "car/info/5" reaches the same place that
        // RequestRulesTest builds by hand.
        String url = "http://" + RetrofitClient.HOST + ":" + RetrofitClient.PORT + "//api/v1/" + path;
        // Error replies are parsed as well, since http returns the error body; a body that is not
        // a JSON object makes getAsJsonObject throw.
        return new JsonParser().parse(new String(http(method, url, token, body), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** What the address a web view last loaded answers: the page's text; fails unless that is a 200. */
    public static String page(WebView view) {
        try {
            // The web view must have loaded an address; that address is fetched again directly,
            // outside the view.
            HttpURLConnection c = (HttpURLConnection) new URL(shadowOf(view).getLastLoadedUrl()).openConnection();
            // Any status other than 200 fails, with the URL and the code in the message.
            if (c.getResponseCode() != 200) throw new AssertionError(c.getURL() + " answers " + c.getResponseCode());
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A plain HTTP request (body JSON or form fields); the reply's bytes. */
    public static byte[] http(String method, String url, String token, String body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setRequestMethod(method);
            // With a null token no Authorization header is sent at all.
            if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
            // A POST always opens the output stream, so a POST without a body still sends an empty
            // form body; other methods send a body only when one is given.
            if (body != null || method.equals("POST")) {
                c.setDoOutput(true);
                // The type is chosen from the first character: {"a":1} goes as JSON, while a=1 or
                // the text null goes as form data.
                c.setRequestProperty("Content-Type", body != null && body.startsWith("{")
                        ? "application/json" : "application/x-www-form-urlencoded");
                try (OutputStream out = c.getOutputStream()) {
                    if (body != null) out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            // Statuses of 400 and above read the error stream, so 4xx and 5xx bodies are returned
            // instead of thrown.
            try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
                return in.readAllBytes();
            }
        } catch (java.io.IOException e) {
            // I/O errors become AssertionError, so callers need no throws clause.
            throw new AssertionError(e);
        }
    }
}
