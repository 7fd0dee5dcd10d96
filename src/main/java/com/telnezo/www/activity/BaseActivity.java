/*
 * Base screen that sets up the layout, view binding, EventBus registration and the activity
 * collector in onCreate, then passes setup to the subclass through initData and initViews. It runs
 * an AMap location client between onStart and onStop, stores the latest fix in protected fields,
 * and fires onLocationReady once per setWaitingForLocation(true) request. Sticky JpushBean events
 * are stored, then handled only while the screen is resumed and the stored "Event" preference is
 * "false": they are either shown in a dialog or passed to onJpushMessage. Loading, date-picker and
 * exit-confirm helpers return their results through overridable hooks.
 */
package com.telnezo.www.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.trello.rxlifecycle2.components.support.RxFragmentActivity;
import com.telnezo.www.Event.BaseSuccessEvent;
import com.telnezo.www.Event.MainToRefreshEvent;
import com.telnezo.www.Okhttp.api.bean.JpushBean;
import com.telnezo.www.Okhttp.api.bean.PushInfoBean;
import com.telnezo.www.R;
import com.telnezo.www.Utils.ActivityCollector;
import com.telnezo.www.Utils.DateUtils;
import com.telnezo.www.Utils.PrefsHelper;
import com.telnezo.www.Utils.ToastUtils;
import com.telnezo.www.View.HintDialog;
import com.telnezo.www.View.LoadingView;
import com.telnezo.www.View.OrderInfoHintDialog;
import com.telnezo.www.pickerview.TimePickerDialog;
import com.telnezo.www.pickerview.data.Type;
import com.telnezo.www.pickerview.listener.OnTimeSelectListener;

import java.util.HashSet;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 界面基类
 */
public abstract class BaseActivity extends RxFragmentActivity implements OnTimeSelectListener {

    /**
     * These fields are filled only by successful location callbacks. Before the first fix,
     * latitude and longitude stay 0 and the strings stay null.
     */
    protected double latitude; //所在的纬度
    protected double longitude; //所在的经度
    protected String address; //文字描述的所在地址信息
    protected String city;//当前城市
    private Unbinder unbinder;

    private LoadingView loadingView;
    private TimePickerDialog timePickerDialog;
    /**
     * Set by whichever picker was opened last, and read in onTimeSelect to choose the text format.
     */
    private boolean useFullFormat;

    private AMapLocationClient locationClient;     //声明AMapLocationClient类对象
    private AMapLocationClientOption locationOption;   //声明AMapLocationClientOption对象

    private JpushBean pendingJpushBean;  //获取推送信息 引用
    /**
     * Subclasses set this to ask for a callback on the next fix. The first callback clears it,
     * whether it succeeds or fails.
     */
    private boolean waitingForLocation;
    /**
     * True between onResume and onPause. Push handling checks it so that dialogs open only on the
     * screen in front.
     */
    private boolean resumed;     //来自推送 + 界面是否存在标识

