/*
 * Serves as the base class for the coupon list pages. It records each visibility change and passes
 * it on to lazyLoad, which subclasses override to decide whether to fetch. It also holds at most
 * one LoadingView at a time and can add an end-of-list footer to a coupon adapter.
 */
package com.telnezo.www.fragment.coupon;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.trello.rxlifecycle2.components.support.RxFragment;
import com.telnezo.www.Adapter.QueryCouponAdapter;
import com.telnezo.www.R;
import com.telnezo.www.Utils.ToastUtils;
import com.telnezo.www.View.LoadingView;

/**
 * 优惠券列表Fragment的基类，页面可见时触发懒加载
 */
public class RepeatNoLoadFragment extends RxFragment {

    private LoadingView loadingView;
    protected boolean isUserVisible = false;

    @Override
    public void setUserVisibleHint(boolean isUserVisible) {
        super.setUserVisibleHint(isUserVisible);
        // The flag is stored before lazyLoad runs, because subclasses read isUserVisible there.
        // This can run before the fragment has a view, so each override must check its own
        // readiness.
        this.isUserVisible = isUserVisible;
        lazyLoad();
    }

    public void lazyLoad() {
    }


    /**
     * 加入已经到底的提示
     *
     * @param adapter
     * @param context
     * @param couponList
     */
    protected void addFooter(QueryCouponAdapter adapter, Context context, RecyclerView couponList) {
        // Inflating against couponList without attaching it gives the footer layout params suited
        // to the list; the adapter then places it.
        View footerView = LayoutInflater.from(context).inflate(R.layout.coupon_foot, couponList, false);
        adapter.showFooter(footerView);
    }


    /**
     * 显示Loading
     */
    protected void showLoading(String desc) {
        // Dismissing any current dialog first means a new call never leaves an older LoadingView
        // behind.
        hideLoading();
        loadingView = new LoadingView(getContext(), desc);
        loadingView.show();
    }

    /**
     * 隐藏loading
     */
    protected void hideLoading() {
        if (loadingView != null) {
            loadingView.dismissLoading();
            loadingView = null;
        }
    }

    @Override
    public void onPause() {
        ToastUtils.cancelToast();
        super.onPause();
    }

}
