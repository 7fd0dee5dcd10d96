/*
 * Lists unused coupons with pull-to-refresh and loads them the first time the page is both visible
 * and laid out. lazyLoad is reached from the base class's visibility changes and from initViews.
 * It requests only when the view is ready, nothing is in flight and no response has arrived yet.
 * The presenter callbacks update isRequesting, the spinner and the loading dialog, and they fill
 * the adapter or show the footer. rootView survives view recreation, while ButterKnife rebinds its
 * fields each time.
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
 * 我的优惠券--没有使用的优惠券的页面
 */
public class UnusedFragment extends RepeatNoLoadFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.unused_recyclerView)
    RecyclerView unusedRecyclerView;
    @BindView(R.id.unused_swipe)
    SwipeRefreshLayout unusedSwipe;
    private View rootView;
    private Unbinder unbinder;

    /**
     * isViewReady marks initViews as done. isRequesting covers onLoadingStart through onLoadingEnd.
     * isDataLoaded stops further lazy loads after the first response.
     */
    private boolean isViewReady;

    private boolean isRequesting;

    private boolean isDataLoaded;

    private List<QueryCouponBean> coupons = new ArrayList<>();

    private QueryCouponAdapter adapter;
    private MyCarViolationDecoration decoration;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeping rootView means a recreated view reuses the same RecyclerView, with the
        // decoration already on it.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.unuser_layout, container, false);
        }
        // Binding runs on every onCreateView, because onDestroyView unbinds and leaves these
        // fields null.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initViews();
    }

    private void initViews() {
        unusedSwipe.setColorSchemeResources(R.color.colorAccent);
        unusedSwipe.setOnRefreshListener(this);
        // The kept view may still show the spinner of a request that ended while it was unbound.
        unusedSwipe.setRefreshing(isRequesting);
        unusedRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Without this check, each later initViews would add another copy of the decoration to the
        // kept RecyclerView.
        if (decoration == null){
            decoration = new MyCarViolationDecoration(getResources().getDimensionPixelSize(R.dimen.x10));
            unusedRecyclerView.addItemDecoration(decoration);
        }
        // A new adapter over the same coupons list is made on each initViews. If a finished load
        // left that list empty, lazyLoad's second branch restores the footer.
        adapter = new QueryCouponAdapter(getContext(), coupons, 0);
        unusedRecyclerView.setAdapter(adapter);
        isViewReady = true;
        lazyLoad();
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        // Example: setUserVisibleHint(true) arrives before initViews, so isViewReady is false and
        // nothing is sent. initViews then sets isViewReady and calls lazyLoad again, which sends
        // the request. Once a response has set isDataLoaded, only pull-to-refresh can reload.
        if (isUserVisible && isViewReady && !isRequesting && !isDataLoaded) {
            requestCoupons();
        } else if (isViewReady && !isRequesting && isDataLoaded && coupons.size() <= 0) {
            /* 只显示提示文字*/
            addFooter(adapter, getContext(), unusedRecyclerView);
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
                // While isRequesting is true, lazyLoad does not start another request.
                isRequesting = true;
                unusedSwipe.setRefreshing(true);
                showLoading(getString(R.string.loading));
            }

            @Override
            public void onSuccess(List<QueryCouponBean> couponBeans) {
                // Any successful response sets this, including an empty one, so lazyLoad will not
                // ask again.
                isDataLoaded = true;
                if (couponBeans.size() <= 0) {
                    /* 只显示提示文字*/
                    addFooter(adapter, getContext(), unusedRecyclerView);
                } else {
                    // A non-empty result replaces the adapter's coupons, and its count goes out in
                    // a ChangeCouponTitleEvent with 1 as the second argument; ExpiredFragment uses
                    // 3.
                    adapter.updateCoupons(couponBeans);
                    /* 更新 Fragment标题 未使用优惠券数目*/
                    EventBus.getDefault().post(new ChangeCouponTitleEvent(couponBeans.size(), 1));
                }
            }

            @Override
            public void onSessionExpired(String errorMessage) {
                // The login screen opens on top of this page, which is not finished.
                startActivity(new Intent(getContext(),LoginActivity.class));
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
                if (unusedSwipe != null) {
                    unusedSwipe.setRefreshing(false);
                }
                hideLoading();
            }
        });
        presenter.request("0", "0");
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, the bound views are null, which is why onLoadingEnd checks unusedSwipe
        // before use.
        unbinder.unbind();
    }

    @Override
    public void onRefresh() {
        // Refresh calls requestCoupons directly, skipping lazyLoad's visibility and isDataLoaded
        // checks.
        requestCoupons();
    }
}
