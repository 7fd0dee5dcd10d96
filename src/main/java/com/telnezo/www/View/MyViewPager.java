/*
 * Auto-advancing image carousel that lights one dot per image. A background thread wakes every 3
 * seconds and sends message 10, holding the next item number, to a handler on the view's thread,
 * which moves the pager unless isTouching is set. A press sets isTouching. A lift or cancel starts
 * an IdleResumeThread that clears it 2 seconds after the last lift, and a short tap reports the
 * current image index to the click listener. The page-change listener turns pager positions into
 * an image index that wraps within the images list, then swaps the dot drawables. setImages and
 * setDots must be called before the first page is selected.
 */
package com.telnezo.www.View;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.telnezo.www.R;

import java.util.Date;
import java.util.List;

/**
 * viewpager 轮播
 */
public class MyViewPager extends ViewPager {

    /**
     * images only supplies the size that currentIndex wraps within. dots holds one indicator per
     * image and is indexed by currentIndex.
     */
    private List<ImageView> images;
    private List<ImageView> dots;
    /**
     * currentIndex is the image shown, from 0 to images.size()-1. lastPosition is the last pager
     * position seen, and previousIndex is the dot that is lit now.
     */
    private int currentIndex;
    private int lastPosition;
    private int previousIndex;
    /**
     * Written on the view's thread and read by the scroll thread and the handler; true means the
     * carousel is paused.
     */
    private boolean isTouching = false;

    /**
     * The auto-scroll thread; a later startAutoScroll or detaching from the window ends it.
     */
    private Thread autoScrollThread;