    private OrderInfoHintDialog orderInfoDialog;  // 弹窗区域
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // On a non-zero error code the stored position keeps its old values, and the error
            // toast appears only if a subclass was waiting.
            if (amapLocation.getErrorCode() == 0) {
                latitude = amapLocation.getLatitude();
                longitude = amapLocation.getLongitude();
                address = amapLocation.getAddress();
                city = amapLocation.getCity();
                if (waitingForLocation) {
                    waitingForLocation = false;
                    onLocationReady();    // everything else after location is multiplexed
                }
            } else {
                if (waitingForLocation) {
                    waitingForLocation = false;
                    ToastUtils.showIconToast(BaseActivity.this, false, getString(R.string.loca_error));
                }
            }
        }
    };

    /**
     * Counts down 60 seconds with a tick each second and forwards both events to the hooks below.
     * Subclasses start it, and onDestroy cancels it.
     */
    protected CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            onCountdownTick(millisUntilFinished);
        }

        @Override
        public void onFinish() {
            onCountdownFinish();
        }
    };

    protected void onCountdownTick(long millisUntilFinished) {
    }

    protected void onCountdownFinish() {
    }

    protected void onLocationReady() {
    }

    /**
     * 设置内容布局id
     *
     * @return
     */
    protected abstract int getLayoutId();

    /**
     * 初始化控件
     */
    protected abstract void initViews();

    /**
     * 当接收到推送信息后的回调
     *
     * @param bean
     */
    protected void onJpushMessage(JpushBean bean) {
    }

    protected void startOrderInfoActivity(PushInfoBean bean) {
        startActivity(new Intent(this, OrderInfoActivity.class).putExtra("orderNo", bean.getOrderNo()));
    }

    /**
     * 初始化数据
     *
     * @param savedInstanceState
     */
    protected void initData(Bundle savedInstanceState) {
    }

    /**
     * 时间间隔改变回调
     *
     * @param time
     */
    protected void onDateTextChanged(String time) {
    }

    /**
     * 时间改变回调
     *
     * @param millseconds
     */
    protected void onDateChanged(long millseconds) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up the views in it.
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        // Registering delivers any sticky JpushBean at once. resumed is still false at this point,
        // so the bean is only stored, and onResume handles it.
        EventBus.getDefault().register(this);
        initData(savedInstanceState);
        ActivityCollector.addActivity(this);
        initViews();
    }

    /**
     * 是否在获取位置
     *
     * @param waiting 是否正在获取位置
     */
    protected void setWaitingForLocation(boolean waiting) {
        waitingForLocation = waiting;
    }

    protected void showLoading(String message) {
        // Any loading view already showing is closed first, so at most one is open and the field
        // always refers to it.
        hideLoading();
        loadingView = new LoadingView(this, message);
        loadingView.show();
    }

    protected void hideLoading() {
        if (loadingView != null) {
            loadingView.dismissLoading();
            loadingView = null;
        }
    }

    protected void addPushTag(String tag) {
        Set<String> set = new HashSet<>();
        set.add(tag);
        JPushInterface.setTags(BaseActivity.this, 0, set);
    }

    /**
     * 时间区间选择器
     */
    protected void showDateRangePicker(boolean includeTime) {
        useFullFormat = true;
        long currentTimeInMills = System.currentTimeMillis();
        long minAllowedTime = currentTimeInMills;
        long maxAllowedTime;
        String minTime = (String) PrefsHelper.getInstance().getValue("MinTime", "");
        String maxTime = (String) PrefsHelper.getInstance().getValue("MaxTime", "");
        if (!TextUtils.isEmpty(maxTime)) {    //后台下发
            // The bounds are stored in preferences as day counts. With MaxTime "3" the latest
            // choice is now plus 3 × 86,400,000 ms. When MaxTime is empty, the limit is 15 days
            // ahead.
            maxAllowedTime = currentTimeInMills + Integer.valueOf(maxTime) * 1000 * 60 * 60 * 24l;
        } else {
            maxAllowedTime = currentTimeInMills + 15 * 24 * 60 * 60 * 1000l;  //默认超前15天
        }
        if (!TextUtils.isEmpty(minTime)) {    //后台下发
            // Without MinTime, the earliest choice is the current moment.
            minAllowedTime = currentTimeInMills + Integer.valueOf(minTime) * 1000 * 60 * 60 * 24l;
        }
        timePickerDialog = new TimePickerDialog.Builder()
                .setCallBack(this)
                .setCyclic(false)
                .setMinMillseconds(minAllowedTime)
                .setMaxMillseconds(maxAllowedTime)
                .setThemeColor(Color.WHITE)
                .setType(Type.ALL)
                .setIncludeTime(includeTime)
                .build();

        timePickerDialog.show(getSupportFragmentManager(), "all");
    }

    /**
     * 年月日选择器
     */
    protected void showYearMonthDayPicker(boolean includeTime, boolean holdFuture) {
        long currentTimeInMills = System.currentTimeMillis();
        useFullFormat = false;
        long maxAllowedTime = currentTimeInMills;
        if (holdFuture) {
            // holdFuture raises the upper bound by 10 × 365 days. Otherwise nothing later than now
            // can be picked, and 1980-01-01 is the lower bound in both cases.
            maxAllowedTime += 10 * 365 * 24 * 60 * 60 * 1000l;
        }
        timePickerDialog = new TimePickerDialog.Builder()
                .setType(Type.YEAR_MONTH_DAY)
                .setThemeColor(Color.WHITE)
                .setMinMillseconds(DateUtils.parseDay("1980-01-01"))
                .setMaxMillseconds(maxAllowedTime)
                .setIncludeTime(includeTime)
                .setCallBack(this)
                .build();
        timePickerDialog.show(getSupportFragmentManager(), "year_month_day");
    }

    @Override
    public void onTimeSelect(TimePickerDialog timePickerView, long millSeconds) {
        // The raw-millis hook always fires first. The text hook then gets either full date-time
        // text or day-only text, depending on which picker was opened last.
        onDateChanged(millSeconds);
        if (useFullFormat) {
            onDateTextChanged(DateUtils.formatDateTime(millSeconds));
        } else {
            onDateTextChanged(DateUtils.formatDay(millSeconds));
        }
    }

    /**
     * 退出确认提示框
     */
    protected void showExitConfirm() {
        new HintDialog(this, getString(R.string.Return_message), getString(R.string.cancle), getString(R.string.confirm),
                new HintDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // The event is posted before finish, so subscribers receive it while this
                        // activity still exists.
                        EventBus.getDefault().post(new BaseSuccessEvent(false));
                        BaseActivity.this.finish();
                    }
                }).show();
    }

    // ======================================= 推送弹窗  ===========================================================
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getJpushBean(JpushBean bean) {   //推送结果接受
        // The bean is kept even when it cannot be handled now, so onResume can handle it later.
        pendingJpushBean = bean;
        if (resumed && "false".equals(PrefsHelper.getInstance().getValue("Event", ""))) {
            handlePushInfo(bean);
        }
    }

    protected void handlePushInfo(JpushBean bean) {
        PushInfoBean infoBean = bean.getInfoBean();
        // Only the operations "SHOW" and "ORDER_EVENT" do anything here. Any other operate value
        // is ignored.
        if (infoBean.getOperate().equals("SHOW")) {
            showPushHintDialog(bean);
        } else if (infoBean.getOperate().equals("ORDER_EVENT")) {
            onJpushMessage(bean);
        }
    }

    /**
     * 处理订单事件，刷新本地订单
     */
    protected void handleOrderEvent(JpushBean bean) {
        // Setting "Event" to "true" stops getJpushBean and onResume from handling pushes until the
        // value is "false" again.
        PrefsHelper.getInstance().putValue("Event", "true");
        // Asks the main screen to refresh, then removes the sticky bean so that activities
        // registered later do not receive it again.
        EventBus.getDefault().post(new MainToRefreshEvent(true));
        EventBus.getDefault().removeStickyEvent(bean);
    }

    /**
     * 展示推送提示弹框
     */
    protected void showPushHintDialog(final JpushBean bean) {
        // Only one push dialog is kept: an open one is dismissed before the new dialog takes over
        // the reference.
        if (orderInfoDialog != null && orderInfoDialog.isShowing()) {
            orderInfoDialog.dismiss();
        }
        orderInfoDialog = new OrderInfoHintDialog(this, bean.getMessage()
                , getString(R.string.cancle), getString(R.string.confirm),
                new OrderInfoHintDialog.OnHintActionListener() {
                    @Override
                    public void onCancel() {
                        // Both buttons run handleOrderEvent, so either answer marks the push as
                        // handled. Only confirm on an ORDER_EVENT also opens the order screen.
                        handleOrderEvent(bean);
                    }

                    @Override
                    public void onEnsure() {
                        handleOrderEvent(bean);
                        PushInfoBean infoBean = bean.getInfoBean();
                        if (infoBean.getOperate().equals("ORDER_EVENT")) {
                            startOrderInfoActivity(infoBean);
                        }
                    }
                });
        orderInfoDialog.show();
    }

    // ===========================================  地图定位  ==============================================================
    void startLocation() {
        // The client is created once and reused across onStart calls, while a fresh option set is
        // applied each time.
        if (locationClient == null) {
            locationClient = new AMapLocationClient(getApplicationContext());   //初始化定位
        }
        locationOption = new AMapLocationClientOption();  //参数option
        locationOption.setLocationCacheEnable(false);   //关闭缓存
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);   // 高精度模式
        locationOption.setInterval(0); //设置定位间隔,单位毫秒
        locationOption.setNeedAddress(true); //设置返回地址信息
        locationClient.setLocationOption(locationOption);
        locationClient.setLocationListener(locationListener);   //设置定位监听
        locationClient.startLocation();  //启动定位
    }

    void stopLocation() {
        if (locationClient != null) {
            locationClient.stopLocation();  //适时停止定位
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with stopLocation in onStop, so location updates run only while the screen is
        // visible.
        startLocation();  //启动定位
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        // A bean that arrived while the screen was paused, or during onCreate, is handled here.
        if (resumed && "false".equals(PrefsHelper.getInstance().getValue("Event", "")) && null != pendingJpushBean) {
            handlePushInfo(pendingJpushBean);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
        // Pending toasts are dropped when the screen leaves the front.
        ToastUtils.cancelToast();
    }

    @Override
    protected void onStop() {
        stopLocation();  //停止定位
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus deliveries to this destroyed instance, and unbind clears
        // the ButterKnife view fields.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
        countDownTimer.cancel();
        // The location client and the push dialog hold this activity; both go with it.
        if (locationClient != null) {
            locationClient.onDestroy();
        }
        if (orderInfoDialog != null && orderInfoDialog.isShowing()) {
            orderInfoDialog.dismiss();
        }
        ActivityCollector.removeActivity(this);
    }
}
