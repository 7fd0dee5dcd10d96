/*
 * Plain mutable settings for the time picker, kept in public fields with defaults: which wheels to
 * show, whether they wrap, the time range in milliseconds, the header color, the unit labels and
 * the confirm callback.
 */
package com.telnezo.www.pickerview.options;

import com.telnezo.www.pickerview.data.Type;
import com.telnezo.www.pickerview.listener.OnTimeSelectListener;

/**
 * 时间选择器的配置, filled by TimePickerDialog.Builder and read by WheelDatePicker.
 */
public class PickerOptions {
    public Type type = Type.ALL;
    public boolean cyclic = true;
    public long minMillseconds;
    public long maxMillseconds;
    public int themeColor = 0xFFEEEEEE;  //顶部按钮栏背景色
    // Only matters when the hour/minute wheels are hidden: true keeps the default time of day in
    // the result, false gives 00:00 of the chosen day.
    public boolean includeTime;
    public OnTimeSelectListener callBack;

    /**
     * Text shown beside each wheel, one field per unit.
     */
    public String yearLabel = "年";
    public String monthLabel = "月";
    public String dayLabel = "日";
    public String hourLabel = "时";
    public String minuteLabel = "分";
}
