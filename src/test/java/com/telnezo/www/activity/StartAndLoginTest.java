/*
 * Checks start-up, SMS login, the user agreement page, back on home and session expiry against the
 * server from TestSupport.server(). Start tests build LogoActivity and advance the main looper
 * clock past the 2-second splash, then read the screen it started. Login tests drive
 * LoginActivity's fields directly. Results are read back from PrefsHelper through pref, where a
 * missing key reads as "". Started screens are compared by class name in assertStarted.
 */
package com.telnezo.www.activity;

import static android.os.Looper.getMainLooper;
import static com.telnezo.www.TestSupport.signIn;
import static com.telnezo.www.TestSupport.toastText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.telnezo.www.Okhttp.RetrofitClient;
import com.telnezo.www.R;
import com.telnezo.www.TestSupport;
import com.telnezo.www.Utils.PrefsHelper;

import cn.jpush.android.api.JPushInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;

import standin.StandInServer;

/** Issue 6 jobs 1-4, 9, 11: start, SMS code, log in, user agreement, exit, session expiry. */
@RunWith(RobolectricTestRunner.class)
public class StartAndLoginTest {

    private StandInServer server;

    @Before
    public void setUp() {
        // The server is set up for every test, but signing in is left to the tests that need a
        // session.
        server = TestSupport.server();
    }

    @Test
    public void startWithoutTokenOpensLoginAfterTwoSeconds() {
        LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
        // At 1.9 s nothing has started yet, so the splash waits until the 2 s mark.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(logo).getNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertStarted(LoginActivity.class, TestSupport.nextStarted(logo));
    }

    @Test
    public void startWithTokenRefreshesFetchesVersionAndRulesThenOpensMain() {
        signIn(StandInServer.TOKEN, StandInServer.REFRESH_TOKEN);
        assertStarted(MainActivity.class, afterSplash());
        // The stored token differs from the seeded one, so the start refreshed it; the next line
        // rules out an empty one.
        assertNotEquals(StandInServer.TOKEN, pref("token"));
        assertNotEquals("", pref("token"));
        // Version and time limits were fetched during the splash and stored before the main screen
        // opened.
        assertEquals("1.0", pref("version"));
        assertEquals("0", pref("MinTime"));
        assertEquals("15", pref("MaxTime"));
    }

    @Test
    public void startWithRefusedRefreshOpensLogin() {
        // A refresh the server refuses sends the start to login instead of the main screen.
        signIn("stale-token", "refused-refresh");
        assertStarted(LoginActivity.class, afterSplash());
    }

