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
import com.telnezo.www.TestSupport;
import com.telnezo.www.Utils.PrefsHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

/** The rules every request rests on (ApiRequest, AuthInterceptor), through QueryDataPresenter and the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class RequestRulesTest {

    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        TestSupport.server();
        TestSupport.signIn(StandInServer.TOKEN, StandInServer.REFRESH_TOKEN);
    }

    /** Loads a car and returns what the view heard once the request is over. */
    private List<String> loadCar(int id) {
        new QueryDataPresenter(RuntimeEnvironment.getApplication(), new QueryDataCallback() {
            public void onSuccess(QueryData d) { events.add("onSuccess " + d.getId()); }
            public void onError(String m) { events.add("onError " + m); }
            public void onStart() { events.add("onStart"); }
            public void onFinish() { events.add("onFinish"); }
            public void onCancel() { events.add("onCancel"); }
            public void onFailure(String m) { events.add("onFailure " + m); }
            public void onFailureWithCode(String code, String m) { events.add("onFailureWithCode " + code + " " + m); }
            public void onWarning(String m) { events.add("onWarning " + m); }
        }).loadQueryData(id);
        TestSupport.waitUntil(() -> events.contains("onCancel") || events.contains("onStart"));
        return events;
    }

    @Test
    public void noNetworkOnlyStarts() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        loadCar(StandInServer.CAR_PASS);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("onStart"), events);
    }

    @Test
    public void businessCodeIsAFailureWithCode() {
        assertEquals(List.of("onFinish", "onFailureWithCode 404 车辆不存在", "onCancel"), loadCar(999));
    }

    @Test
    public void expiredTokenIsRefreshedAndRetried() {
        PrefsHelper.getInstance().putValue("token", "expired");
        assertEquals(List.of("onFinish", "onSuccess " + StandInServer.CAR_PASS, "onCancel"), loadCar(StandInServer.CAR_PASS));
        assertNotEquals("expired", PrefsHelper.getInstance().getValue("token", ""));
        assertNotEquals(StandInServer.REFRESH_TOKEN, PrefsHelper.getInstance().getValue("refreshToken", ""));
    }
}
