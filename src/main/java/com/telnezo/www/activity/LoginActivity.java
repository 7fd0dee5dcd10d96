/*
 * Runs the phone-number and SMS-code login screen. Text watchers on the two inputs keep phoneReady
 * and codeReady in step with the input lengths, and those two flags alone decide whether the
 * confirm button is enabled. Sending a code starts a countdown, and the countdown hooks near the
 * end rewrite the send-code button's text and state. Confirming runs a chain of three requests:
 * token, then version, then rules. Each one is started from a callback of the one before and
 * writes its results to the shared preferences helper, and only the rule step's success opens
 * MainActivity and closes this page.
 */
package com.telnezo.www.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import org.greenrobot.eventbus.EventBus;

import com.telnezo.www.Event.WebViewEvent;
import com.telnezo.www.Okhttp.RetrofitClient;
import com.telnezo.www.Okhttp.api.bean.AppRuleBean;
import com.telnezo.www.Okhttp.api.bean.BaseData;
import com.telnezo.www.Okhttp.api.bean.LoginData;
import com.telnezo.www.Okhttp.api.bean.NewVersionBean;
import com.telnezo.www.Okhttp.api.callback.impl.BaseDataPresenter2;
import com.telnezo.www.Okhttp.api.callback.impl.RuleListPresenter;
import com.telnezo.www.Okhttp.api.callback.impl.TokenPresenter;
import com.telnezo.www.Okhttp.api.callback.impl.VersionPresenter;
import com.telnezo.www.Okhttp.api.callback2.BaseDataOnlyCallback;
import com.telnezo.www.Okhttp.api.callback2.LoginCallback;
import com.telnezo.www.Okhttp.api.callback2.NewVersionCallback;
import com.telnezo.www.Okhttp.api.callback2.RuleListCallback;
import com.telnezo.www.Okhttp.api.util.ErrorMessages;
import com.telnezo.www.R;
import com.telnezo.www.Utils.ActivityCollector;
import com.telnezo.www.Utils.ColorUtils;
import com.telnezo.www.Utils.KeyboardUtils;
import com.telnezo.www.Utils.PrefsHelper;
import com.telnezo.www.Utils.ToastUtils;
import com.telnezo.www.Utils.ValidateUtils;

import java.util.List;

/**
 * 手机号 + 短信验证码登录页面
 */
