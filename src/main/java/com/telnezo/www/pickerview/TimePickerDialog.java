/*
 * A DialogFragment at the bottom of the screen, made through Builder, which fills one
 * PickerOptions and stores it on the new dialog. onCreateView reads those options for the toolbar
 * colour and passes them to WheelDatePicker, which builds the wheels inside the inflated view.
 * Both buttons dismiss the dialog; sure first builds a Calendar from the selected wheel values and
 * passes its milliseconds to options.callBack. options lives only in a field, so the dialog has to
 * come from build() before it is shown.
 */
package com.telnezo.www.pickerview;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.telnezo.www.R;
import com.telnezo.www.pickerview.data.Type;
import com.telnezo.www.pickerview.data.source.DateDataSource;
import com.telnezo.www.pickerview.listener.OnTimeSelectListener;
import com.telnezo.www.pickerview.options.PickerOptions;

import java.util.Calendar;

/**
 * 底部时间选择框: the wheels of WheelDatePicker with cancel and sure; sure reports the chosen time
 * in milliseconds to the callback.
 */
public class TimePickerDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Set by Builder.build; read in onCreateView and sureClicked.
     */
    PickerOptions options;
    WheelDatePicker wheelDatePicker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar; 0 keeps the default dialog theme.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.picker_dialog, container, false);
        view.findViewById(R.id.picker_toolbar).setBackgroundColor(options.themeColor);
        view.findViewById(R.id.picker_cancel).setOnClickListener(this);
        view.findViewById(R.id.picker_sure).setOnClickListener(this);
        wheelDatePicker = new WheelDatePicker(view, options);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sized in onStart, once the dialog window exists: full width, height of its content,
        // pinned to the bottom.
        Window window = getDialog().getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.picker_sure) {
            sureClicked();
        }
        // Every click dismisses, so cancel only closes the dialog, while sure reports the time and
        // then closes it.
        dismiss();
    }

    /**
     * Hidden hour and minute wheels give the default time of day when includeTime is set, else 0.
     */
    void sureClicked() {
        // The data source's default is the current time clamped into the option range.
        DateDataSource.DateFields defaultCalendar = wheelDatePicker.dataSource.getDefaultCalendar();
        int hour = options.includeTime ? defaultCalendar.hour : 0;
        int minute = options.includeTime ? defaultCalendar.minute : 0;
        if (wheelDatePicker.hourWheel.getVisibility() != View.GONE) {
            hour = wheelDatePicker.getSelectedHour();
        }
        if (wheelDatePicker.minuteWheel.getVisibility() != View.GONE) {
            minute = wheelDatePicker.getSelectedMinute();
        }
        Calendar calendar = Calendar.getInstance();
        // clear zeroes seconds and milliseconds, so the result always falls on a whole minute.
        calendar.clear();
        // Wheel months start at 1 and Calendar months at 0, so month 3 on the wheel is set as 2.
        // With includeTime false and both time wheels hidden, the result is 00:00 of the chosen
        // day.
        calendar.set(wheelDatePicker.getSelectedYear(), wheelDatePicker.getSelectedMonth() - 1,
                wheelDatePicker.getSelectedDay(), hour, minute);
        options.callBack.onTimeSelect(this, calendar.getTimeInMillis());
    }

    public static class Builder {
        /**
         * Each Builder owns one options object, and build hands it over without copying, so
         * calling build twice gives dialogs that share options.
         */
        PickerOptions options = new PickerOptions();

        public Builder setCallBack(OnTimeSelectListener listener) {
            options.callBack = listener;
            return this;
        }

        public Builder setCyclic(boolean cyclic) {
            options.cyclic = cyclic;
            return this;
        }

        public Builder setMinMillseconds(long millseconds) {
            options.minMillseconds = millseconds;
            return this;
        }

        public Builder setMaxMillseconds(long millseconds) {
            options.maxMillseconds = millseconds;
            return this;
        }

        public Builder setThemeColor(int color) {
            options.themeColor = color;
            return this;
        }

        public Builder setType(Type type) {
            options.type = type;
            return this;
        }

        public Builder setIncludeTime(boolean includeTime) {
            options.includeTime = includeTime;
            return this;
        }

        public TimePickerDialog build() {
            TimePickerDialog dialog = new TimePickerDialog();
            dialog.options = options;
            return dialog;
        }
    }
}
