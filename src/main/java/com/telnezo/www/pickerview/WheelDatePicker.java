/*
 * Drives five linked number wheels for year, month, day, hour and minute, whose allowed ranges
 * come from a DateDataSource built from the options. Each wheel holds an offset from the minimum
 * allowed for the values picked on the wheels above it, so a selected value is that offset plus
 * that minimum. Every getter therefore works its way down from the year. Construction first finds
 * the wheels and hides some by picker type, then sets them up from year to minute; each step
 * rebuilds its range before moving to its default value. Turning a wheel fires listeners that
 * rebuild the range of each finer wheel.
 */
package com.telnezo.www.pickerview;

import android.content.Context;
import android.view.View;

import com.telnezo.www.R;
import com.telnezo.www.pickerview.adapter.NumericWheelAdapter;
import com.telnezo.www.pickerview.options.PickerOptions;
import com.telnezo.www.pickerview.utils.WheelVisibilityUtils;
import com.telnezo.www.pickerview.data.source.DateDataSource;
import com.telnezo.www.pickerview.wheel.OnWheelChangedListener;
import com.telnezo.www.pickerview.wheel.WheelView;

import java.util.Calendar;

public class WheelDatePicker {
    PickerOptions options;
    DateDataSource dataSource;
    Context context;

    WheelView yearWheel;
    WheelView monthWheel;
    WheelView dayWheel;
    WheelView hourWheel;
    WheelView minuteWheel;

    NumericWheelAdapter yearAdapter;
    NumericWheelAdapter monthAdapter;
    NumericWheelAdapter dayAdapter;
    NumericWheelAdapter hourAdapter;
    NumericWheelAdapter minuteAdapter;