    /**
     * Starts the thread that every 3000 ms asks the handler to move to the next item unless a
     * touch is in progress.
     */
    public void startAutoScroll() {
        autoScrollThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The loop runs only while this thread is still the one stored in
                // autoScrollThread. A later startAutoScroll, or a detach that nulls the field and
                // interrupts, ends it at the next check.
                while (autoScrollThread == Thread.currentThread()) {
                    try {
                        Thread.sleep(3000);
                        if (!isTouching) {
                            Message message = Message.obtain();
                            message.what = 10;
                            message.arg1 = getCurrentItem() + 1;  //viewpager当前所在的条目数+1
                            handler.sendMessage(message);
                        }
                    } catch (InterruptedException e) {
                        // After an interrupt the loop condition is checked again, and detach has
                        // already cleared the field, so the thread exits.
                        e.printStackTrace();
                    }
                }
            }
        });
        autoScrollThread.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoScrollThread == null) {
            startAutoScroll();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Ends the auto-scroll thread and drops its pending page change; attaching starts it again.
        Thread thread = autoScrollThread;
        autoScrollThread = null;
        thread.interrupt();
        handler.removeMessages(10);
        super.onDetachedFromWindow();
    }

    /**
     * A message 10 moves the pager only if no touch began after the tick was sent. Otherwise the
     * queued 10s are removed, so releasing a pause does not replay stale page changes.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 10 && !isTouching) {
                setCurrentItem(msg.arg1);
            } else {
                handler.removeMessages(10);
            }
            return true;
        }
    });

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Starting the thread here leaves autoScrollThread set, so the first onAttachedToWindow
        // does not start a second one.
        startAutoScroll();
        addOnPageChangeListener(pageChangeListener);
    }

    public MyViewPager(Context context) {
        super(context);
        startAutoScroll();
        addOnPageChangeListener(pageChangeListener);
    }

    public List<ImageView> getImages() {
        return images;
    }

    public void setImages(List<ImageView> images) {
        this.images = images;
    }

    public void setDots(List<ImageView> dots) {
        this.dots = dots;
    }

    /**
     * 暂停轮播
     */
    public void pauseAutoScroll() {
    	// Pausing and resuming only flip the flag; the thread keeps waking and simply skips
    	// sending while it is set.
    	if(!isTouching){
    		isTouching = true;
    	}
    }

    /**
     * 开始轮播
     */
    public void resumeAutoScroll() {
    	if(isTouching){
    		isTouching = false;
    	}
    }
    
    /**
     * downX/downY hold the ACTION_DOWN point for the tap test. lastTouchTime is the last lift in
     * milliseconds. isIdleTimerRunning keeps IdleResumeThread looping, and idleThread is non-null
     * while a wait is in progress.
     */
    private int downX, downY;
    private long lastTouchTime;
    private boolean isIdleTimerRunning;
    private IdleResumeThread idleThread;

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
    	switch(ev.getAction()){
    		case MotionEvent.ACTION_DOWN:
    			pauseAutoScroll();
    			downX = (int)ev.getX();
    			downY = (int)ev.getY();
    			break; 
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// Only one idle thread runs at a time. Later ACTION_UP or ACTION_CANCEL events
				// just move lastTouchTime forward, which restarts the 2-second wait.
				if(idleThread == null){
					lastTouchTime = new Date().getTime();
					isIdleTimerRunning = true;
					idleThread = new IdleResumeThread();
					idleThread.start();
				}else{
					lastTouchTime = new Date().getTime();
				}
				int upX = (int) ev.getX();
	    		int upY = (int) ev.getY();
	    		// A lift with movement under 20 px on both axes counts as a tap. The reported
	    		// position is currentIndex, the image index, not the pager item.
	    		if(ev.getAction() == MotionEvent.ACTION_UP && Math.abs(downX - upX) < 20 && Math.abs(downY - upY) < 20){
	    			if (itemClickListener != null) {
	    				itemClickListener.onItemClick(currentIndex);
	    			}
	    		}
				break;
			default:
				break;
    	}
    	// Every event still reaches ViewPager, so swipes work whether or not a tap was reported.
    	return super.onTouchEvent(ev);
    }
    
    // 最后一次抬手 2 秒后恢复轮播
    class IdleResumeThread extends Thread{
    	
    	public void run() {
    		// Checks the clock without sleeping until 2000 ms have passed since lastTouchTime.
    		// Example: a lift at t and another at t+1500 resume scrolling at t+3500.
    		while(isIdleTimerRunning){
    			if(new Date().getTime() - lastTouchTime >= 2000){
    				resumeAutoScroll();
    				isIdleTimerRunning = false;
    				idleThread = null;
    			}
    		}
    	}
    }

	private OnImageItemClickListener itemClickListener;
    
	public void setOnImageItemClickListener(OnImageItemClickListener listener) {
		itemClickListener = listener;
	}
    
	public interface OnImageItemClickListener {
		public void onItemClick(int position);
	}
    
    private ViewPager.OnPageChangeListener pageChangeListener =       new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // If the previous position was 0, both indexes reset to image 0. Otherwise a higher
            // position steps forward and a lower one steps back, wrapping at both ends, and an
            // equal position changes nothing. Example with 3 images: currentIndex 2 and position 7
            // after 6 gives 0; currentIndex 0 and position 5 after 6 gives 2.
            if (lastPosition == 0) {
                currentIndex = 0;
                previousIndex = 0;
            } else {
                if (lastPosition < position) {// 向后翻页
                    if (currentIndex == getImages().size() - 1) {
                        currentIndex = 0;
                    } else {
                        currentIndex++;
                    }

                } else if (lastPosition > position) {// 向前翻页
                    if (currentIndex == 0) {
                        currentIndex = getImages().size() - 1;
                    } else {
                        currentIndex--;
                    }

                }
            }
            // The old dot is cleared before the new one is lit, so when both indexes match, the
            // dot ends up selected.
            dots.get(previousIndex).setImageResource(R.drawable.dots_unselected);
            dots.get(currentIndex).setImageResource(R.drawable.dots_selected);
            lastPosition = position;
            previousIndex = currentIndex;
        }


        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };
}
