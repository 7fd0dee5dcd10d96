/*
 * Lists the user's used coupons in a pull-to-refresh RecyclerView. initViews binds the list and
 * adapter, sets viewReady and calls lazyLoad. lazyLoad then either starts requestCoupons or, once
 * data has loaded, re-adds the empty footer. The presenter callbacks share the loading and loaded
 * flags with lazyLoad and drive the spinner and loading dialog. On a non-empty result they update
 * the adapter and post the count on EventBus.
 */
package com.telnezo.www.fragment.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.telnezo.www.Adapter.QueryCouponAdapter;
import com.telnezo.www.Event.ChangeCouponTitleEvent;
import com.telnezo.www.Okhttp.api.bean.QueryCouponBean;
import com.telnezo.www.Okhttp.api.callback.impl.CouponListPresenter;
import com.telnezo.www.Okhttp.api.callback2.CouponListCallback;
import com.telnezo.www.R;
import com.telnezo.www.RecyclerViewUtils.MyCarViolationDecoration;
import com.telnezo.www.Utils.ToastUtils;
import com.telnezo.www.activity.LoginActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Tab for used coupons. It fetches on first visibility after the views exist, not again on
 * visibility while loaded stays true, and again on each pull to refresh.
 */
public class UsedFragment extends RepeatNoLoadFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.used_recyclerView)
    RecyclerView usedRecyclerView;
    @BindView(R.id.used_swipe)
    SwipeRefreshLayout usedSwipe;

    private List<QueryCouponBean> couponList = new ArrayList<>();
    private QueryCouponAdapter adapter;
    private Unbinder unbinder;
    /**
     * loading spans onLoadingStart to onLoadingEnd and stops lazyLoad from fetching twice; loaded
     * becomes true on the first success, empty or not; viewReady becomes true once initViews has
     * bound everything lazyLoad touches.
     */
    private boolean loading, loaded, viewReady;
    private View rootView;
    /**
     * Kept so the divider is added only once; a rerun of initViews on the reused view would
     * otherwise stack a second one.
     */
    private MyCarViolationDecoration decoration;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (null == rootView){
            rootView = inflater.inflate(R.layout.used_layout,container,false);
        }
        // Rebinding on every call is needed even for the reused root, because onDestroyView
        // unbinds and nulls the widget fields.
        unbinder = ButterKnife.bind(this,rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    //初始化视图
    private void initViews(){
        usedSwipe.setColorSchemeResources(R.color.colorAccent);
        usedSwipe.setOnRefreshListener(this);

        usedRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        if(decoration == null) {
            decoration = new MyCarViolationDecoration(getResources().getDimensionPixelSize(R.dimen.x10));
            usedRecyclerView.addItemDecoration(decoration);
        }
        adapter = new QueryCouponAdapter(getContext(),couponList,1);
        usedRecyclerView.setAdapter(adapter);
        // Must precede lazyLoad; before this point lazyLoad matches neither branch and does
        // nothing.
        viewReady = true;
        lazyLoad();
    }

    //懒加载，首次可见加载数据
    @Override
    public void lazyLoad() {
        super.lazyLoad();
        if (isUserVisible && viewReady && !loading && !loaded){
            requestCoupons();
        }else if (viewReady && !loading && loaded){
            if (couponList.size() <= 0) {
                addFooter(adapter, getContext(), usedRecyclerView);
            }
        }
    }

    //获取优惠券列表
    private void requestCoupons() {
        CouponListPresenter presenter = new CouponListPresenter(getActivity(), new CouponListCallback() {
            @Override
            public void onNoNetwork() {
                ToastUtils.showIconToast(getContext(),false,getString(R.string.no_network));
            }

            @Override
            public void onFailure(String error) {

            }

            @Override
            public void onLoadingStart() {
                loading = true;
                usedSwipe.setRefreshing(true);
                showLoading(getString(R.string.loading));
            }

            @Override
            public void onSuccess(List<QueryCouponBean> list) {
                // An empty result still counts as loaded, so showing the tab again only re-adds
                // the footer instead of refetching.
                loaded = true;
                if (list.size() <= 0) {
                    addFooter(adapter, getContext(), usedRecyclerView);
                } else {
                    adapter.updateCoupons(list);
                    EventBus.getDefault().post(new ChangeCouponTitleEvent(list.size(),2));
                }
            }

            @Override
            public void onSessionExpired(String error) {
                startActivity(new Intent(getContext(), LoginActivity.class));
            }

            @Override
            public void onRequestError(String msg) {
                ToastUtils.showIconToast(getContext(),false,msg);
            }

            @Override
            public void onFailureWithCode(String code, String msg) {
                ToastUtils.showIconToast(getContext(),false,msg);
            }

            @Override
            public void onLoadingEnd() {
                // Clearing loading lets the next lazyLoad or pull fetch again; the spinner stops
                // whichever path started the request.
                loading = false;
                usedSwipe.setRefreshing(false);
                hideLoading();
            }
        });

        presenter.request("1","");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onRefresh() {
        // A pull refetches even when loaded is already true.
        requestCoupons();
    }
}
