/*
 * RecyclerView that pauses Glide image loading while the list is moving and resumes it when
 * scrolling stops. It also stops intercepting a gesture once the gesture turns out to be mainly
 * horizontal, so a horizontally scrolling child can handle it. The interception state lives in
 * downX, downY and isHorizontalScrolling, which are reset on each down, up and cancel.
 */
package com.telnezo.www.View;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.bumptech.glide.Glide;

public class MyRecyclerView extends RecyclerView {

  private Context context;
  private int touchSlop;
  private float downY, downX;
  private boolean isHorizontalScrolling;

  public MyRecyclerView(Context context) {
    super(context);
    this.context = context;
  }

  public MyRecyclerView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
    this.context = context;
  }

  /**
   * This constructor reads touchSlop and registers the scroll listener; the two-argument one
   * (layout inflation) comes here. The one-argument constructor leaves touchSlop at 0.
   */
  public MyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    this.context = context;
    // Scaled to the display, this is the distance a finger must move before a move can count as
    // horizontal.
    touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    addLoadScrollListener();
  }

  private void addLoadScrollListener() {

    addOnScrollListener(new LoadScrollListener());
  }

  public class LoadScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
      super.onScrolled(recyclerView, dx, dy);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
      super.onScrollStateChanged(recyclerView, newState);
      // Idle resumes Glide's requests, while dragging and settling pause them. Exceptions are
      // printed and swallowed, so scrolling is not interrupted.
      switch (newState) {
        //滚动停止
        case RecyclerView.SCROLL_STATE_IDLE:
          try {
            if (context != null) {
              Glide.with(getContext()).resumeRequests();
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
          break;
        // 拖动
        case RecyclerView.SCROLL_STATE_DRAGGING:
          try {
            if (context != null) {
              Glide.with(getContext()).pauseRequests();
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
          break;
        //惯性滚动
        case RecyclerView.SCROLL_STATE_SETTLING:
          try {
            if (context != null) {
              Glide.with(getContext()).pauseRequests();
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
          break;

        default:
          break;
      }
    }


  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    switch (ev.getAction()) {
      // 将按下时的坐标存储
      case MotionEvent.ACTION_DOWN:
        downY = ev.getY();
        downX = ev.getX();
        // 初始化标志位
        isHorizontalScrolling = false;
        break;
      case MotionEvent.ACTION_MOVE:
        // 如果标志位为true，则不进行拦截
        if (isHorizontalScrolling) {
          // Once a gesture is judged horizontal it stays so until the next down, up or cancel, so
          // later vertical drift cannot make the list take it back.
          return false;
        }
        // 获取当前坐标
        float moveY = ev.getY();
        float moveX = ev.getX();
        // x轴上的偏移量，取绝对值
        float absDiffX = Math.abs(moveX - downX);
        // y轴上的偏移量，取绝对值
        float absDiffY = Math.abs(moveY - downY);
        // x轴偏移量大于touchSlop说明是水平滚动，不进行拦截，并且将标志位设为true
        if (absDiffX > touchSlop && absDiffX > absDiffY) {
          // Both conditions are needed. With touchSlop 8, a move of dx 20, dy 5 is horizontal,
          // while dx 20, dy 30 or dx 6, dy 1 falls through to the default handling.
          isHorizontalScrolling = true;
          return false;
        }
        break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        isHorizontalScrolling = false;
        break;
    }
    // Down, up, cancel and moves not judged horizontal all go to RecyclerView's own interception,
    // which takes the gesture once it starts scrolling.
    return super.onInterceptTouchEvent(ev);
  }

}
