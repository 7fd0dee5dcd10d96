/*
 * Shows the reservation details of an order: plate number, date, pick-up address and contact
 * phone. The order arrives through a sticky EventBus Order event during registration in
 * onActivityCreated, and the fields are filled right after. setOrder replaces the order and
 * redraws.
 */
package com.telnezo.www.fragment.orderInfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.telnezo.www.Okhttp.api.bean.Order;
import com.telnezo.www.R;
import com.telnezo.www.Utils.DateUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 预约信息
 */
public class ReserInfoFragment extends BaseFragment {
    @BindView(R.id.reser_plateNo)
    TextView reserPlateNo;
    @BindView(R.id.reser_time)
    TextView reserTime;
    @BindView(R.id.reser_adress)
    TextView reserAdress;
    @BindView(R.id.reser_phone)
    TextView reserPhone;
    private Unbinder unbinder;

    private View rootView;
    private Order order;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.reser_info_layout, container, false);
        }
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must run before showOrderDetails, because the sticky Order delivered during register is
        // what sets the order field.
        EventBus.getDefault().register(this);
        //显示信息
        showOrderDetails();
    }

    /**
     * 接受订单传递过来的数据
     *
     * @param orderReceive
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getOrderInfo(Order orderReceive) {
        // Only stores the order; drawing happens in showOrderDetails.
        order = orderReceive;
    }

    /**
     * 显示预约信息
     */
    private void showOrderDetails() {
        reserPlateNo.setText(order.getPlateNo());
        // Long.valueOf throws NumberFormatException if pactDate is not a number.
        reserTime.setText(DateUtils.formatDateTime(Long.valueOf(order.getPactDate())));
        //取车地址与联系人的电话
        reserAdress.setText(order.getFetchAddress());
        reserPhone.setText(order.getLinkmanPhone());
    }

    /**
     * Updates the views directly for a new order, bypassing the event bus.
     */
    public void setOrder(Order order) {
        this.order = order;
        showOrderDetails();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Unbinds the views and unsubscribes; registering again later redelivers the sticky Order.
        EventBus.getDefault().unregister(this);
    }
}
