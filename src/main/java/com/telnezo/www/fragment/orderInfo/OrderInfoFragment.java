/*
 * Shows an order's number and formatted date, and copies the number to the clipboard when the copy
 * label is tapped. The order comes from a sticky EventBus Order event, received when the fragment
 * registers in onActivityCreated, and is then shown. setOrder replaces the order and redraws.
 */
package com.telnezo.www.fragment.orderInfo;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.trello.rxlifecycle2.components.support.RxFragment;
import com.telnezo.www.Okhttp.api.bean.Order;
import com.telnezo.www.R;
import com.telnezo.www.Utils.DateUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单基本信息
 */
public class OrderInfoFragment extends RxFragment {

    @BindView(R.id.order_number)
    TextView orderNumber;
    @BindView(R.id.order_copy)
    TextView orderCopy;
    @BindView(R.id.order_time)
    TextView orderTime;

    private View rootView;
    private Unbinder unbinder;
    private Order order;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.order_info, container, false);
        }
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registration comes first: the sticky Order sets the order field during register, and
        // showOrderInfo reads that field straight away.
        EventBus.getDefault().register(this);
        //显示订单基本信息
        showOrderInfo();
    }

    /**
     * 接受订单传递过来的数据
     *
     * @param orderReceive
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getOrderInfo(Order orderReceive) {
        // Only stores the order; the views are filled by showOrderInfo or setOrder.
        order = orderReceive;
    }

    /**
     * 显示订单基本信息
     */
    private void showOrderInfo() {
        orderNumber.setText(order.getOrderNo());
        // pactDate is parsed with Long.valueOf, so a value that is not a number throws
        // NumberFormatException before any formatting happens.
        orderTime.setText(DateUtils.formatDateTime(Long.valueOf(order.getPactDate())));
    }

    /**
     * Lets the host push a new order directly, without the event bus, and redraws at once.
     */
    public void setOrder(Order order) {
        this.order = order;
        showOrderInfo();
    }

    /**
     * 复制订单编号
     */
    @OnClick(R.id.order_copy)
    public void CopyContent() {
        ClipboardManager clip = (ClipboardManager)
                getActivity().getSystemService(Context.CLIPBOARD_SERVICE); // 获取剪切板管理器
        // Copies the text currently shown in orderNumber, not the order field. The clip label
        // comes from a string resource.
        ClipData clipData = ClipData.newPlainText(getString(R.string.Order_number), orderNumber.getText());
        clip.setPrimaryClip(clipData);
        Toast.makeText(getContext(), getString(R.string.copy_success), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroyView() {
        // Unsubscribes from events before unbinding the views.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
        super.onDestroyView();
    }
}