    /**
     * Each listener rebuilds one level. The update methods do not call each other, so a wheel
     * registers the listener of every finer level (see findViews).
     */
    OnWheelChangedListener yearChangeListener = new OnWheelChangedListener() {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            updateMonths();
        }
    };

    OnWheelChangedListener monthChangeListener = new OnWheelChangedListener() {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            updateDays();
        }
    };

    OnWheelChangedListener dayChangeListener = new OnWheelChangedListener() {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            updateHours();
        }
    };

    OnWheelChangedListener hourChangeListener = new OnWheelChangedListener() {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            updateMinutes();
        }
    };

    public WheelDatePicker(View view, PickerOptions options) {
        this.options = options;
        this.dataSource = new DateDataSource(options);
        this.context = view.getContext();
        init(view);
    }

    public void init(View view) {
        findViews(view);
        setupYear();
        setupMonth();
        setupDay();
        setupHour();
        setupMinute();
    }

    void findViews(View view) {
        yearWheel = (WheelView) view.findViewById(R.id.year);
        monthWheel = (WheelView) view.findViewById(R.id.month);
        dayWheel = (WheelView) view.findViewById(R.id.day);
        hourWheel = (WheelView) view.findViewById(R.id.hour);
        minuteWheel = (WheelView) view.findViewById(R.id.minute);

        // A type with no case here keeps all five wheels.
        switch (options.type) {
            case YEAR:
                WheelVisibilityUtils.hide(monthWheel, dayWheel, hourWheel, minuteWheel);
                break;
            case YEAR_MONTH:
                WheelVisibilityUtils.hide( dayWheel, hourWheel, minuteWheel);
                break;
            case YEAR_MONTH_DAY:
                WheelVisibilityUtils.hide(hourWheel, minuteWheel);
                break;
            case HOURS_MINS:
                WheelVisibilityUtils.hide(yearWheel, monthWheel, dayWheel);
                break;
            case MONTH_DAY_HOUR_MIN:
                WheelVisibilityUtils.hide(yearWheel);
                break;
        }

        // A year change rebuilds months, days, hours and minutes, and a month change rebuilds
        // everything from days down. The minute wheel gets no listener because no wheel depends on
        // it.
        yearWheel.addChangingListener(yearChangeListener);
        yearWheel.addChangingListener(monthChangeListener);
        yearWheel.addChangingListener(dayChangeListener);
        yearWheel.addChangingListener(hourChangeListener);
        monthWheel.addChangingListener(monthChangeListener);
        monthWheel.addChangingListener(dayChangeListener);
        monthWheel.addChangingListener(hourChangeListener);
        dayWheel.addChangingListener(dayChangeListener);
        dayWheel.addChangingListener(hourChangeListener);
        hourWheel.addChangingListener(hourChangeListener);
    }

    void setupYear() {
        int minYear = dataSource.getMinYear();
        int maxYear = dataSource.getMaxYear();
        // %02d only pads values below 10, so 7 shows as 07 and longer numbers appear as they are.
        yearAdapter = new NumericWheelAdapter(context, minYear, maxYear, "%02d", options.yearLabel);
        yearAdapter.setOptions(options);
        yearWheel.setViewAdapter(yearAdapter);
        // The item is an offset: the default year minus the minimum year. The year is set up even
        // when its wheel is hidden, and every later getter still reads it.
        yearWheel.setCurrentItem(dataSource.getDefaultCalendar().year - minYear);
    }

    void setupMonth() {
        // The month range depends on the year just chosen, so the adapter is rebuilt before the
        // default is placed. For example, a minimum month of 3 and a default of 5 give item 2.
        updateMonths();

        int selectedYear = getSelectedYear();
        int minMonth = dataSource.getMinMonth(selectedYear);
        monthWheel.setCurrentItem(dataSource.getDefaultCalendar().month - minMonth);
        monthWheel.setCyclic(options.cyclic);
    }

    void setupDay() {
        // Same order as setupMonth, with the range taken from both the selected year and the
        // selected month.
        updateDays();

        int selectedYear = getSelectedYear();
        int selectedMonth = getSelectedMonth();
        int minDay = dataSource.getMinDay(selectedYear, selectedMonth);
        dayWheel.setCurrentItem(dataSource.getDefaultCalendar().day - minDay);
        dayWheel.setCyclic(options.cyclic);
    }

    void setupHour() {
        updateHours();

        int selectedYear = getSelectedYear();
        int selectedMonth = getSelectedMonth();
        int selectedDay = getSelectedDay();
        int minHour = dataSource.getMinHour(selectedYear, selectedMonth, selectedDay);
        hourWheel.setCurrentItem(dataSource.getDefaultCalendar().hour - minHour);
        hourWheel.setCyclic(options.cyclic);
    }

    void setupMinute() {
        updateMinutes();

        int selectedYear = getSelectedYear();
        int selectedMonth = getSelectedMonth();
        int selectedDay = getSelectedDay();
        int selectedHour = getSelectedHour();
        int minMin = dataSource.getMinMinute(selectedYear, selectedMonth, selectedDay, selectedHour);
        minuteWheel.setCurrentItem(dataSource.getDefaultCalendar().minute - minMin);
        minuteWheel.setCyclic(options.cyclic);
    }

    void updateMonths() {
        // A wheel whose visibility is GONE skips the rebuild and keeps its previous adapter.
        if (monthWheel.getVisibility() != View.GONE) {
            int selectedYear = getSelectedYear();
            int minMonth = dataSource.getMinMonth(selectedYear);
            int maxMonth = dataSource.getMaxMonth(selectedYear);
            monthAdapter = new NumericWheelAdapter(context, minMonth, maxMonth, "%02d", options.monthLabel);
            monthAdapter.setOptions(options);
            monthWheel.setViewAdapter(monthAdapter);
            // In the minimum year the wheel goes back to item 0, the earliest allowed month. In
            // other years the index is kept, so the month shown is that index plus the new
            // minimum.
            if (dataSource.isMinYear(selectedYear))
                monthWheel.setCurrentItem(0, false);
        }
    }

    void updateDays() {
        if (dayWheel.getVisibility() != View.GONE) {
            int selectedYear = getSelectedYear();
            int selectedMonth = getSelectedMonth();
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) + yearWheel.getCurrentItem());
            calendar.set(Calendar.MONTH, selectedMonth);
            int maxDay = dataSource.getMaxDay(selectedYear, selectedMonth);
            int minDay = dataSource.getMinDay(selectedYear, selectedMonth);
            dayAdapter = new NumericWheelAdapter(context, minDay, maxDay, "%02d", options.dayLabel);
            dayAdapter.setOptions(options);
            dayWheel.setViewAdapter(dayAdapter);
            // Only in the first allowed month does the wheel go back to the first allowed day.
            if (dataSource.isMinMonth(selectedYear, selectedMonth))
                dayWheel.setCurrentItem(0, true);

            // keep the selection inside the new day range
            int curDay = dayAdapter.getItemsCount();
            // For example, item 30 in a new range of 28 days (count 28) moves to item 27, the last
            // day.
            if (dayWheel.getCurrentItem() >= curDay)
                dayWheel.setCurrentItem(curDay - 1, true);
        }
    }

    void updateHours() {
        if (hourWheel.getVisibility() != View.GONE) {
            int selectedYear = getSelectedYear();
            int selectedMonth = getSelectedMonth();
            int selectedDay = getSelectedDay();
            int minHour = dataSource.getMinHour(selectedYear, selectedMonth, selectedDay);
            int maxHour = dataSource.getMaxHour(selectedYear, selectedMonth, selectedDay);
            hourAdapter = new NumericWheelAdapter(context, minHour, maxHour, "%02d", options.hourLabel);
            hourAdapter.setOptions(options);
            hourWheel.setViewAdapter(hourAdapter);
            // The same rule one level down: on the first allowed day the hour wheel goes back to
            // item 0.
            if (dataSource.isMinDay(selectedYear, selectedMonth, selectedDay))
                hourWheel.setCurrentItem(0, false);
        }
    }

    void updateMinutes() {
        if (minuteWheel.getVisibility() != View.GONE) {
            int selectedYear = getSelectedYear();
            int selectedMonth = getSelectedMonth();
            int selectedDay = getSelectedDay();
            int selectedHour = getSelectedHour();
            int minMinute = dataSource.getMinMinute(selectedYear, selectedMonth, selectedDay, selectedHour);
            int maxMinute = dataSource.getMaxMinute(selectedYear, selectedMonth, selectedDay, selectedHour);
            minuteAdapter = new NumericWheelAdapter(context, minMinute, maxMinute, "%02d", options.minuteLabel);
            minuteAdapter.setOptions(options);
            minuteWheel.setViewAdapter(minuteAdapter);
            // On the first allowed hour the minute wheel goes back to item 0.
            if (dataSource.isMinHour(selectedYear, selectedMonth, selectedDay, selectedHour))
                minuteWheel.setCurrentItem(0, false);
        }
    }


    public int getSelectedYear() {
        // Item 0 is the minimum year, so item 3 is three years after it.
        return yearWheel.getCurrentItem() + dataSource.getMinYear();
    }

    public int getSelectedMonth() {
        int selectedYear = getSelectedYear();
        int monthOffset = monthWheel.getCurrentItem();
        // The month minimum depends on the year, so the offset is added to the minimum for the
        // year selected now.
        return monthOffset + dataSource.getMinMonth(selectedYear);
    }

    public int getSelectedDay() {
        int selectedYear = getSelectedYear();
        int selectedMonth = getSelectedMonth();
        int dayOffset = dayWheel.getCurrentItem();
        // For example, a minimum day of 1 and item 14 give day 15.
        return dayOffset + dataSource.getMinDay(selectedYear, selectedMonth);
    }

    public int getSelectedHour() {
        int selectedYear = getSelectedYear();
        int selectedMonth = getSelectedMonth();
        int selectedDay = getSelectedDay();
        // Each getter recomputes every coarser value, so getSelectedMinute reads the year wheel
        // several times through the nested calls.
        int hourOffset = hourWheel.getCurrentItem();
        return hourOffset + dataSource.getMinHour(selectedYear, selectedMonth, selectedDay);
    }

    public int getSelectedMinute() {
        int selectedYear = getSelectedYear();
        int selectedMonth = getSelectedMonth();
        int selectedDay = getSelectedDay();
        int selectedHour = getSelectedHour();
        int minuteOffset = minuteWheel.getCurrentItem();
        return minuteOffset + dataSource.getMinMinute(selectedYear, selectedMonth, selectedDay, selectedHour);
    }
}