public class LoginActivity extends BaseActivity {


    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.login_phone)
    EditText phone;
    @BindView(R.id.login_authCode)
    EditText authCode;
    @BindView(R.id.login_getCode)
    TextView getCode;
    @BindView(R.id.login_confirm)
    Button loginConfirm;
    @BindView(R.id.phone_img)
    ImageView phoneImg;
    @BindView(R.id.code_img)
    ImageView codeImg;
    @BindView(R.id.login_rule_hint)
    TextView rule_hint;

    /**
     * Set only by the phone watcher, and true exactly when the phone field holds 11 characters.
     * Together with codeReady it is the sole input to updateConfirmButton.
     */
    private boolean phoneReady = false;
    /**
     * Set only by the auth-code watcher, and true exactly when that field holds 6 characters.
     */
    private boolean codeReady = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * Runs the expiry check before anything else, then sets up the agreement hint, which also
     * installs the keyboard scroll listener, and finally attaches the input watchers.
     */
    @Override
    protected void initViews() {

        checkExpired();
        initRuleHint();
        bindInputWatchers();

    }

    // 绑定事件监听
    private void bindInputWatchers() {

        phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Only the length is checked, so any 11 characters count as a phone number.
                // Example: typing the 11th digit sets phoneReady and enables send-code; deleting
                // one digit (10 left) disables it again but keeps the clear icon shown, and only
                // an empty field hides the icon with INVISIBLE, which keeps its layout space.
                if (s.length() == 11) {
                    phoneReady = true;
                    // This enables send-code even while a countdown is running; the next countdown
                    // tick disables it again.
                    getCode.setEnabled(true);
                    phoneImg.setVisibility(View.VISIBLE);
                } else {
                    phoneReady = false;
                    getCode.setEnabled(false);
                    if (s.length() > 0) {
                        phoneImg.setVisibility(View.VISIBLE);
                    } else {
                        phoneImg.setVisibility(View.INVISIBLE);
                    }
                }
                // Re-evaluated on every change so the confirm button follows both fields.
                updateConfirmButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        authCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Same rule as the phone field, with a length of 6: the sixth character sets
                // codeReady, and anything shorter or longer clears it, e.g. a pasted 7-character
                // code leaves confirm disabled.
                if (s.length() == 6) {
                    codeReady = true;
                    codeImg.setVisibility(View.VISIBLE);
                } else {
                    codeReady = false;
                    if (s.length() > 0) {
                        codeImg.setVisibility(View.VISIBLE);
                    } else {
                        codeImg.setVisibility(View.INVISIBLE);
                    }
                }
                updateConfirmButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    // 绑定协议条款
    private void initRuleHint() {
        setWaitingForLocation(false);
        // The string's length sets the highlight range: for a 20-character hint the span runs from
        // index 14 to 20.
        String hint = getString(R.string.login_hint);
        // 高亮提示语的最后6个字符
        rule_hint.setText(ValidateUtils.highlightText(ColorUtils.Yellow, getString(R.string.login_hint), hint.length() - 6, hint.length()));
        adjustScrollForKeyboard();
    }

    // 检查是否有登录失效
    private void checkExpired() {
        // The flag is stored as the string "true"; any other value, including the empty default,
        // skips this block.
        if ("true".equals(PrefsHelper.getInstance().getValue("expire", ""))) {
            // Closes the other tracked activities, keyed by this activity's local class name, so
            // after an expired session the login page is the one left open.
            ActivityCollector.finishAllExcept(getLocalClassName());
            Toast.makeText(this, ErrorMessages.getErrorMessage("401"), Toast.LENGTH_SHORT).show();
            // Resetting the flag to an empty string makes the expiry toast appear once rather than
            // on each later visit.
            PrefsHelper.getInstance().putValue("expire", "");
        }
    }

    // 可滚动布局调整
    private void adjustScrollForKeyboard() {
        final View decorView = getWindow().getDecorView();
        // The listener fires on every layout pass and is never removed, so each keyboard open or
        // close scrolls the view again.
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                decorView.getWindowVisibleDisplayFrame(r);
                int screenHeight = decorView.getRootView().getHeight();
                // The gap between the root view height and the visible frame's bottom is the
                // covered part, mostly the keyboard. Example: root height 1920 and visible bottom
                // 1100 give 820, so the scroll view moves to y=820; when the keyboard closes the
                // gap falls back toward zero and the view scrolls back up.
                int heightDifference = screenHeight - (r.bottom);
                scrollView.smoothScrollTo(0, heightDifference);
            }
        });
    }

    /**
     * 单击事件-登录
     */
    public void LoginConfirm(View view) {
        // Login chain: token request, then version info, then rule list, and only then
        // MainActivity. The version request starts from onSuccess here, and the rule fetch starts
        // from the version request's onLoadingEnd.
        TokenPresenter tokenPresenter = new TokenPresenter(new LoginCallback() {
            @Override
            public void onNoNetwork() {
                ToastUtils.showIconToast(LoginActivity.this, false, getString(R.string.no_network));
            }

            @Override
            public void onFailureWithCode(String code, String message) {
                ToastUtils.showIconToast(LoginActivity.this, false, message);
            }

            @Override
            public void onFailure(String errorCode) {
                // onFailure receives only a code, which ErrorMessages turns into text, whereas
                // onFailureWithCode shows the server's message as it is.
                ToastUtils.showIconToast(LoginActivity.this, false, ErrorMessages.getErrorMessage(errorCode));
            }

            @Override
            public void onLoadingStart() {
                // The keyboard is hidden before the loader appears, so the loader is not partly
                // covered.
                KeyboardUtils.hideKeyboard(authCode);
                showLoading(getString(R.string.logging));
            }

            @Override
            public void onSuccess(LoginData.GetToken token) {
                addPushTag(token.getUid());
                PrefsHelper.getInstance().putValue("token", token.getAccess_token());
                PrefsHelper.getInstance().putValue("refreshToken", token.getRefresh_token());
                // The phone number saved is the field's text when the response arrives, not a copy
                // taken when the request was sent.
                PrefsHelper.getInstance().putValue("phone", phone.getText().toString());
                fetchVersionInfo();
            }

            @Override
            public void onRequestError(String message) {
                ToastUtils.showIconToast(LoginActivity.this, false, getString(R.string.service_error));

            }

            @Override
            public void onLoadingEnd() {
                hideLoading();
            }

        });
        // When the confirm button is the trigger, the watchers guarantee 11 and 6 characters; no
        // other check of the content happens here.
        tokenPresenter.request(phone.getText().toString(), authCode.getText().toString());
    }

    /**
     * Copies three fields of the version reply into preferences for later readers. It shows no
     * loader of its own and its onFailure does nothing.
     */
    private void fetchVersionInfo() {
        new VersionPresenter(LoginActivity.this, new NewVersionCallback() {
            @Override
            public void onNoNetwork() {
                ToastUtils.showIconToast(LoginActivity.this, false, getString(R.string.no_network));
            }

            @Override
            public void onFailure(String code) {
            }

            @Override
            public void onLoadingStart() {
            }

            @Override
            public void onSuccess(NewVersionBean.NewVersion bean) {
                Log.d("Morgan", "----------onSuccess---------------" + bean.toString());
                PrefsHelper.getInstance().putValue("isMust", bean.getIsMust());
                PrefsHelper.getInstance().putValue("loadUrl", bean.getUrl());
                PrefsHelper.getInstance().putValue("version", bean.getVersionNo());
            }

            @Override
            public void onRequestError(String message) {
                ToastUtils.showIconToast(LoginActivity.this, false, message);
            }

            @Override
            public void onFailureWithCode(String code, String message) {
                ToastUtils.showIconToast(LoginActivity.this, false, message);
            }

            @Override
            public void onLoadingEnd() {
                // The rule fetch is started from onLoadingEnd, not from onSuccess.
                fetchRules();
            }
        }).request();
    }

    /**
     * Unlike the version step this one shows a loader, and its onSuccess is the only place in this
     * class that leaves the login page.
     */
    private void fetchRules() {
        new RuleListPresenter(LoginActivity.this, new RuleListCallback() {
            @Override
            public void onNoNetwork() {
                ToastUtils.showIconToast(LoginActivity.this, false, getString(R.string.no_network));
            }

            @Override
            public void onFailure(String errorCode) {
            }

            @Override
            public void onLoadingStart() {
                showLoading(getString(R.string.loading));
            }

            @Override
            public void onSuccess(List<AppRuleBean.RuleInfo> list) {
                // Scans every rule for code PACT_TIME_001, copying param01 to MinTime and param02
                // to MaxTime. If several entries share that code the last one wins; if none does,
                // the stored values stay as they are.
                for (AppRuleBean.RuleInfo rule : list) {
                    if (rule.getRuleCode().equals("PACT_TIME_001")) {
                        // A value is written only when it differs from the stored one, so an
                        // unchanged rule causes no write.
                        if (!PrefsHelper.getInstance().getValue("MinTime", "").equals(rule.getParam01())) {
                            PrefsHelper.getInstance().putValue("MinTime", rule.getParam01());
                        }
                        if (!PrefsHelper.getInstance().getValue("MaxTime", "").equals(rule.getParam02())) {
                            PrefsHelper.getInstance().putValue("MaxTime", rule.getParam02());
                        }
                    }
                }
                // MainActivity starts even when no PACT_TIME_001 rule was in the list.
                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                finish();
            }

            @Override
            public void onSessionExpired(String errorCode) {
                // The toast shows the error code string itself, not a looked-up message.
                ToastUtils.showIconToast(LoginActivity.this, false, errorCode);
            }

            @Override
            public void onRequestError(String message) {
                ToastUtils.showIconToast(LoginActivity.this, false, message);
            }

            @Override
            public void onFailureWithCode(String code, String message) {
                ToastUtils.showIconToast(LoginActivity.this, false, message);
            }

            @Override
            public void onLoadingEnd() {
                hideLoading();
            }
        }).request();
    }


    /**
     * 发送验证码
     */
    public void SendAuthCode(View view) {
        // Wipes the preferences helper before requesting a code; the login chain that follows
        // writes token, refresh token, phone, version fields and rule times again.
        PrefsHelper.getInstance().clearAll();
        BaseDataPresenter2 baseDataPresenter = new BaseDataPresenter2(new BaseDataOnlyCallback() {
            @Override
            public void onNoNetwork() {
                ToastUtils.showIconToast(LoginActivity.this, false, getString(R.string.no_network));
            }

            @Override
            public void onFailure(String errorCode) {
                ToastUtils.showIconToast(LoginActivity.this, false, ErrorMessages.getErrorMessage(errorCode));
            }

            @Override
            public void onLoadingStart() {
                showLoading(getString(R.string.sending));
            }

            @Override
            public void onSuccess(BaseData baseData) {
                ToastUtils.showToastOnce(LoginActivity.this, baseData.message);
                // Focus moves to the code field only when the phone field had it, so a user
                // already in the code field is left alone.
                if (phone.isFocused()) {
                    phone.clearFocus();
                    authCode.requestFocus();
                }
                // countDownTimer belongs to BaseActivity. Starting it only on success means a
                // failed send leaves the button usable.
                countDownTimer.start();
            }

            @Override
            public void onRequestError(String message) {
                ToastUtils.showIconToast(LoginActivity.this, false, getString(R.string.service_error));
            }

            @Override
            public void onFailureWithCode(String code, String message) {
                // Code and message are joined with no separator, e.g. code 1002 and message
                // "invalid" show as "1002invalid".
                ToastUtils.showIconToast(LoginActivity.this, false, code + message);
            }

            @Override
            public void onLoadingEnd() {
                hideLoading();
                // Runs after the loader closes, so the keyboard opens on the code field once the
                // send attempt has ended.
                KeyboardUtils.scheduleKeyboard(authCode, "open");
            }
        });
        baseDataPresenter.sendSmsCode(phone.getText().toString());
    }

    /**
     * 清空输入框
     */
    public void AuthCodeCleanText(View view) {
        authCode.setText("");
    }

    public void PhoneCleanText(View view) {
        phone.setText("");
    }

    /**
     * 查看用户协议
     */
    public void ShowUserRule(View view) {
        //通过EventBus传递URL
        EventBus.getDefault().postSticky(new WebViewEvent(RetrofitClient.PAGES + "/news/protocol.html"));
        // This works because the URL was posted sticky just before: EventBus keeps the last sticky
        // event, so WebViewActivity can still read it after it registers.
        startActivity(new Intent(LoginActivity.this, WebViewActivity.class));
    }

    /**
     * Confirm is enabled only when both length flags hold, e.g. 11 phone characters and 5 code
     * characters keep it disabled.
     */
    private void updateConfirmButton() {
        if (phoneReady && codeReady) {
            loginConfirm.setEnabled(true);
        } else {
            loginConfirm.setEnabled(false);
        }
    }

    /**
     * millisUntilFinished / 1000 is integer division, so 59,400 ms shows as (59). The isFinishing
     * check stops updates once the page is closing, as after the jump to MainActivity.
     */
    @Override
    protected void onCountdownTick(long millisUntilFinished) {
        super.onCountdownTick(millisUntilFinished);
        if (!isFinishing()) {
            String resend = getString(R.string.again_send_auth);
            getCode.setText(resend + "(" + millisUntilFinished / 1000 + ")");
            getCode.setEnabled(false);
        }
    }

    @Override
    protected void onCountdownFinish() {
        super.onCountdownFinish();
        // Re-enables send-code whatever the phone field now holds, so a number edited down to 10
        // characters still has the button enabled until the next edit.
        if (!isFinishing()) {
            getCode.setText(getString(R.string.get_code));
            getCode.setEnabled(true);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The keyboard is hidden when the page pauses, but only when it is showing for the code
        // field.
        if (KeyboardUtils.isKeyboardActive(authCode)) {
            KeyboardUtils.hideKeyboard(authCode);
        }
    }
}
