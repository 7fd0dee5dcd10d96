/*
 * Lists past violation lookups for one vehicle in a RecyclerView with pull-to-refresh. The vehicle
 * comes from a sticky QueryData event. loadHistory builds a HistoryPresenter and requests history
 * for that id, and pull-to-refresh calls loadHistory again. The callback drives the refresh
 * spinner and loading view, hands results to the adapter when there are any, and adds a footer
 * view when there are none.
 */
package com.telnezo.www.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.telnezo.www.Adapter.HistoryAdapter;
import com.telnezo.www.Okhttp.api.bean.HistoryBean;
import com.telnezo.www.Okhttp.api.bean.JpushBean;
import com.telnezo.www.Okhttp.api.bean.QueryData;
import com.telnezo.www.Okhttp.api.bean.Violation;
import com.telnezo.www.Okhttp.api.callback.impl.HistoryPresenter;
import com.telnezo.www.Okhttp.api.callback2.ViolationHistoryCallback;
import com.telnezo.www.R;
import com.telnezo.www.RecyclerViewUtils.MyCarViolationDecoration;
import com.telnezo.www.Utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 违章查询历史记录
 */
public class ViolationHistoryActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.img_cancle)
    ImageView imgCancle;
    @BindView(R.id.img_title)
    TextView imgTitle;
    @BindView(R.id.img_confirm)
    ImageView imgConfirm;
    @BindView(R.id.history_recyclerView)
    RecyclerView historyRecyclerView;
    @BindView(R.id.history_refresh)
    SwipeRefreshLayout historyRefresh;

    private HistoryAdapter historyAdapter;
    private MyCarViolationDecoration itemDecoration;
    /**
     * The adapter starts on this empty list; results reach it later through setViolations.
     */
    private List<Violation> violations;

    /**
     * Set only by getQueryCarInfo; without it loadHistory sends no request.
     */
    private QueryData queryData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_violation_history;
    }

    @Override
    protected void initViews() {
        setupTitleBar();

        setupRecyclerView();

        loadHistory();
    }

    private void setupTitleBar() {
        imgCancle.setImageResource(R.mipmap.nav_back);
        imgTitle.setText(getString(R.string.history_violation));
        imgConfirm.setVisibility(View.GONE);
    }

    /**
     * Being sticky, a QueryData posted before this screen opened is still delivered; the handler
     * only stores it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getQueryCarInfo(QueryData queryData) {
        this.queryData = queryData;
    }

    public void TitleCancle(View view) {
        finish();
    }

    private void setupRecyclerView() {
        violations = new ArrayList<>();

        historyRefresh.setColorSchemeResources(R.color.colorAccent);

        historyRefresh.setOnRefreshListener(this);

        // The guard keeps a repeated setup from adding a second decoration, since each
        // addItemDecoration call stacks another one.
        if (itemDecoration == null) {
            itemDecoration = new MyCarViolationDecoration(getResources().getDimensionPixelSize(R.dimen.x10));
            historyRecyclerView.addItemDecoration(itemDecoration);
        }

        historyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        historyAdapter = new HistoryAdapter(this, violations);
        historyRecyclerView.setAdapter(historyAdapter);
    }

    private void loadHistory() {
        // A new presenter and callback are built on every load, including each pull-to-refresh.
        HistoryPresenter historyPresenter = new HistoryPresenter(this, new ViolationHistoryCallback() {

            @Override
            public void onNoNetwork() {
                ToastUtils.showIconToast(ViolationHistoryActivity.this, false, getString(R.string.no_network));
            }

            @Override
            public void onLoadingStart() {
                // The spinner and loading view are switched on here and only switched off in
                // onLoadingEnd.
                historyRefresh.setRefreshing(true);
                showLoading(getString(R.string.loading));
            }

            @Override
            public void onSuccess(HistoryBean historyBean) {
                Log.d("Orin", "-------onSuccess---------------------" + historyBean.toString());
                // Null or empty data leaves the current rows untouched and adds the no-result
                // footer instead.
                if (historyBean.getData() != null && historyBean.getData().size() > 0) {
                    historyAdapter.setViolations(historyBean.getData());
                } else {
                    historyAdapter.addFooterView(LayoutInflater.from(ViolationHistoryActivity.this)
                            .inflate(R.layout.violation_recycler_foot, historyRecyclerView, false));
                }

            }

            @Override
            public void onSessionExpired(String msg) {
                // Opens the login screen; this activity is not finished.
                startActivity(new Intent(ViolationHistoryActivity.this, LoginActivity.class));
            }

            @Override
            public void onRequestError(String msg) {
                ToastUtils.showIconToast(ViolationHistoryActivity.this, false, msg);
            }

            @Override
            public void onLoadingEnd() {
                historyRefresh.setRefreshing(false);
                hideLoading();
            }

            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onFailureWithCode(String code, String msg) {
                // Only the message is shown; the code is not displayed.
                ToastUtils.showIconToast(ViolationHistoryActivity.this, false, msg);
            }
        });

        // With no QueryData no request is made, so none of the callbacks run.
        if (queryData != null) {
            historyPresenter.request(queryData.getId());
        }
    }

    @Override
    public void onRefresh() {
        // Reloads through the same path as the first load.
        loadHistory();
    }

    @Override
    protected void onJpushMessage(JpushBean jpushBean) {
        // Shows the push hint dialog, then passes the message on to the base handling.
        showPushHintDialog(jpushBean);
        super.onJpushMessage(jpushBean);
    }
}
