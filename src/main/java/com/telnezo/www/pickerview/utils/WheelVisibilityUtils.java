/*
 * Sets every given view to GONE, so hidden wheels also take no layout space; passing no views does
 * nothing.
 */
package com.telnezo.www.pickerview.utils;

import android.view.View;

public class WheelVisibilityUtils {

    /**
     * 隐藏不需要的滚轮
     */
    public static void hide(View... views) {
        for (View view : views) {
            view.setVisibility(View.GONE);
        }
    }
}
