/*
 * Lists coupons with a single-choice selector and an optional trailing "do not use coupons" row.
 * Every row, the footer included, uses the same coupon layout. Once addFooterView has stored a
 * view, getItemViewType marks the last position as the footer and getItemCount adds one for it.
 * Binding ticks the row at selectedPosition and sends clicks to the listener with a flag that
 * tells a chosen coupon from the footer. The adapter never moves the tick itself; the caller calls
 * setSelectedPosition to redraw.
 */
package com.telnezo.www.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.telnezo.www.Okhttp.api.bean.QueryCouponBean;
import com.telnezo.www.R;

import java.util.List;

public class CouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * With -1 no row is ticked, since no position equals it.
     */
    private int selectedPosition = -1;//当前选中位置
    /**
     * Any value other than the default view type 0 would work here; 1 only has to differ from it.
     */
    private int footerType = 1;
    /**
     * Only whether this is set matters here: onCreateViewHolder never uses it, so the footer row
     * is built from the coupon layout.
     */
    private View footerView;
    private Context context;
    private List<QueryCouponBean> coupons;
    private OnCouponSelectListener listener;

    public interface  OnCouponSelectListener{
        void onCouponSelected(QueryCouponBean bean, int position, boolean useCoupon);
    }

    public CouponAdapter(Context context, int selectedPosition, List<QueryCouponBean> coupons, OnCouponSelectListener listener) {
        this.context = context;
        this.selectedPosition = selectedPosition;
        this.coupons = coupons;
        this.listener = listener;
        this.footerView = null;
    }

    public void setSelectedPosition(int position){
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    /**
     * Only the first footer is kept. Once it is stored, getItemCount has already grown by one, so
     * getItemCount() - 1 is the new footer's position; for example, 3 coupons put it at position
     * 3.
     */
    public void addFooterView(View footView){
        if (footerView == null){
            footerView = footView;
            notifyItemInserted(getItemCount() - 1);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.coupon_item_layout, parent, false);
        return new CouponHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        int type = getItemViewType(position);
        final CouponHolder myHolder = (CouponHolder)holder;
        // Set on every bind, so a recycled row does not keep the tick of the coupon it showed
        // before.
        if (selectedPosition == position){
            myHolder.imageView.setSelected(true);
        } else {
            myHolder.imageView.setSelected(false);
        }
        if (type == footerType){
            myHolder.name.setText(context.getString(R.string.Do_not_use_coupons));
            // Clears any amount left over from a recycled coupon row.
            myHolder.money.setText("");
            myHolder.imageView.setVisibility(View.VISIBLE);
            myHolder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // The footer sits one past the last coupon, so position - 1 is the last
                    // coupon; it is reported with useCoupon false.
                    listener.onCouponSelected(coupons.get(position - 1), position, false);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        } else {
            final QueryCouponBean bean = coupons.get(position);
            myHolder.name.setText(bean.getName());
            // The amount is shown after a minus sign and a yuan sign, as in "- ￥5".
            myHolder.money.setText("- ￥" + bean.getMoney());
            // Coupons not marked visible hide their amount and selector and take no clicks, also
            // in a row recycled from another coupon.
            if (!bean.isVisity()){
                myHolder.name.setSelected(true);
                myHolder.money.setVisibility(View.INVISIBLE);
                myHolder.imageView.setVisibility(View.INVISIBLE);
                myHolder.layout.setOnClickListener(null);
            } else {
                myHolder.name.setSelected(false);
                myHolder.money.setVisibility(View.VISIBLE);
                myHolder.imageView.setVisibility(View.VISIBLE);
                myHolder.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        // Reports the bound coupon and its position with useCoupon true.
                        listener.onCouponSelected(bean, position, true);
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        if (footerView != null){
            // A footer with no coupon list gives zero rows, not one.
            return (coupons != null) ? coupons.size() + 1 : 0;
        } else {
            return (coupons != null) ? coupons.size() : 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Calls getItemCount, so the footer check follows the list's current size.
        return (footerView != null && position == getItemCount() - 1) ? footerType : super.getItemViewType(position);
    }

    class CouponHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.coupon_item_name)
        TextView name;
        @BindView(R.id.coupon_item_money)
        TextView money;
        @BindView(R.id.coupon_item_select)
        ImageView imageView;
        @BindView(R.id.coupon_layout)
        RelativeLayout layout;
        public CouponHolder(View root) {
            super(root);
            ButterKnife.bind(this, root);
        }
    }
}
