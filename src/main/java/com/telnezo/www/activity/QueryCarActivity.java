/*
 * Shows the user's cars in a pull-to-refresh list and routes a tapped car to a follow-up screen.
 * The target screen depends on the "OpenCarType" preference. Loading goes through
 * QueryDataListPresenter, whose callback drives the refresh spinner, a loading dialog, toasts and
 * the login screen. The same request runs on first layout, on swipe and when a BaseSuccessEvent
 * arrives. A tapped car is handed on as a sticky EventBus event. An empty result prompts the user
 * to add a car or leave.
 */
package com.telnezo.www.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.telnezo.www.Adapter.QueryCarInfoAdapter;
import com.telnezo.www.Event.BaseSuccessEvent;
import com.telnezo.www.Okhttp.api.bean.JpushBean;
import com.telnezo.www.Okhttp.api.bean.QueryData;
import com.telnezo.www.Okhttp.api.callback.impl.QueryDataListPresenter;
import com.telnezo.www.Okhttp.api.callback2.QueryDataListCallback;
import com.telnezo.www.R;
import com.telnezo.www.RecyclerViewUtils.MyCarViolationDecoration;
import com.telnezo.www.Utils.PrefsHelper;
import com.telnezo.www.Utils.ToastUtils;
import com.telnezo.www.View.OrderInfoHintDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QueryCarActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        QueryCarInfoAdapter.OnItemClickListener{

    @BindView(R.id.img_cancle)
    ImageView imgCancle;
    @BindView(R.id.img_title)
    TextView imgTitle;
    @BindView(R.id.img_confirm)
    ImageView imgConfirm;
    @BindView(R.id.querycar_recyclerview)
    RecyclerView querycarRecyclerview;
    @BindView(R.id.querycar_refreshlayout)
    SwipeRefreshLayout refreshLayout;
    /**
     * Created once and guarded by a null check, so a repeated initRecyclerView does not stack a
     * second decoration on the list.
     */
    private MyCarViolationDecoration decoration;
    /**
     * This is the list object handed to the adapter at construction. New results reach the adapter
     * through updateItems, not by editing this list here.
     */
    private List<QueryData> dataList;
    private QueryCarInfoAdapter adapter;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_query_car;
    }

    @Override
    protected void initViews() {
        initTitleBar();
        initRecyclerView();
        requestData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSuccessEvent(BaseSuccessEvent event){
        Log.d("Bruce","-------------getSuccessEvent-------------");
        String openCarType = (String) PrefsHelper.getInstance().getValue("OpenCarType", "");
        if(openCarType.equals("Violation")){
            requestData();
        }else if(openCarType.equals("reservation")){
            finish();
        }else if(openCarType.equals("Car")){
            requestData();
        }
        // Clears the event from EventBus's sticky store. Without this, a stored copy would be
        // handed again to sticky subscribers that register later.
        EventBus.getDefault().removeStickyEvent(event);
    }

    private void initTitleBar() {
        imgCancle.setImageResource(R.mipmap.nav_back);
        imgTitle.setText(getString(R.string.choose_car));
        imgConfirm.setImageResource(R.mipmap.nav_icon_add);
    }

    private void initRecyclerView(){
        dataList = new ArrayList<>();
        refreshLayout.setColorSchemeResources(R.color.colorAccent);
        refreshLayout.setOnRefreshListener(this);
        if(decoration == null){
            decoration = new MyCarViolationDecoration(getResources().getDimensionPixelSize(R.dimen.x1));
            querycarRecyclerview.addItemDecoration(decoration);
        }
        querycarRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new QueryCarInfoAdapter(dataList, this, this);
        querycarRecyclerview.setAdapter(adapter);
    }

    /**
     * Each call builds a fresh presenter, so a swipe during a running load starts a second request
     * rather than reusing the first.
     */
    private void requestData(){
        new QueryDataListPresenter(this, new QueryDataListCallback() {
            @Override
            public void onNoNetwork() {
                ToastUtils.showIconToast(QueryCarActivity.this, false, getString(R.string.no_network));
            }

            @Override
            public void onFailure(String errorCode) {

            }

            @Override
            public void onLoadingStart() {
                // The spinner is turned on here as well, so a load started from initViews or an
                // event shows it, not just a swipe. onLoadingEnd turns off both the spinner and
                // the dialog.
                refreshLayout.setRefreshing(true);
                showLoading(getString(R.string.loading));
            }

            @Override
            public void onSuccess(List<QueryData> list) {
                adapter.updateItems(list);
                // No car yet: offer to add one
                if(list != null && list.size() <= 0){
                    showHintDialog();
                }
            }

            @Override
            public void onSessionExpired(String errorCode) {
                // The current screen stays open underneath the login screen.
                startActivity(new Intent(QueryCarActivity.this, LoginActivity.class));
            }

            @Override
            public void onRequestError(String waring) {
                ToastUtils.showIconToast(QueryCarActivity.this, false, waring);
            }

            @Override
            public void onFailureWithCode(String errorCode, String message) {
                ToastUtils.showIconToast(QueryCarActivity.this, false, message);
            }

            @Override
            public void onLoadingEnd() {
                hideLoading();
                refreshLayout.setRefreshing(false);
            }
        }).loadQueryDataList();
    }
    @Override
    public void onRefresh() {
        requestData();
    }

    @Override
    public void onItemClick(QueryData queryData) {
        String openCarType = (String) PrefsHelper.getInstance().getValue("OpenCarType", "");
        // Posted sticky before the next screen starts, so that screen can pick up the chosen car
        // once it registers. For "Car" or any other type, the car is still posted but no screen
        // opens.
        EventBus.getDefault().postSticky(queryData);
        if(openCarType.equals("reservation")) {
            startActivity(new Intent(this, CheckCarInfoActivity.class));
        }else if(openCarType.equals("Violation")){
            startActivity(new Intent(this, CarViolationActivity.class));
        }
    }
    /**
     * Public with a single View parameter, the form a layout onClick attribute requires.
     */
    public void TitleCancle(View view){
        finish();
    }
    public void TitleConfirm(View view){
        startActivity(new Intent(this, CertifiHintActivity.class));
    }
    /**
     * Both buttons finish this screen. Confirm first opens CertifiHintActivity, so the user lands
     * there to add a car instead of returning to an empty list.
     */
    private void showHintDialog(){
        new OrderInfoHintDialog(this, getString(R.string.choode_car_hint), getString(R.string.cancle),
                getString(R.string.confirm), new OrderInfoHintDialog.OnHintActionListener() {
            @Override
            public void onCancel() {
                finish();
            }

            @Override
            public void onEnsure() {
                startActivity(new Intent(QueryCarActivity.this, CertifiHintActivity.class));
                finish();
            }
        }).show();
    }

    @Override
    protected void onJpushMessage(JpushBean jpushBean) {
        // Shows the push dialog here before the base handling runs.
        showPushHintDialog(jpushBean);
        super.onJpushMessage(jpushBean);
    }
}
