package com.telnezo.www.Utils;

/**
 * ARGB colours passed to ValidateUtils.highlightText.
 */
public class ColorUtils {

    // 提示文字高亮色
    public static final int Yellow = 0xFFFFB300;
    // 优惠券等警示高亮色
    public static final int RED = 0xFFE53935;
}
