/*
 * Builds button backgrounds in code from rounded solid shapes. These are combined into a
 * StateListDrawable, with the pressed, enabled and fallback states added in the order that
 * first-match lookup needs. The int overload makes both shapes from one radius and two colors.
 * createButtonDrawable derives the pressed color from the normal one with ColorUtil.darken, so a
 * caller passes just a radius and a color.
 */
package com.vector.update_app.utils;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

public class DrawableUtil {
    /**
     * 创建圆角Drawable
     *
     * @param px    圆角的像素值
     * @param color 背景颜色
     * @return
     */
    public  static GradientDrawable createRoundedDrawable(int px, int color) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        // The radius is in pixels, not dp, so the same value looks smaller on denser screens.
        gradientDrawable.setCornerRadius(px);
        gradientDrawable.setColor(color);
        gradientDrawable.setGradientType(GradientDrawable.RADIAL_GRADIENT);
        return gradientDrawable;
    }

    /**
     * 创建StateListDrawable
     *
     * @param pressedDrawable    按下时的Drawable
     * @param unPressedDrawable   未按下时的Drawable
     * @return
     */
    public  static StateListDrawable createStateListDrawable(Drawable pressedDrawable, Drawable unPressedDrawable) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        // StateListDrawable uses the first entry that matches, so the pressed entry must stay
        // before the plain enabled one or it never shows.
        stateListDrawable.addState(new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed}, pressedDrawable);//可用且按下
        stateListDrawable.addState(new int[]{android.R.attr.state_enabled,}, unPressedDrawable);//可用未按下

        GradientDrawable gradientDrawable = createRoundedDrawable(10, Color.GRAY);       //其他状态（不可用）显示灰色
        // An empty state set matches every state, so it must be added last; here it covers a
        // disabled button with a gray shape of radius 10px.
        stateListDrawable.addState(new int[]{}, gradientDrawable);
        return stateListDrawable;
    }

    /**
     * 创建StateDrawable
     *
     * @param px 圆角的像素值
     * @param pressedColor    按下时的背景颜色
     * @param color  未按下时的背景颜色
     * @return
     */
    public  static StateListDrawable createStateListDrawable(int px, int pressedColor, int color) {
        // Each call creates new shapes, so buttons built here never share one drawable instance.
        Drawable pressedDrawable =  createRoundedDrawable(px, pressedColor);
        Drawable unPressedDrawable =  createRoundedDrawable(px, color);
        return createStateListDrawable(pressedDrawable, unPressedDrawable);
    }

    /**
     * 创建带按压效果的按钮Drawable
     *
     * @param px 圆角的像素值
     * @param color 背景颜色
     * @return
     */
    public  static StateListDrawable createButtonDrawable(int px, int color) {
        // The pressed color is the given color darkened to 80%, so callers pass only one color.
        return createStateListDrawable(px, ColorUtil.darken(color), color);
    }
}
