/*
 * Bottom popup listing the user's coupons in a RecyclerView backed by CouponAdapter. An empty or
 * null list shows a hint; otherwise a footer row is appended. When the adapter reports a choice
 * through onCouponSelected, the popup moves the adapter's selection and forwards a display text
 * and the coupon's fields to its own listener. While shown it dims the activity window, and
 * dismissal unbinds the views and restores the window. The context must be an Activity for
 * setWindowAlpha's cast.
 */
package com.telnezo.www.View;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.telnezo.www.Adapter.CouponAdapter;
import com.telnezo.www.Okhttp.api.bean.QueryCouponBean;
import com.telnezo.www.R;

import java.util.List;

public class ShowCouponPopupWindows extends PopupWindow implements View.OnTouchListener,CouponAdapter.OnCouponSelectListener{

    @BindView(R.id.coupon_recyclerView)
    RecyclerView couponRecyclerView;
    @BindView(R.id.status_close)
    TextView statusClose;
    @BindView(R.id.no_coupon_hint)
    TextView hint;
    @BindView(R.id.coupon_layout)
    LinearLayout layout;
    private View contentView;
    private Unbinder unbinder;
    /**
     * Given this popup as its selection callback, so coupon taps come back to onCouponSelected
     * below.
     */
    private final CouponAdapter adapter;
    /**
     * The position already chosen when the popup opens, handed to the adapter to mark.
     */
    private int selectedPosition;
    private OnCouponSelectedListener listener;

    public interface OnCouponSelectedListener{
        public void onCouponSelected(String couponText, int nameLength, String couponType, int costId, int couponId, double denoMoney, int position, boolean useCoupon);
    }

    public ShowCouponPopupWindows(final Context context, int selectedPosition, List<QueryCouponBean> coupons, OnCouponSelectedListener listener) {
        super(context);
        this.selectedPosition = selectedPosition;
        this.listener = listener;
        contentView = LayoutInflater.from(context).inflate(R.layout.coupon_popup_layout, null);
        setContentView(contentView);
        unbinder = ButterKnife.bind(this, contentView);

        couponRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new CouponAdapter(context,selectedPosition,coupons,this);
        couponRecyclerView.setAdapter(adapter);
        // The footer is inflated with the RecyclerView as parent but not attached, so it gets that
        // parent's layout params; the adapter adds it.
        if(coupons != null && coupons.size() > 0){
            View footer = LayoutInflater.from(context).inflate(R.layout.coupon_item_layout, couponRecyclerView, false);
            adapter.addFooterView(footer);
        }else{
            hint.setVisibility(View.VISIBLE);
        }

        statusClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        layout.setOnTouchListener(this);
        /**设置背景灰暗*/
        setWindowAlpha(0.5f, context);
        setFocusable(true);
        // Focusable and touchable outside, so a touch outside the popup can dismiss it.
        setOutsideTouchable(true);
        setBackgroundDrawable(null);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.take_status_anim);    //动画效果
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                unbinder.unbind();
                setWindowAlpha(1f, context);
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The lift's y within layout is compared with layout's own top. A release above it
        // dismisses, and true consumes every touch on the layout.
        int layoutTop = layout.getTop();
        if(event.getAction() == MotionEvent.ACTION_UP){
            int y = (int) event.getY();
            if(y < layoutTop){
                dismiss();
            }
        }
        return true;
    }

    public void toggle(View parent){
        if(!isShowing()){
            // Shown at the bottom edge of parent's window with no offset.
            showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        }else{
            dismiss();
        }
    }
    /**
     * 设置背景灰暗
     * */
    public void setWindowAlpha(float alpha, Context context){
        // Makes the activity window translucent: 0.5 while shown, and 1 after dismissal.
        WindowManager.LayoutParams layoutParams = ((Activity) context).getWindow().getAttributes();
        layoutParams.alpha = alpha;
        ((Activity) context).getWindow().setAttributes(layoutParams);
    }

    @Override
    public void onCouponSelected(QueryCouponBean bean, int position, boolean useCoupon) {
        // Moves the adapter's mark first, then forwards the choice to the popup's listener, which
        // must not be null.
        adapter.setSelectedPosition(position);
        listener.onCouponSelected(bean.getName() + " -\uffe5" + bean.getMoney(),
                bean.getName().length(), bean.getType(), bean.getCostId(), bean.getId(),
                bean.getMoney(), position, useCoupon);
    }
}
