/*
 * Shows one order fetched by the order number in the launching intent, and lets the user refresh
 * it, open its status trace and pay with Alipay. loadOrderInfo is the hub: on success it stores
 * the order, posts it sticky, syncs the saved status, and fills or updates the status, driving,
 * reservation, cost and order-info fragments. It then starts the car-review and car-data requests,
 * which fill the picture frames and the car-info fragment. Pull-to-refresh, a MainToRefreshEvent,
 * a status change from StatusFragment and a successful payment all rerun it. onDestroy withdraws
 * the sticky order and car data.
 */
package com.telnezo.www.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.telnezo.www.Event.BaseSuccessEvent;
import com.telnezo.www.Event.MainToRefreshEvent;
import com.telnezo.www.Event.RratOrderNoEvent;
import com.telnezo.www.Event.WebViewEvent;
import com.telnezo.www.Okhttp.RetrofitClient;
import com.telnezo.www.Okhttp.api.bean.GetCarReviewInfoBean;
import com.telnezo.www.Okhttp.api.bean.JpushBean;
import com.telnezo.www.Okhttp.api.bean.Order;
import com.telnezo.www.Okhttp.api.bean.OrderImageBean;
import com.telnezo.www.Okhttp.api.bean.PushInfoBean;
import com.telnezo.www.Okhttp.api.bean.QueryData;
import com.telnezo.www.Okhttp.api.bean.QueryOrderInfo;
import com.telnezo.www.Okhttp.api.bean.TakeOrderStatusBean;
import com.telnezo.www.Okhttp.api.callback.impl.CarReviewPresenter;
import com.telnezo.www.Okhttp.api.callback.impl.ErrorDetailPresenter;
import com.telnezo.www.Okhttp.api.callback.impl.QueryDataPresenter;
import com.telnezo.www.Okhttp.api.callback.impl.QueryOrderInfoPresenter;
import com.telnezo.www.Okhttp.api.callback.impl.TakeOrderStatusPresenter;
import com.telnezo.www.Okhttp.api.callback2.CarReviewCallback;
import com.telnezo.www.Okhttp.api.callback2.ErrorNoticeCallback;
import com.telnezo.www.Okhttp.api.callback2.OrderInfoCallback;
import com.telnezo.www.Okhttp.api.callback2.OrderTraceCallback;
import com.telnezo.www.Okhttp.api.callback2.QueryDataCallback;
import com.telnezo.www.R;
import com.telnezo.www.Utils.AlipayResult;
import com.telnezo.www.Utils.PrefsHelper;
import com.telnezo.www.Utils.ToastUtils;
import com.telnezo.www.View.ChooseAccountTypePopupView;
import com.telnezo.www.View.OrderStatusShowPopupWindow;
import com.telnezo.www.fragment.orderInfo.CarInfoFragment;
import com.telnezo.www.fragment.orderInfo.CarPicFragment;
import com.telnezo.www.fragment.orderInfo.CostFragment;
import com.telnezo.www.fragment.orderInfo.DamagePicFragment;
import com.telnezo.www.fragment.orderInfo.DriveInfoFragment;
import com.telnezo.www.fragment.orderInfo.LeavePicFragment;
import com.telnezo.www.fragment.orderInfo.OrderInfoFragment;
import com.telnezo.www.fragment.orderInfo.PlacePicFragment;
import com.telnezo.www.fragment.orderInfo.PreciousPicFragment;
import com.telnezo.www.fragment.orderInfo.ReserInfoFragment;
import com.telnezo.www.fragment.orderInfo.StatusFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the swipe layout's refresh listener, the payment popup's account listener and
 * StatusFragment's callback, so all three hand control back to this activity.
 */
public class OrderInfoActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        ChooseAccountTypePopupView.AccountSelectListener, StatusFragment.StatusCallback {

