/*
 * Leaves horizontal drags to child views while keeping vertical pull-to-refresh.
 * onInterceptTouchEvent records where a gesture starts, and once a move is judged horizontal it
 * stops intercepting for the rest of that gesture. The horizontalSwipe flag carries that decision
 * between move events and is cleared on down, up and cancel.
 */
package com.telnezo.www.View;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 修复ViewPager嵌套SwipeRefreshLayout无法左右滑动 bug
 * 原理: SwipeRefreshLayout会截获水平方向的触屏触摸事件，但对于水平方向本身不做任何处理
 * 所以模拟将水平方向的触摸事件分发给上一层做处理
 * 管理 SwipeRefreshLayout 和子 View 的水平事件分发
 * 解决 ViewPager 嵌套 SwipeRefreshLayout 时不能左右滑动的问题
 *
 */
public class SwipeRefreshLayoutCompat extends SwipeRefreshLayout {

    /**
     * System touch slop in pixels, scaled for the screen. A drag must pass it horizontally before
     * it counts as sideways.
     */
    private int touchSlop;
    private float downX;
    private float downY;
    private boolean horizontalSwipe;

    public SwipeRefreshLayoutCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercept;

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                downX = ev.getX();
                horizontalSwipe = false;
                // Super still sees the down event, so its own drag tracking starts from the same
                // point.
                intercept = super.onInterceptTouchEvent(ev);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                horizontalSwipe = false;
                intercept = super.onInterceptTouchEvent(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (horizontalSwipe) {
                    intercept = false;
                } else {
                    float moveY = ev.getY();
                    float moveX = ev.getX();
                    float dx = Math.abs(moveX - downX);
                    float dy = Math.abs(moveY - downY);

                    // With a slop of 8, dx 12 and dy 5 latches the gesture as horizontal. With dx
                    // 6 and dy 2 the drag is still under the slop, so super decides.
                    if (dx > touchSlop && dx > dy) {
                        horizontalSwipe = true;
                        intercept = false;
                    } else {
                        intercept = super.onInterceptTouchEvent(ev);
                    }
                }
                break;
            default:
                intercept = super.onInterceptTouchEvent(ev);
                break;
        }

        return intercept;
    }
}
