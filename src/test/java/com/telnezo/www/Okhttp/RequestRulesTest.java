/*
 * Robolectric tests that drive QueryDataPresenter and RetrofitClient against StandInServer and
 * check the order of callbacks the view sees. No network gives only onNoNetwork. A business error
 * code becomes onFailureWithCode between start and end. An expired token is refreshed and the call
 * retried. One test uses a bare OkHttp client with AuthInterceptor to check connection reuse on
 * retry, and another reads a text reply through a Retrofit String service. setUp resets the server
 * and shared state, then signs in, before each test.
 */
package com.telnezo.www.Okhttp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.telnezo.www.Okhttp.api.bean.QueryData;
import com.telnezo.www.Okhttp.api.callback.impl.QueryDataPresenter;
import com.telnezo.www.Okhttp.api.callback2.QueryDataCallback;
import com.telnezo.www.Okhttp.api.interceptor.AuthInterceptor;
import com.telnezo.www.TestSupport;
import com.telnezo.www.Utils.PrefsHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;
import standin.StandInServer;

/** The rules every request rests on (ApiRequest, AuthInterceptor), through QueryDataPresenter and the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class RequestRulesTest {

    /**
     * Each callback appends one line here in the order it fired; JUnit builds a new instance per
     * test, so the list starts empty every time.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        TestSupport.server();
        // Comes after server(), because server() clears the stored values that signIn writes.
        TestSupport.signIn(StandInServer.TOKEN, StandInServer.REFRESH_TOKEN);
    }

    /** Loads a car and returns what the view heard once the request is over. */
    private List<String> loadCar(int id) {
        new QueryDataPresenter(RuntimeEnvironment.getApplication(), new QueryDataCallback() {
            public void onSuccess(QueryData d) { events.add("onSuccess " + d.getId()); }
            public void onSessionExpired(String m) { events.add("onSessionExpired " + m); }
            public void onNoNetwork() { events.add("onNoNetwork"); }
            public void onLoadingStart() { events.add("onLoadingStart"); }
            public void onLoadingEnd() { events.add("onLoadingEnd"); }
            public void onFailure(String m) { events.add("onFailure " + m); }
            public void onFailureWithCode(String code, String m) { events.add("onFailureWithCode " + code + " " + m); }
            public void onRequestError(String m) { events.add("onRequestError " + m); }
        }).loadQueryData(id);
        // Requests finish on other threads, so this pumps the main looper until a terminal
        // callback arrives; onNoNetwork counts as terminal because the no-network test expects
        // nothing after it.
        TestSupport.waitUntil(() -> events.contains("onLoadingEnd") || events.contains("onNoNetwork"));
        return events;
    }

    @Test
    public void noNetworkOnlyStarts() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Reports the active network as disconnected Wi-Fi, so the presenter's connectivity check
        // fails before any request goes out.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        loadCar(StandInServer.CAR_PASS);
        // One more idle lets any late callbacks land, so the assert below would see them.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("onNoNetwork"), events);
    }

    @Test
    public void businessCodeIsAFailureWithCode() {
        // For car id 999 the server answers with business code 404, which the presenter reports
        // through onFailureWithCode, still framed by start and end.
        assertEquals(List.of("onLoadingStart", "onFailureWithCode 404 车辆不存在", "onLoadingEnd"), loadCar(999));
        // the stored token was taken as it is, with no refresh
        assertEquals(StandInServer.TOKEN, PrefsHelper.getInstance().getValue("token", ""));
    }

    @Test
    public void expiredTokenIsRefreshedAndRetried() {
        // A token the server rejects, which forces the refresh path.
        PrefsHelper.getInstance().putValue("token", "expired");
        assertEquals(List.of("onLoadingStart", "onSuccess " + StandInServer.CAR_PASS, "onLoadingEnd"), loadCar(StandInServer.CAR_PASS));
        // Both stored session values must have been replaced by the refresh reply.
        assertNotEquals("expired", PrefsHelper.getInstance().getValue("token", ""));
        assertNotEquals(StandInServer.REFRESH_TOKEN, PrefsHelper.getInstance().getValue("refreshToken", ""));
    }

    @Test
    public void refusedReplyIsClosedBeforeTheRetry() throws IOException {
        PrefsHelper.getInstance().putValue("token", "expired");
        // A client with only AuthInterceptor, so the pool counted below belongs to this test
        // alone.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new AuthInterceptor()).build();
        // Uses the same double-slash path form as TestSupport.api.
        String url = "http://" + RetrofitClient.HOST + ":" + RetrofitClient.PORT + "//api/v1/car/info/" + StandInServer.CAR_PASS;
        // Closing the final reply returns its connection to the pool as well.
        client.newCall(new Request.Builder().url(url).build()).execute().close();
        // the 401's connection went back to the pool and carried the retry
        assertEquals(1, client.connectionPool().connectionCount());
    }

    /** A service method declaring a String reply. */
    interface Text {
        @GET
        Call<String> get(@Url String url);
    }

    @Test
    public void stringReplyReadsNullAsEmpty() throws IOException {
        String url = "http://" + RetrofitClient.HOST + ":" + RetrofitClient.PORT + "/bucket/text";
        // Stores the literal text null under /bucket/text; it is sent as a form body with no
        // token.
        TestSupport.http("PUT", url, null, "null");
        // The test expects RetrofitClient's String handling to turn that null reply into an empty
        // string, not null.
        assertEquals("", RetrofitClient.getInstance().createService(Text.class).get(url).execute().body());
    }
}
