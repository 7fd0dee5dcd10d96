/*
 * Scroll view that leaves mostly horizontal moves to its children. It stores the down position
 * and, on each move, declines to intercept when the horizontal distance from that point is greater
 * than the vertical one.
 */
package com.telnezo.www.View;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 垂直滚动的scrollview
 * 当横向滑动距离大于竖向滑动距离时不拦截事件，交给子view处理
 *
 */

public class VerticalScrollView extends ScrollView {
    private float downX = 0;
    private float downY = 0;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        float y = ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The down event still falls through to super, so the scroll view begins its own
                // tracking.
                downX = x;
                downY = y;
                break;
            // The decision is made afresh on every move, with no slop. For example, dx 3 and dy 2
            // passes the move to children, while dx 2 and dy 3 lets the scroll view take it.
            case MotionEvent.ACTION_MOVE:
                //如果希望只要滑动就不截获事件的话可以按如下我的实现：
                if (Math.abs(x - downX) > Math.abs(y - downY)) {
                    return false;
                } else {
                    return super.onInterceptTouchEvent(ev);
                }
        }
        return super.onInterceptTouchEvent(ev);
    }

    public VerticalScrollView(Context context) {
        super(context);
    }

    public VerticalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        disableOverScrollBelowLollipop();
    }


    /**
     * Sets OVER_SCROLL_NEVER only below API 21. Newer versions keep the inherited over-scroll
     * mode.
     */
    private void disableOverScrollBelowLollipop() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            setOverScrollMode(OVER_SCROLL_NEVER);
        }
    }
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public VerticalScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }



}
