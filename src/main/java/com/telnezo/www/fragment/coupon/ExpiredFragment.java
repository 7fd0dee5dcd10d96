/*
 * Lists expired coupons with pull-to-refresh and fetches them once the page is both visible and
 * laid out. The base class's visibility changes and initViews both call lazyLoad, which decides
 * whether to request. The presenter callbacks keep isRequesting, the spinner and the loading
 * dialog in step, and they either fill the adapter or show the footer. rootView is kept across
 * view recreation, while ButterKnife rebinds it each time.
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
 * 我的优惠券--过期的优惠券的页面
 */
public class ExpiredFragment extends RepeatNoLoadFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.expire_recyclerView)
    RecyclerView expireRecyclerView;
    @BindView(R.id.expire_swipe)
    SwipeRefreshLayout expireSwipe;
    private View rootView;
    private Unbinder unbinder;

    private List<QueryCouponBean> coupons = new ArrayList<>();

    private QueryCouponAdapter adapter;

    /**
     * isViewReady is set once initViews has run. isRequesting spans onLoadingStart to onLoadingEnd.
     * isDataLoaded blocks repeat lazy loads after the first response.
     */
    private boolean isViewReady;

    private boolean isRequesting;

    private boolean isDataLoaded;
    private MyCarViolationDecoration decoration;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reusing rootView keeps the same RecyclerView, with its decoration, when onCreateView
        // runs again after onDestroyView.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.expire_layout, container, false);
        }
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initViews();
    }

    private void initViews() {
        expireSwipe.setColorSchemeResources(R.color.colorAccent);
        expireSwipe.setOnRefreshListener(this);
        // The kept view may still show the spinner of a request that ended while it was unbound.
        expireSwipe.setRefreshing(isRequesting);
        expireRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The RecyclerView survives inside rootView, so adding the decoration on a later initViews
        // would stack a second copy on it.
        if (decoration == null){
            decoration = new MyCarViolationDecoration(getResources().getDimensionPixelSize(R.dimen.x10));
            expireRecyclerView.addItemDecoration(decoration);
        }
        // Each initViews builds a new adapter over the same coupons list. lazyLoad's second branch
        // then re-adds the footer if a finished load left that list empty.
        adapter = new QueryCouponAdapter(getContext(), coupons, 2);
        expireRecyclerView.setAdapter(adapter);
        isViewReady = true;
        lazyLoad();
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        // Example: the page becomes visible before its view exists, so isViewReady is false and
        // nothing is sent. initViews later sets isViewReady and calls lazyLoad, which then sends
        // the request. After any response, isDataLoaded blocks further lazy loads.
        if (isUserVisible && isViewReady && !isRequesting && !isDataLoaded) {
            requestCoupons();
        } else if (isViewReady && !isRequesting && isDataLoaded && coupons.size() <= 0) {
            /* 只显示提示文字*/
            addFooter(adapter, getContext(), expireRecyclerView);
        }
    }

    /**
     * 查询优惠券请求
     */
    private void requestCoupons() {
        CouponListPresenter presenter = new CouponListPresenter(getActivity(), new CouponListCallback() {
            @Override
            public void onNoNetwork() {
                ToastUtils.showIconToast(getContext(), false, getString(R.string.no_network));
            }

            @Override
            public void onFailure(String message) {

            }

            @Override
            public void onLoadingStart() {
                // isRequesting makes lazyLoad skip new requests until onLoadingEnd clears it.
                isRequesting = true;
                expireSwipe.setRefreshing(true);
                showLoading(getString(R.string.loading));
            }

            @Override
            public void onSuccess(List<QueryCouponBean> couponBeans) {
                // This flag is set on any successful response, even an empty one, so lazyLoad does
                // not fetch an empty result again.
                isDataLoaded = true;
                if (couponBeans.size() <= 0) {
                    /* 只显示提示文字*/
                    addFooter(adapter, getContext(), expireRecyclerView);
                } else {
                    // A non-empty result goes to the adapter, and its count is posted in a
                    // ChangeCouponTitleEvent with 3 as the second argument; UnusedFragment posts 1
                    // there.
                    adapter.updateCoupons(couponBeans);

                    /* 更新 Fragment标题 过期优惠券数目*/
                    EventBus.getDefault().post(new ChangeCouponTitleEvent(couponBeans.size(), 3));
                }
            }

            @Override
            public void onSessionExpired(String errorMessage) {
                // An expired session opens the login screen without finishing this page.
                startActivity(new Intent(getContext(), LoginActivity.class));
            }

            @Override
            public void onRequestError(String errorMessage) {
                ToastUtils.showIconToast(getContext(), false, errorMessage);
            }

            @Override
            public void onFailureWithCode(String errorCode, String errorMessage) {
                ToastUtils.showIconToast(getContext(), false, errorMessage);
            }

            @Override
            public void onLoadingEnd() {
                isRequesting = false;
                // The view may be destroyed by now; initViews then stops the spinner.
                if (expireSwipe != null) {
                    expireSwipe.setRefreshing(false);
                }
                hideLoading();
            }
        });
        presenter.request("", "1");
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, which is why onLoadingEnd checks expireSwipe before
        // using it.
        unbinder.unbind();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh skips lazyLoad's checks, so it reloads even after isDataLoaded is set.
        requestCoupons();
    }
}
