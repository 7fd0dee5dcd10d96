/*
 * Adds the space only above rows after the first and never below any row, so the last row ends
 * flush with the bottom of the list.
 */
package com.telnezo.www.RecyclerViewUtils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Home list spacing: the top banner (row 0) stays flush with the title bar; every later row (menu,
 * orders, bottom banner) gets the given space above it.
 */
public class MyMainRecyclerDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public MyMainRecyclerDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // This test is also false for NO_POSITION (-1), so a view that is being removed gets no
        // offset.
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.top = space;
        }
    }
}