    @BindView(R.id.img_cancle)
    ImageView imgCancle;
    @BindView(R.id.img_title)
    TextView imgTitle;
    @BindView(R.id.img_confirm)
    ImageView imgConfirm;
    /**
     * The five picture frames are shown or hidden per load, depending on whether the review images
     * contain their type.
     */
    @BindView(R.id.orderinfo_carpic)
    FrameLayout carpic;
    @BindView(R.id.orderinfo_damagepic)
    FrameLayout damagepic;
    @BindView(R.id.orderinfo_preciouspic)
    FrameLayout preciouspic;
    @BindView(R.id.orderinfo_placepic)
    FrameLayout placepic;
    @BindView(R.id.orderinfo_leavepic)
    FrameLayout leavepic;
    /**
     * Anchor view for the payment popup and the status-trace popup.
     */
    @BindView(R.id.order_layout)
    LinearLayout layout;
    @BindView(R.id.order_info_refreshlayout)
    SwipeRefreshLayout refreshLayout;

    /**
     * Number each load requests; taken from the intent extra and replaced by the order number of a
     * push message.
     */
    private String currentOrderNo;
    /**
     * Last loaded order, null until the first load succeeds; loadCarInfo, loadCarReview and
     * onShowStatus read it without a null check, and onAccountSelected checks it first.
     */
    private Order order;
    /**
     * Kept only so onDestroy can remove the sticky event posted for it.
     */
    private QueryData queryData;
    /**
     * Each fragment field stays null until its section is first shown; once set, later loads
     * update that fragment in place instead of committing a new one.
     */
    private StatusFragment statusFragment;
    private DriveInfoFragment driveInfoFragment;
    private ReserInfoFragment reserInfoFragment;
    private CostFragment costFragment;
    private OrderInfoFragment orderInfoFragment;
    private CarPicFragment carPicFragment;
    private DamagePicFragment damagePicFragment;
    private PreciousPicFragment preciousPicFragment;
    private PlacePicFragment placePicFragment;
    private LeavePicFragment leavePicFragment;
    private CarInfoFragment carInfoFragment;

