/*
 * Feeds a pager a looping run of image views. With two or more views the page count is
 * Integer.MAX_VALUE. instantiateItem maps each requested page to a list index by moving the last
 * index by the page distance and wrapping at either end.
 */
package com.telnezo.www.Adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import java.util.List;

public class PictureAdapter extends PagerAdapter {

    private List<ImageView> views;
    /**
     * The index into views that was last handed out; lastPosition is the page it went to.
     */
    private int currentPosition;
    private int lastPosition;

    public PictureAdapter(List<ImageView> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        // A near-endless count lets the pager keep scrolling; currentPosition wraps page numbers
        // onto the views list. One view gives one page, with no neighbour to add it to again.
        return views.size() <= 1 ? views.size() : Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView child;
        if (views.size() <= 1) {
            child = views.get(lastPosition);
            container.addView(child);
            return child;
        }

        //首次请求
        if (currentPosition == -1) {
            lastPosition = position;
            currentPosition = 0;
        } else if (lastPosition < position) {//往右边滑动
            //lastPosition与position的差为切换图片的数量
            //目标的位置
            currentPosition = currentPosition + Math.abs(lastPosition - position);
            if (currentPosition == views.size()) {
                currentPosition = 0;
            }
            if (currentPosition > views.size()) {
                currentPosition = currentPosition - views.size();
            }
            lastPosition = position;
        } else if (lastPosition > position) {//往左边滑动
            //lastPosition与position的差为切换图片的数量
            int interval = Math.abs(lastPosition - position);
            // For example, with 3 views, index 0 and a move from page 5 to page 3, the index
            // becomes -2 and wraps to 3 - 2 = 1.
            currentPosition = currentPosition - interval;
            if (currentPosition == -1) {
                currentPosition = views.size() - 1;
            }
            if (currentPosition < -1) {
                currentPosition = views.size() - Math.abs(currentPosition);
            }
            lastPosition = position;
        }

        if (currentPosition >= views.size()) {
            //防止越界
            currentPosition = 0;
        }
        child = views.get(currentPosition);
        // A view moved to a new page may still have a parent, and adding it to another container
        // would throw, so it is detached first.
        ViewParent vp = child.getParent();
        if (vp != null) {
            ViewGroup parent = (ViewGroup) vp;
            parent.removeView(child);
        }
        container.addView(child);
        return child;
    }
}
