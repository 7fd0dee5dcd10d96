/*
 * Static helpers on packed ARGB ints built on android.graphics.Color. darken scales red, green and
 * blue to 80%; DrawableUtil.createButtonDrawable uses it for the pressed color. isLightColor tests
 * weighted brightness: pure green scores about 150 and so does not count as light.
 */
package com.vector.update_app.utils;

import android.graphics.Color;

public class ColorUtil {


    /**
     * 使颜色变暗
     *
     * @param color 要变暗的颜色值
     * @return 变暗后的颜色值
     */
    public  static int darken(int color) {
        // Each channel is scaled to 80% and truncated, so red 200 becomes 160; alpha is kept.
        int red = (int) (Color.red(color) * 0.8f);
        int green = (int) (Color.green(color) * 0.8f);
        int blue = (int) (Color.blue(color) * 0.8f);
        int alpha = Color.alpha(color);
        // Scaling down never raises a channel, so every value passed to argb stays within 0..255.
        return Color.argb(alpha, red, green, blue);
    }

    /**
     * 判断颜色是否为亮色
     *
     * @param color 要判断的颜色值
     * @return 亮度大于180时为true
     */
    public  static boolean isLightColor(int color) {
        // Weighted brightness on a 0..255 scale; white gives 255 and counts as light.
        return Color.red(color) * 0.299f + Color.green(color) * 0.587f + Color.blue(color) * 0.114f > 180;
    }
}