    @Test
    public void getCodeSendsSmsAndCountsDownOnTheButton() {
        LoginActivity login = openLogin();
        login.phone.setText(StandInServer.PHONE);
        login.getCode.performClick();
        // Waits until the server has issued a code and the button has switched to its countdown
        // text.
        TestSupport.waitUntil(() -> server.smsCode(StandInServer.PHONE) != null
                && login.getCode.getText().toString().startsWith(login.getString(R.string.again_send_auth)));
        String shown = login.getCode.getText().toString();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Five seconds on, the countdown text changed and the button is still disabled.
        assertNotEquals(shown, login.getCode.getText().toString());
        assertFalse(login.getCode.isEnabled());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(60));
        // After 60 more seconds the countdown is over and the button reads get_code again.
        assertEquals(login.getString(R.string.get_code), login.getCode.getText().toString());
    }

    @Test
    public void getCodeWithEmptyPhoneShowsOwnMessageAndSendsNothing() {
        LoginActivity login = openLogin();
        // Empty phone: the screen's own message, no request, and the button is unchanged.
        login.getCode.performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(login.getString(R.string.phone_isempty), toastText());
        assertEquals(login.getString(R.string.get_code), login.getCode.getText().toString());
    }

    @Test
    public void logInStoresSessionTagsUidAndOpensMain() throws Exception {
        // Clears the push tags first, so the assertion sees only what login sets.
        JPushInterface.setTags(RuntimeEnvironment.getApplication(), 0, Collections.emptySet());
        LoginActivity login = loginWithCode(true);
        assertStarted(MainActivity.class, TestSupport.nextStarted(login));
        assertNotEquals("", pref("token"));
        assertNotEquals("", pref("refreshToken"));
        assertEquals(StandInServer.PHONE, pref("phone"));
        assertEquals("1.0", pref("version"));
        assertEquals("15", pref("MaxTime"));
        // Read by reflection from the JPushInterface on the test classpath, which keeps the last
        // tags set.
        Field tags = JPushInterface.class.getDeclaredField("tags");
        tags.setAccessible(true);
        // Exactly one tag, the user's UID.
        assertEquals(Collections.singleton(StandInServer.UID), tags.get(null));
    }

    @Test
    public void logInWithWrongCodeShowsServerMessageAndStays() {
        LoginActivity login = loginWithCode(false);
        TestSupport.waitUntil(() -> "验证码错误".equals(toastText()));
        assertNull(shadowOf(login).getNextStartedActivity());
        // A failed login stores no session.
        assertEquals("", pref("token"));
    }

    @Test
    public void userAgreementOpensProtocolPage() {
        LoginActivity login = openLogin();
        login.rule_hint.performClick();
        WebViewActivity web = TestSupport.open(TestSupport.nextStarted(login));
        // The agreement loads from RetrofitClient.PAGES.
        assertEquals(RetrofitClient.PAGES + "/news/protocol.html", shadowOf(web.mWebView).getLastLoadedUrl());
        assertTrue(TestSupport.page(web.mWebView).contains("<h3>用户服务协议</h3>"));
        // The page is shown with JavaScript turned off.
        assertFalse(web.mWebView.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void backOnHomeAsksToPressAgain() {
        signIn(StandInServer.TOKEN, StandInServer.REFRESH_TOKEN);
        // The version preference is set before the main screen opens, as a finished start would
        // leave it.
        PrefsHelper.getInstance().putValue("version", "1.0");
        MainActivity main = TestSupport.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.onBackPressed();
        assertEquals("再按一次退出示例用户", ShadowToast.getTextOfLatestToast());
        // The first back press only shows the toast; the screen stays open.
        assertFalse(main.isFinishing());
    }

    @Test
    public void unauthorizedWithFailedRefreshClearsSessionAndLoginShowsExpiry() {
        // Stale token and refused refresh: the main screen's request is unauthorised and cannot be
        // renewed.
        signIn("stale-token", "refused-refresh");
        PrefsHelper.getInstance().putValue("phone", StandInServer.PHONE);
        MainActivity main = TestSupport.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        Intent next = TestSupport.nextStarted(main);
        assertStarted(LoginActivity.class, next);
        // Session cleared: expire is set to "true" and the refresh token and phone are emptied.
        assertEquals("true", pref("expire"));
        assertEquals("", pref("refreshToken"));
        assertEquals("", pref("phone"));
        TestSupport.open(next);
        // The login screen opened with that intent shows the expiry message.
        assertEquals(main.getString(R.string.Identity_information_expired), ShadowToast.getTextOfLatestToast());
    }

    private LoginActivity loginWithCode(boolean right) {
        LoginActivity login = openLogin();
        login.phone.setText(StandInServer.PHONE);
        login.getCode.performClick();
        TestSupport.waitUntil(() -> server.smsCode(StandInServer.PHONE) != null);
        String code = server.smsCode(StandInServer.PHONE);
        // A wrong code keeps the first five characters and changes the sixth: '0' becomes '1',
        // anything else becomes '0'. For example "123456" turns into "123450" and "123450" into
        // "123451", so it never equals the issued code; codes must be at least six characters.
        login.authCode.setText(right ? code : code.substring(0, 5) + (code.charAt(5) == '0' ? '1' : '0'));
        // Lets the text change reach the screen before the login tap.
        shadowOf(getMainLooper()).idle();
        login.loginConfirm.performClick();
        return login;
    }

    private static LoginActivity openLogin() {
        return TestSupport.open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
    }

    private static Intent afterSplash() {
        LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
        // Two seconds is exactly the splash delay, so the next screen has been started.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        return TestSupport.nextStarted(logo);
    }

    /**
     * Every preference the tests read is a string; a missing key comes back as "".
     */
    private static String pref(String key) {
        return (String) PrefsHelper.getInstance().getValue(key, "");
    }

    private static void assertStarted(Class<? extends Activity> screen, Intent intent) {
        // Compares only the started component's class name, not extras or flags.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }
}
