/*
 * Shows an order's itemised costs and coupons and the total of costs minus coupons. The Order
 * comes from a sticky event, delivered when onActivityCreated registers with EventBus, and
 * refreshCosts then draws it. setOrder swaps in a new order and redraws. refreshCosts fills both
 * item rows from order and sums costs and coupons into the total.
 */
package com.telnezo.www.fragment.orderInfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.telnezo.www.Okhttp.api.bean.Order;
import com.telnezo.www.Okhttp.api.bean.UserCosets;
import com.telnezo.www.Okhttp.api.bean.couponsInfo;
import com.telnezo.www.R;
import com.telnezo.www.View.AmountLayoutView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CostFragment extends BaseFragment {

    @BindView(R.id.order_info_amountView)
    AmountLayoutView amountLayoutView;
    @BindView(R.id.order_info_couponView)
    AmountLayoutView amountCouponView;
    @BindView(R.id.cost_layout)
    LinearLayout layout;
    @BindView(R.id.cost_total)
    TextView costTotal;
    /**
     * Reset to zero at the start of each refreshCosts, so a redraw does not add onto the previous
     * sums.
     */
    private double couponSum,costSum;
    private Order order;
    private View rootView;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(null == rootView){
            rootView = inflater.inflate(R.layout.order_info_cost_layout,container,false);
        }
        unbinder = ButterKnife.bind(this,rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registering before refreshCosts lets the sticky Order be stored first, since
        // refreshCosts reads order immediately.
        EventBus.getDefault().register(this);
        refreshCosts();
    }

    @Subscribe(threadMode = ThreadMode.MAIN,sticky = true)
    public void getOrderInfo(Order order){
        this.order = order;
    }

    //根据结单info显示费用及优惠券信息
    private void refreshCosts() {
        couponSum = 0d;
        costSum = 0d;
        amountLayoutView.showCostItems(order.getCosts(),layout);
        amountCouponView.showCouponItems(order.getCoupons(),layout);

        // For costs of 50 and 30 and one coupon of 20, costSum is 80, couponSum 20 and the total
        // reads "￥60.0"; a whole result still prints one decimal.
        for (UserCosets cosets : order.getCosts()) {
            costSum += cosets.getCostMoney();
        }

        for (couponsInfo info : order.getCoupons()) {
            couponSum += info.getCouponMoney();
        }
        // Rounded to the cent, which drops the noise of double sums: costs of 99.9 and 19.9 show
        // "￥119.8", not "￥119.80000000000001". Coupons larger than costs give a negative total.
        costTotal.setText("￥" + Math.round((costSum - couponSum) * 100) / 100d);
    }

    public void setOrder(Order order){
        this.order = order;
        refreshCosts();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
