/*
 * Gives every row a bottom offset and the first row a top offset as well. With space 16, the first
 * card has 16 above and below it, and neighbouring cards end up 16 apart, not 32.
 */
package com.telnezo.www.RecyclerViewUtils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even spacing for a vertical card list: the given space above the first row and below every row.
 */
public class MyCarViolationDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public MyCarViolationDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A view with no adapter position, NO_POSITION (-1), gets no top offset.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = space;
        }
        outRect.bottom = space;
    }
}
