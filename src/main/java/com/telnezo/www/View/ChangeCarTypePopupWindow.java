/*
 * Bottom sheet with a wheel picker for either the car type or the car use type, chosen by the type
 * string given to the constructor. The constructor binds the layout's views, fills the wheel from
 * a fixed list, wires the buttons and dims the host activity at once. Submit passes the name of
 * the wheel's current entry to the listener and dismisses. Dismissing unbinds the views and
 * restores full opacity, and toggle binds and dims again before the next show, so the bound fields
 * are only usable while the popup is set up for showing.
 */
package com.telnezo.www.View;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.telnezo.www.R;
import com.telnezo.www.wheel.WheelView;
import com.telnezo.www.wheel.adapter.WheelAdapter;
import com.telnezo.www.wheel.bean.TypeBean;

import java.util.ArrayList;

/**
 * 选择车辆类型或使用性质的底部滚轮弹出框
 */

public class ChangeCarTypePopupWindow extends PopupWindow implements View.OnTouchListener {
    /**
     * Receives the clicked submit button and the name of the entry under the wheel's current
     * position.
     */
    public interface OnTypeSelectListener {
        void onTypeSelected(View view, String type);
    }

    @BindView(R.id.carType_View)
    View carTypeView;
    @BindView(R.id.carUse_View)
    View carUseView;
    @BindView(R.id.btnCancel)
    TextView btnCancel;
    @BindView(R.id.btnSubmit)
    TextView btnSubmit;
    @BindView(R.id.wv_option)
    WheelView wvOption;
    @BindView(R.id.car_type_layout)
    RelativeLayout layout;

    private View contentView;
    /**
     * Either "carType" or "useType"; any other value leaves the wheel empty and both headers at
     * their laid-out visibility.
     */
    private String type;

    private Unbinder unbinder;
    /**
     * Filled once in the constructor and kept across dismiss and show, since only the bound views
     * are released.
     */
    private ArrayList<TypeBean> typeList;

    public ChangeCarTypePopupWindow(final Context context, String type, final OnTypeSelectListener listener) {
        super(context);
        this.type = type;
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_bottom_wheel_option, null);
        setContentView(contentView);
        // Binding must happen before loadTypes, which sets visibility on the bound header views.
        unbinder = ButterKnife.bind(this, contentView);

        typeList = new ArrayList<TypeBean>();
        loadTypes();
        wvOption.setAdapter(new WheelAdapter<TypeBean>(typeList));
        wvOption.setCyclic(false);
        wvOption.setTextSize(20f);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Reads wvOption at click time, so this relies on the views being bound; a current
                // item of 1 in the use-type list gives the second entry's name.
                listener.onTypeSelected(v, typeList.get(wvOption.getCurrentItem()).getName());
                dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // Touches on the sheet's outer layout go to onTouch, which dismisses on a release above
        // the layout's top.
        layout.setOnTouchListener(this);
        // The activity window is dimmed here, when the popup is constructed, not when it is first
        // shown.
        setWindowAlpha(0.5f, context);
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(null);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.take_status_anim);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Bound fields are null after this, until toggle shows the popup again.
                unbinder.unbind();
                unbinder = null;
                // Restores full opacity on each dismissal, whether from submit, cancel or onTouch.
                setWindowAlpha(1f, context);
            }
        });
    }

    /**
     * 加载车辆类型
     */
    private void loadTypes() {
        // A null type throws NullPointerException here.
        if (type.equals("carType")) {
            carTypeView.setVisibility(View.VISIBLE);
            carUseView.setVisibility(View.GONE);
            typeList.add(new TypeBean(0, "轿车"));
            typeList.add(new TypeBean(1, "小型轿车"));
            typeList.add(new TypeBean(2, "小型普通客车"));
            typeList.add(new TypeBean(3, "小型越野客车"));
        } else if (type.equals("useType")) {
            carTypeView.setVisibility(View.GONE);
            carUseView.setVisibility(View.VISIBLE);
            typeList.add(new TypeBean(0, "非营运"));
            typeList.add(new TypeBean(1, "营运"));
        }
    }

    public void toggle(View parent) {
        if (!isShowing()) {
            // Shown again after a dismissal: bound and dimmed again, as the constructor does.
            if (unbinder == null) {
                unbinder = ButterKnife.bind(this, contentView);
                // contentView was inflated from the constructor's context, so this dims the same
                // Activity window the constructor did.
                setWindowAlpha(0.5f, contentView.getContext());
            }
            showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        } else {
            dismiss();
        }
    }

    /**
     * 设置添加屏幕的背景透明度
     */

    public void setWindowAlpha(float bgAlpha, Context context) {
        // Casts the context to Activity, so any other kind of context throws ClassCastException.
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        ((Activity) context).getWindow().setAttributes(lp);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // y is in the layout's own coordinates while getTop is its offset within its parent; a
        // release whose y is smaller than that offset dismisses.
        int top = layout.getTop();
        int y = (int) event.getY();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (y < top) {
                dismiss();
            }
        }
        // Returning true consumes every touch on the layout, including ones that do not dismiss.
        return true;
    }
}