    /**
     * Brings the Alipay result back to the main thread; what 1 is the only message handled, and
     * its obj is the map payV2 returned. The no-argument constructor binds it to the looper of the
     * thread that creates the activity.
     */
    private Handler handler = new Handler() {
        @Override
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // 支付宝支付结果界面处理逻辑
                    AlipayResult payResult = new AlipayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // A successful payment also reloads the order so its new status appears.
                        ToastUtils.showToast(OrderInfoActivity.this, getString(R.string.pay_success));
                        loadOrderInfo();
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        ToastUtils.showToast(OrderInfoActivity.this, getString(R.string.pay_cancle));
                    } else {
                        ToastUtils.showToast(OrderInfoActivity.this, getString(R.string.pay_error));
                    }
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_info;
    }

    @Override
    protected void initViews() {
        // initRefreshLayout must run before loadOrderInfo, since it sets currentOrderNo, which the
        // load sends.
        initTitleBar();
        initRefreshLayout();
        loadOrderInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSuccessEvent(BaseSuccessEvent baseSuccessEvent) {
        // Only a success event closes the screen; a failed one leaves it open.
        if (baseSuccessEvent.isSuccess())
            finish();
        // The event is removed in both cases so a later sticky subscriber does not receive it
        // again.
        EventBus.getDefault().removeStickyEvent(baseSuccessEvent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMainToRefreshEvent(MainToRefreshEvent mainToRefreshEvent) {
        // Also receives the event updateStatus posts from this class, so a changed status causes
        // one extra reload here.
        if (mainToRefreshEvent.isRefresh()) {
            loadOrderInfo();
        }
    }

    private void initTitleBar() {
        imgCancle.setImageResource(R.mipmap.nav_back);
        imgTitle.setText(getString(R.string.orderInfo));
        imgConfirm.setImageResource(R.mipmap.nav_service);
    }

    private void initRefreshLayout() {
        // getExtras returns null when the intent carries no extras, so the launching intent must
        // hold an "orderNo" string.
        currentOrderNo = getIntent().getExtras().getString("orderNo");
        refreshLayout.setColorSchemeResources(R.color.colorAccent);
        refreshLayout.setOnRefreshListener(this);
    }

    public void TitleCancle(View v) {
        finish();
    }

    public void TitleConfirm(View v) {
        // Posted sticky before the activity starts, so the event is held until the web view screen
        // subscribes.
        EventBus.getDefault().postSticky(new WebViewEvent(RetrofitClient.SERVICE));
        startActivity(new Intent(this, WebViewActivity.class));
    }

    @Override
    public void onRefresh() {
        loadOrderInfo();
    }

    /**
     * Presenter callbacks: onNoNetwork shows the no-network toast, onLoadingStart opens the loading
     * indicator, and onLoadingEnd closes it along with the refresh spinner.
     */
    private void loadOrderInfo() {
        // The spinner shows at once and is stopped by onLoadingEnd or by onResume.
        refreshLayout.setRefreshing(true);

        QueryOrderInfoPresenter queryOrderInfoPresenter = new QueryOrderInfoPresenter(this, new OrderInfoCallback() {
            @Override
            public void onNoNetwork() {
                ToastUtils.showIconToast(OrderInfoActivity.this, false, getString(R.string.no_network));
            }

            // A plain failure shows the user no message.
            @Override
            public void onFailure(String s) {
            }

            @Override
            public void onLoadingStart() {
                showLoading(getString(R.string.loading));
            }

            @Override
            public void onSuccess(QueryOrderInfo queryOrderInfo) {
                // An earlier load's fragments are committed before they are updated below.
                getSupportFragmentManager().executePendingTransactions();
                order = queryOrderInfo.getData();
                // Sticky, so subscribers that register after this still get the latest order; the
                // fragments created below receive no other copy of it.
                EventBus.getDefault().postSticky(order);

                // The status is synced before the fragments, so a changed status posts its refresh
                // event before any section is built.
                updateStatus(order.getStatus());
                showStatusFragment();
                showDriveInfoFragment();
                showReserveInfo();
                showCostInfo();
                showOrderInfo();
                // Both requests read order, so they start only after it has been assigned above.
                loadCarReview();
                loadCarInfo();
            }

            @Override
            public void onSessionExpired(String s) {
                // An expired session opens the login screen.
                startActivity(new Intent(OrderInfoActivity.this, LoginActivity.class));
            }

            @Override
            public void onRequestError(String s) {
                ToastUtils.showIconToast(OrderInfoActivity.this, false, s);
            }

            @Override
            public void onFailureWithCode(String s, String message) {
                ToastUtils.showIconToast(OrderInfoActivity.this, false, message);
            }

            @Override
            public void onLoadingEnd() {
                // Stops both the pull spinner and the loading dialog that onLoadingStart opened.
                refreshLayout.setRefreshing(false);
                hideLoading();
            }
        });
        queryOrderInfoPresenter.loadQueryOrderInfo(currentOrderNo);
    }

    private void loadCarInfo() {
        QueryDataPresenter queryDataPresenter = new QueryDataPresenter(this, new QueryDataCallback() {
            @Override
            public void onNoNetwork() {
                ToastUtils.showIconToast(OrderInfoActivity.this, false, getString(R.string.no_network));
            }

            @Override
            public void onFailure(String s) {
            }

            @Override
            public void onLoadingStart() {
            }

            @Override
            public void onSuccess(QueryData queryData) {
                // Finishes the commit of a car-info fragment created by an earlier load before it
                // is updated.
                getSupportFragmentManager().executePendingTransactions();
                // A null result is ignored, so the previous car data and the sticky copy stay in
                // place.
                if (queryData != null) {
                    OrderInfoActivity.this.queryData = queryData;
                    EventBus.getDefault().postSticky(queryData);

                    showCarInfo(queryData);
                }
            }

            @Override
            public void onSessionExpired(String s) {
                startActivity(new Intent(OrderInfoActivity.this, LoginActivity.class));
            }

            @Override
            public void onRequestError(String s) {
                ToastUtils.showIconToast(OrderInfoActivity.this, false, s);
            }

            @Override
            public void onFailureWithCode(String s, String message) {
                ToastUtils.showIconToast(OrderInfoActivity.this, false, message);
            }

            @Override
            public void onLoadingEnd() {
            }
        });
        // Depends on order being set, which holds because this runs only from loadOrderInfo's
        // success.
        queryDataPresenter.loadQueryData(order.getCarId());
    }

    private void loadCarReview() {
        // The status string is parsed as a number; review images are requested only from status 4
        // on, and below that the picture frames are left untouched.
        if (Integer.valueOf(order.getStatus()) >= 4) {
            CarReviewPresenter carReviewPresenter = new CarReviewPresenter(this, new CarReviewCallback() {
                @Override
                public void onNoNetwork() {
                    ToastUtils.showIconToast(OrderInfoActivity.this, false, getString(R.string.no_network));
                }

                @Override
                public void onFailure(String s) {
                }

                @Override
                public void onLoadingStart() {
                }

                @Override
                public void onSuccess(GetCarReviewInfoBean getCarReviewInfoBean) {
                    getSupportFragmentManager().executePendingTransactions();
                    // Each show method filters the same image list by its own type, so one
                    // response fills up to five frames.
                    showCarPics(getCarReviewInfoBean.getData());
                    showDamagePics(getCarReviewInfoBean.getData());
                    showPreciousPics(getCarReviewInfoBean.getData());
                    showPlacePics(getCarReviewInfoBean.getData());
                    showLeavePics(getCarReviewInfoBean.getData());
                }

                @Override
                public void onSessionExpired(String s) {
                    startActivity(new Intent(OrderInfoActivity.this, LoginActivity.class));
                }

                @Override
                public void onRequestError(String s) {
                    ToastUtils.showIconToast(OrderInfoActivity.this, false, s);
                }

                @Override
                public void onFailureWithCode(String s, String message) {
                    ToastUtils.showIconToast(OrderInfoActivity.this, false, message);
                }

                @Override
                public void onLoadingEnd() {

                }
            });
            // The order number and the literal list "4,7,8" are passed to the presenter as they
            // stand.
            carReviewPresenter.request(order.getOrderNo(), "4,7,8");
        }
    }

    /**
     * The first call sets the callback before committing, so the fragment's actions reach this
     * activity; later calls hand it the newly loaded order through refresh.
     */
    private void showStatusFragment() {
        if (statusFragment == null) {
            statusFragment = new StatusFragment();
            statusFragment.setCallback(this);
            getSupportFragmentManager().beginTransaction().replace(R.id.orderInfo_status, statusFragment).commit();
        } else {
            statusFragment.refresh(order);
        }
    }

    private void showDriveInfoFragment() {
        // The driving section appears only once the status reaches 2; below that its container
        // stays empty.
        if (Integer.valueOf(order.getStatus()) >= 2) {
            if (driveInfoFragment == null) {
                driveInfoFragment = new DriveInfoFragment();
                getSupportFragmentManager().beginTransaction().replace(R.id.orderinfo_driveinfo, driveInfoFragment)
                        .commit();
            } else {
                driveInfoFragment.updateOrder(order);
            }
        }
    }

    private void showLeavePics(List<OrderImageBean> beanList) {
        // Departure pictures are handled only from status 9; below that the frame keeps its
        // current visibility.
        if (Integer.valueOf(order.getStatus()) >= 9) {
            List<OrderImageBean> beans = new ArrayList<>();
            // Keeps only images whose type equals "LEAVE"; for types CODE, LEAVE, LEAVE the result
            // holds the two LEAVE images.
            for (OrderImageBean imageBean : beanList) {
                if (imageBean.getType().equals("LEAVE")) {
                    beans.add(imageBean);
                }
            }

            if (beans != null && !beans.isEmpty()) {
                leavepic.setVisibility(View.VISIBLE);

                if (leavePicFragment == null) {
                    leavePicFragment = new LeavePicFragment();
                    Bundle bundle = new Bundle();
                    // The filtered list travels in the fragment's arguments under "LEAVE"; the
                    // cast holds because ArrayList is Serializable.
                    bundle.putSerializable("LEAVE", (Serializable) beans);
                    leavePicFragment.setArguments(bundle);
                    getSupportFragmentManager().beginTransaction().replace(R.id.orderinfo_leavepic, leavePicFragment)
                            .commit();
                } else {
                    leavePicFragment.setPics(beans);
                }

            } else {
                // An empty result hides the frame but keeps the fragment, so a later non-empty
                // result shows the frame again and calls setPics.
                leavepic.setVisibility(View.GONE);
            }
        }
    }

    private void showPlacePics(List<OrderImageBean> beanList) {
        List<OrderImageBean> beans = new ArrayList<>();
        for (OrderImageBean imageBean : beanList) {
            // Keeps images typed exactly "FACADE"; the match is case-sensitive.
            if (imageBean.getType().equals("FACADE")) {
                beans.add(imageBean);
            }
        }

        if (beans != null && !beans.isEmpty()) {
            placepic.setVisibility(View.VISIBLE);

            if (placePicFragment == null) {
                placePicFragment = new PlacePicFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("FACADE", (Serializable) beans);
                placePicFragment.setArguments(bundle);
                getSupportFragmentManager().beginTransaction().replace(R.id.orderinfo_placepic, placePicFragment)
                        .commit();
            } else {
                placePicFragment.setPics(beans);
            }

        } else {
            // As with the other frames, hiding keeps placePicFragment for reuse.
            placepic.setVisibility(View.GONE);
        }
    }

    private void showCarPics(List<OrderImageBean> beanList) {
        List<OrderImageBean> beans = new ArrayList<>();
        for (OrderImageBean imageBean : beanList) {
            // Keeps images typed exactly "CODE".
            if (imageBean.getType().equals("CODE")) {
                beans.add(imageBean);
            }
        }

        if (beans != null && !beans.isEmpty()) {
            carpic.setVisibility(View.VISIBLE);

            if (carPicFragment == null) {
                carPicFragment = new CarPicFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("CODE", (Serializable) beans);
                carPicFragment.setArguments(bundle);
                getSupportFragmentManager().beginTransaction().replace(R.id.orderinfo_carpic, carPicFragment).commit();
            } else {
                carPicFragment.setPics(beans);
            }
        } else {
            carpic.setVisibility(View.GONE);
        }
    }

    private void showDamagePics(List<OrderImageBean> beanList) {
        List<OrderImageBean> beans = new ArrayList<>();
        for (OrderImageBean imageBean : beanList) {
            // Keeps images typed exactly "DAMAGE".
            if (imageBean.getType().equals("DAMAGE")) {
                beans.add(imageBean);
            }
        }

        if (beans != null && !beans.isEmpty()) {
            damagepic.setVisibility(View.VISIBLE);

            if (damagePicFragment == null) {
                damagePicFragment = new DamagePicFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("DAMAGE", (Serializable) beans);
                damagePicFragment.setArguments(bundle);
                getSupportFragmentManager().beginTransaction().replace(R.id.orderinfo_damagepic, damagePicFragment)
                        .commit();
            } else {
                damagePicFragment.setPics(beans);
            }
        } else {
            damagepic.setVisibility(View.GONE);
        }
    }

    private void showPreciousPics(List<OrderImageBean> beanList) {
        List<OrderImageBean> beans = new ArrayList<>();
        for (OrderImageBean imageBean : beanList) {
            // Keeps images typed exactly "PRECIOUS".
            if (imageBean.getType().equals("PRECIOUS")) {
                beans.add(imageBean);
            }
        }

        if (beans != null && !beans.isEmpty()) {
            preciouspic.setVisibility(View.VISIBLE);

            if (preciousPicFragment == null) {
                preciousPicFragment = new PreciousPicFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("PRECIOUS", (Serializable) beans);
                preciousPicFragment.setArguments(bundle);
                getSupportFragmentManager().beginTransaction().replace(R.id.orderinfo_preciouspic,
                        preciousPicFragment).commit();

                // Of all the picture lists, only this one is posted sticky, and only when the
                // fragment is first created; later updates go through setPics alone.
                EventBus.getDefault().postSticky(beans);
            } else {
                preciousPicFragment.setPics(beans);
            }
        } else {
            preciouspic.setVisibility(View.GONE);
        }
    }

    /**
     * The parameter is used only in the update branch; a newly created fragment gets no direct
     * copy of the car data, which loadCarInfo has already posted sticky.
     */
    private void showCarInfo(QueryData queryData) {
        if (carInfoFragment == null) {
            carInfoFragment = new CarInfoFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.orderinfo_carInfo, carInfoFragment).commit();
        } else {
            carInfoFragment.updateCarInfo(queryData);
        }
    }

    /**
     * Like the cost and order-info sections below: created without arguments on the first load,
     * then handed each newly loaded order through setOrder.
     */
    private void showReserveInfo() {
        if (reserInfoFragment == null) {
            reserInfoFragment = new ReserInfoFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.orderInfo_reserinfo, reserInfoFragment)
                    .commit();
        } else {
            reserInfoFragment.setOrder(order);
        }
    }

    private void showCostInfo() {
        if (costFragment == null) {
            costFragment = new CostFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.orderInfo_costinfo, costFragment).commit();
        } else {
            costFragment.setOrder(order);
        }
    }

    private void showOrderInfo() {
        if (orderInfoFragment == null) {
            orderInfoFragment = new OrderInfoFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.orderinfo, orderInfoFragment).commit();
        } else {
            orderInfoFragment.setOrder(order);
        }
    }

    /**
     * Compares against the app-wide stored "status", defaulting to empty; for example, stored "3"
     * and loaded "4" stores "4" and posts a refresh, and the reload that follows sees "4" and
     * posts nothing.
     */
    protected void updateStatus(String status) {
        if (!status.equals(PrefsHelper.getInstance().getValue("status", ""))) {
            PrefsHelper.getInstance().putValue("status", status);
            // The value is stored before posting, which stops the refresh handled in getMainToRefreshEvent
            // from repeating.
            EventBus.getDefault().post(new MainToRefreshEvent(true));
        }
    }

    @Override
    public void onShowStatus(String status) {
        // StatusFragment hands over the status code. The trace is that of the order shown, whose
        // number a push message does not change.
        TakeOrderStatusPresenter takeOrderStatusPresenter = new TakeOrderStatusPresenter(this, new OrderTraceCallback() {
            @Override
            public void onNoNetwork() {
                ToastUtils.showIconToast(OrderInfoActivity.this, false, getString(R.string.no_network));
            }

            @Override
            public void onFailure(String s) {
            }

            @Override
            public void onLoadingStart() {
                showLoading(getString(R.string.loading));
            }

            @Override
            public void onSuccess(TakeOrderStatusBean takeOrderStatusBean) {
                showOrderStatusPopup(takeOrderStatusBean.getData());
            }

            @Override
            public void onSessionExpired(String s) {
                startActivity(new Intent(OrderInfoActivity.this, LoginActivity.class));
            }

            @Override
            public void onRequestError(String s) {
                ToastUtils.showIconToast(OrderInfoActivity.this, false, s);
            }

            @Override
            public void onFailureWithCode(String s, String message) {
                ToastUtils.showIconToast(OrderInfoActivity.this, false, message);
            }

            @Override
            public void onLoadingEnd() {
                hideLoading();
            }
        });
        takeOrderStatusPresenter.loadTakeOrderStatus(order.getOrderNo());
    }

    @Override
    public void onPay() {
        // Opens the payment-method chooser at the bottom of layout; the choice comes back through
        // onAccountSelected.
        ChooseAccountTypePopupView chooseAccountTypePopupView = new ChooseAccountTypePopupView(this, getString(R
                .string.choose_pay_method), getString(R.string.alipay_method), getString(R.string.wx_account), 1,
                this);
        chooseAccountTypePopupView.showAtBottom(layout);
    }

    @Override
    public void onStatusChanged() {
        // Reloads the whole order after StatusFragment reports a change.
        loadOrderInfo();
    }

    @Override
    public void onAccountSelected(final String accountType) {
        // The pay info string arrives through onSuccess.
        ErrorDetailPresenter errorDetailPresenter = new ErrorDetailPresenter(this, new ErrorNoticeCallback() {
            @Override
            public void onNoNetwork() {
                ToastUtils.showIconToast(OrderInfoActivity.this, false, getString(R.string.no_network));
            }

            @Override
            public void onFailure(String s) {
            }

            @Override
            public void onLoadingStart() {
                showLoading(getString(R.string.loading));
            }

            @Override
            public void onSuccess(String payInfo) {
                // accountType is compared literally; only "AliPay" starts a payment.
                if (accountType.equals("AliPay")) {
                    startAlipay(payInfo);
                } else if (accountType.equals("WeChat")) {
                    // WeChat payment is not handled here
                }
            }

            @Override
            public void onSessionExpired(String s) {
                startActivity(new Intent(OrderInfoActivity.this, LoginActivity.class));
            }

            @Override
            public void onRequestError(String s) {
                ToastUtils.showIconToast(OrderInfoActivity.this, false, s);
            }

            @Override
            public void onFailureWithCode(String s, String message) {
                ToastUtils.showIconToast(OrderInfoActivity.this, false, message);
            }

            @Override
            public void onLoadingEnd() {
                hideLoading();
            }
        });
        // The request is sent only once an order with a number has loaded; otherwise nothing
        // happens and no loading dialog appears.
        if (order != null && order.getOrderNo() != null) {
            errorDetailPresenter.request(order.getOrderNo(), accountType);
        }
    }

    private void startAlipay(final String payInfo) {
        // An empty or null pay string starts nothing and shows no message.
        if (!TextUtils.isEmpty(payInfo)) {
            // payV2 blocks until the Alipay flow returns, so it runs on its own thread. Its result
            // goes back to the main thread through handler, and is dropped once onDestroy has
            // cleared it.
            final Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(OrderInfoActivity.this);
                    // The true argument asks the SDK to show its own loading view during payment.
                    Map<String, String> result = alipay.payV2(payInfo, true);
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = result;
                    // Read once into a local so the null check and the send use the same
                    // reference, even if onDestroy clears the field between them.
                    Handler resultHandler = handler;
                    if (resultHandler != null) {
                        resultHandler.sendMessage(msg);
                    }
                }
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
    }

    private void showOrderStatusPopup(List<Order> orderList) {
        // A new popup is built on each call and toggled against layout.
        OrderStatusShowPopupWindow orderStatusShowPopupWindow = new OrderStatusShowPopupWindow(this, orderList);
        orderStatusShowPopupWindow.toggle(layout);
    }

    @Override
    protected void onJpushMessage(JpushBean jpushBean) {
        // Only a push that carries an order number redirects the screen; order keeps the old one
        // until the next load fetches the new number.
        if (jpushBean != null && jpushBean.getInfoBean() != null && jpushBean.getInfoBean().getOrderNo() != null) {
            currentOrderNo = jpushBean.getInfoBean().getOrderNo();
        }
        showPushHintDialog(jpushBean);
        super.onJpushMessage(jpushBean);
    }

    @Override
    protected void startOrderInfoActivity(PushInfoBean pushInfoBean) {
        // Only status "13" opens the rating screen, with the order number posted sticky ahead of
        // it; super is not called, so any other status does nothing here.
        if ("13".equals(pushInfoBean.getStatus())) {
            EventBus.getDefault().postSticky(new RratOrderNoEvent(pushInfoBean.getOrderNo()));
            startActivity(new Intent(this, RratingActivity.class));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Clears a loading dialog or spinner left over from before the pause, for example after
        // returning from the login or web view screen.
        hideLoading();
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    protected void onDestroy() {
        // Pending results are dropped and the field is nulled, so a pay thread that finishes later
        // finds no handler and sends nothing.
        handler.removeMessages(1);
        handler = null;
        // Sticky events are removed by the same objects that were posted, so only this screen's
        // order and car data are withdrawn.
        if (order != null) {
            EventBus.getDefault().removeStickyEvent(order);
        }
        if (queryData != null) {
            EventBus.getDefault().removeStickyEvent(queryData);
        }

        super.onDestroy();
    }

}
