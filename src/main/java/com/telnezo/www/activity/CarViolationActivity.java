/*
 * Shows the traffic violations of one car received through a sticky QueryData event. The car
 * header, refresh listener and list are set up only when that car is present, and violations are
 * requested on start and on each pull-to-refresh. A result with entries goes to ViolationAdapter.
 * An empty result instead gives the adapter a footer inflated from violation_recycler_foot. The
 * adapter's OnFooterClickListener callback, onGoClick, opens the violation history screen.
 */
package com.telnezo.www.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.telnezo.www.Adapter.ViolationAdapter;
import com.telnezo.www.Glide.ImageLoader;
import com.telnezo.www.Okhttp.api.bean.JpushBean;
import com.telnezo.www.Okhttp.api.bean.QueryData;
import com.telnezo.www.Okhttp.api.bean.Violation;
import com.telnezo.www.Okhttp.api.bean.ViolationInfo;
import com.telnezo.www.Okhttp.api.callback.impl.ViolationInfoPresenter;
import com.telnezo.www.Okhttp.api.callback2.ViolationCallback;
import com.telnezo.www.R;
import com.telnezo.www.RecyclerViewUtils.MyCarViolationDecoration;
import com.telnezo.www.Utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 车辆违章查询
 */
public class CarViolationActivity extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener, ViolationAdapter.OnFooterClickListener {

    @BindView(R.id.img_cancle)
    ImageView imgCancle;
    @BindView(R.id.img_confirm)
    ImageView imgConfirm;
    @BindView(R.id.img_title)
    TextView imgTitle;

    @BindView(R.id.query_car_img)
    ImageView queryCarImg;
    @BindView(R.id.query_car_plateNo)
    TextView queryCarPlateNo;
    @BindView(R.id.query_car_model)
    TextView queryCarModel;
    @BindView(R.id.query_car_go)
    ImageView queryCarGo;

    @BindView(R.id.violation_refresh)
    SwipeRefreshLayout violationRefresh;
    @BindView(R.id.violation_recyclerView)
    RecyclerView violationRecyclerView;

    /**
     * Empty list handed to the adapter when it is created; later results arrive through
     * setViolations.
     */
    private List<Violation> violations;
    /**
     * Kept so the spacing decoration is added only once, even if initCarInfo runs again.
     */
    private MyCarViolationDecoration recyclerDecoration;
    private ViolationAdapter violationAdapter;
    /**
     * Car from the sticky QueryData event; while it is null, no list is set up and no request is
     * sent.
     */
    private QueryData queryData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_violation;
    }

    @Override
    protected void initViews() {
        initTitleBar();
        initCarInfo();
        loadViolations();
    }

    /**
     * 接收车辆
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getQueryCarInfo(QueryData result) {
        // The sticky event is not removed here, so it stays available to later sticky subscribers
        // of QueryData.
        queryData = result;
    }

    private void initCarInfo() {
        // The refresh listener and adapter are created only for a received car, and loadViolations
        // also sends a request only then, so a request is only sent once the adapter exists.
        if (queryData != null) {
            ImageLoader.getInstance().loadRounded(this, queryData.getOriginalVerso(), queryCarImg);
            queryCarPlateNo.setText(queryData.getPlateNo());
            queryCarGo.setVisibility(View.GONE);

            violations = new ArrayList<>();
            violationRefresh.setColorSchemeResources(R.color.colorAccent);
            violationRefresh.setOnRefreshListener(this);

            if (recyclerDecoration == null) {
                // The gap between items is the x10 dimension converted to pixels.
                int space = getResources().getDimensionPixelSize(R.dimen.x10);
                recyclerDecoration = new MyCarViolationDecoration(space);
                violationRecyclerView.addItemDecoration(recyclerDecoration);
            }

            violationRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            violationAdapter = new ViolationAdapter(this, violations, this);
            violationRecyclerView.setAdapter(violationAdapter);
        }
    }

    private void initTitleBar() {
        imgCancle.setImageResource(R.mipmap.nav_back);
        imgTitle.setText(getString(R.string.Illegal_inquiry));
        imgConfirm.setVisibility(View.GONE);
    }

    public void TitleCancle(View view) {
        finish();
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        loadViolations();
    }

    /**
     * 查询违章
     */
    private void loadViolations() {
        // The presenter is built on every load, even when no request follows.
        ViolationInfoPresenter infoPresenter = new ViolationInfoPresenter(this, new ViolationCallback() {
            @Override
            public void onNoNetwork() {
                ToastUtils.showIconToast(CarViolationActivity.this, false, getString(R.string.no_network));
            }

            // Plain failures show no message.
            @Override
            public void onFailure(String message) {
            }

            @Override
            public void onSuccess(ViolationInfo result) {
                // A non-empty result replaces the adapter's list; an empty one inflates and sets a
                // new footer view each time, and the list is not replaced.
                if (result.getViolations().size() > 0)
                    violationAdapter.setViolations(result.getViolations());
                else {
                    // Inflated against the RecyclerView without attaching it, so its layout params
                    // suit that parent.
                    View view = LayoutInflater.from(CarViolationActivity.this).inflate(
                            R.layout.violation_recycler_foot, violationRecyclerView, false);
                    violationAdapter.setFooterView(view);
                }
            }

            @Override
            public void onSessionExpired(String errorMsg) {
                // An expired session opens LoginActivity and leaves this screen open.
                startActivity(new Intent(CarViolationActivity.this, LoginActivity.class));
            }

            @Override
            public void onRequestError(String warningMsg) {
                ToastUtils.showIconToast(CarViolationActivity.this, false, warningMsg);
            }

            @Override
            public void onFailureWithCode(String code, String message) {
                ToastUtils.showIconToast(CarViolationActivity.this, false, message);
            }

            @Override
            public void onLoadingStart() {
                // The refresh spinner and loading dialog are turned on in onLoadingStart and off in
                // onLoadingEnd.
                violationRefresh.setRefreshing(true);
                showLoading(getString(R.string.loading));
            }

            @Override
            public void onLoadingEnd() {
                violationRefresh.setRefreshing(false);
                hideLoading();
            }
        });
        if (queryData != null)
            infoPresenter.loadViolations(queryData.getId());
    }

    /**
     * 违章历史
     */
    @Override
    public void onGoClick() {
        // Called by the adapter through OnFooterClickListener.
        startActivity(new Intent(this, ViolationHistoryActivity.class));
    }

    @Override
    protected void onJpushMessage(JpushBean bean) {
        // Shows the push hint dialog before passing the message on to BaseActivity.
        showPushHintDialog(bean);
        super.onJpushMessage(bean);
    }

}
