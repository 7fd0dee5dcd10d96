/*
 * Bottom popup that shows an order's progress as a timeline. The constructor builds a list of
 * formatted creation times from the orders in reverse order, then passes it with the OrderStatus
 * step names and the order count to ProccessView. It also dims the activity window and sets up
 * dismissal, which unbinds the views and restores the window. Touches on the layout are consumed,
 * and a lift above the title closes the popup. toggle shows or hides it and binds again after a
 * dismissal. The context must be an Activity, because setWindowAlpha casts it.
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
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.telnezo.www.Okhttp.api.bean.Order;
import com.telnezo.www.R;
import com.telnezo.www.Utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderStatusShowPopupWindow extends PopupWindow implements View.OnTouchListener {

    @BindView(R.id.status_proccessView)
    ProccessView proccessView;
    @BindView(R.id.status_close)
    TextView statusClose;
    @BindView(R.id.status_scroll)
    ScrollView scrollView;
    @BindView(R.id.status_popup_layout)
    LinearLayout layout;
    @BindView(R.id.status_popup_title)
    TextView title;
    private List<Order> orders;
    private View contentView;
    private Unbinder unbinder;
    /**
     * statusTimes[i] holds the time shown against ProccessView step i.
     */
    private List<String> statusTimes;

    public OrderStatusShowPopupWindow(final Context context, List<Order> orders) {
        super(context);
        this.orders = orders;
        statusTimes = new ArrayList<>();
        contentView = LayoutInflater.from(context).inflate(R.layout.status_popup_layout, null);
        setContentView(contentView);
        unbinder = ButterKnife.bind(this, contentView);
        statusClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // Walks the orders backwards. With 3 orders the times come from indices 2, 1, 0, so step i
        // shows orders[size-1-i].
        for(int i = this.orders.size() - 1; i >= 0; i--){
            statusTimes.add(DateUtils.formatDateTime(Long.valueOf(this.orders.get(i).getCreateTime())));
        }
        String[] status = context.getResources().getStringArray(R.array.OrderStatus);
        proccessView.showProcess(status, statusTimes, this.orders.size());
        //让scrollerView自己滑动到底部
        if(this.orders.size() > status.length / 2){
            // post defers fullScroll until a later pass of the main thread, after the timeline
            // rows have been added to the scroll view.
            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                }
            });
        }
        layout.setOnTouchListener(this);
        /**设置背景灰暗*/
        setWindowAlpha(0.5f, context);
        // Focusable lets the popup take key and touch focus while shown, and a null background
        // leaves the layout's own drawing visible.
        setFocusable(true);
        setBackgroundDrawable(null);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.take_status_anim);    //动画效果
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // The bound view fields are null after dismissal, until toggle shows the popup
                // again.
                unbinder.unbind();
                unbinder = null;
                setWindowAlpha(1f, context);
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The lift's y is taken within layout and compared with title's top. A release in the band
        // above the title dismisses, and the return of true consumes every touch on the layout.
        int titleTop = title.getTop();
        if(event.getAction() == MotionEvent.ACTION_UP){
            int y = (int) event.getY();
            if(y < titleTop){
                dismiss();
            }
        }
        return true;
    }

    public void toggle(View parent){
        if(!isShowing()){
            // Shown again after a dismissal: bound and dimmed again, as the constructor does.
            if(unbinder == null){
                unbinder = ButterKnife.bind(this, contentView);
                setWindowAlpha(0.5f, contentView.getContext());
            }
            // Anchored to parent's window and placed at the bottom edge with no offset.
            showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        }else{
            dismiss();
        }
    }

    /**
     * 设置背景灰暗
     * */
    public void setWindowAlpha(float alpha, Context context){
        // Makes the whole activity window translucent: 0.5 while the popup shows, and 1 restores
        // it.
        WindowManager.LayoutParams layoutParams = ((Activity) context).getWindow().getAttributes();
        layoutParams.alpha = alpha;
        ((Activity) context).getWindow().setAttributes(layoutParams);
    }
}
