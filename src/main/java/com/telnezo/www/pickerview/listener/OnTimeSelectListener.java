/*
 * Callback that receives the dialog and the picked time in milliseconds once a time is confirmed.
 */
package com.telnezo.www.pickerview.listener;

import com.telnezo.www.pickerview.TimePickerDialog;

/**
 * 时间选择确定后的回调
 */
public interface OnTimeSelectListener {
    void onTimeSelect(TimePickerDialog dialog, long millSeconds);
}
