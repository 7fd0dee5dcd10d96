/*
 * Converts the min and max milliseconds into field sets once, then answers each wheel's bounds
 * from the values chosen on the wheels above it. A wheel gets its range by passing those coarser
 * values down the chain. The isMin and isMax checks nest, so a field sits at its boundary only
 * when every coarser field does too. The default selection is also fixed at construction time,
 * from the clock at that moment.
 */
package com.telnezo.www.pickerview.data.source;

import com.telnezo.www.pickerview.options.PickerOptions;

import java.util.Calendar;

/**
 * The range of each wheel for the date chosen above it. Only on the min date (the same year, then
 * month, day, hour as the minimum) does a lower wheel start at the minimum's own field; elsewhere it
 * starts at month 1, day 1, hour 0, minute 0. Likewise only on the max date does it end at the
 * maximum's field; elsewhere at month 12, the month's last day, hour 23, minute 59. Months are 1-based.
 */
public class DateDataSource {

    /**
     * 某一时刻的年月日时分, month 从 1 开始
     */
    public static class DateFields {
        public int year;
        public int month;
        public int day;
        public int hour;
        public int minute;

        DateFields(long millis) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(millis);
            year = calendar.get(Calendar.YEAR);
            // Calendar months run from 0 to 11; adding 1 gives 1 to 12, matching the wheel labels.
            month = calendar.get(Calendar.MONTH) + 1;
            day = calendar.get(Calendar.DAY_OF_MONTH);
            hour = calendar.get(Calendar.HOUR_OF_DAY);
            minute = calendar.get(Calendar.MINUTE);
        }
    }

    /**
     * Fixed in the constructor, so later changes to the options have no effect on them.
     */
    private DateFields min;
    private DateFields max;
    private DateFields defaultCalendar;

    public DateDataSource(PickerOptions options) {
        min = new DateFields(options.minMillseconds);
        max = new DateFields(options.maxMillseconds);
        // 默认选中当前时间, 超出范围时取最近的边界
        long now = System.currentTimeMillis();
        // Clamped into the range: a now before the minimum gives the minimum, a now after the
        // maximum gives the maximum, and a now inside the range is kept.
        defaultCalendar = new DateFields(Math.max(options.minMillseconds, Math.min(now, options.maxMillseconds)));
    }

    public int getMinYear() {
        return min.year;
    }

    public int getMaxYear() {
        return max.year;
    }

    public int getMinMonth(int year) {
        // Example: if the minimum falls in month 5, the month wheel starts at 5 in the minimum's
        // year and at 1 in every later year.
        return isMinYear(year) ? min.month : 1;
    }

    public int getMaxMonth(int year) {
        return isMaxYear(year) ? max.month : 12;
    }

    public int getMinDay(int year, int month) {
        return isMinMonth(year, month) ? min.day : 1;
    }

    public int getMaxDay(int year, int month) {
        if (isMaxMonth(year, month)) {
            return max.day;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        // The month's real length from Calendar: 29 for month 2 of a leap year and 28 otherwise,
        // 30 or 31 for the other months.
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public int getMinHour(int year, int month, int day) {
        // Example: with a minimum at 09:40, hours run 9 to 23 on the minimum's day, and at hour 9
        // the minutes start at 40.
        return isMinDay(year, month, day) ? min.hour : 0;
    }

    public int getMaxHour(int year, int month, int day) {
        return isMaxDay(year, month, day) ? max.hour : 23;
    }

    public int getMinMinute(int year, int month, int day, int hour) {
        return isMinHour(year, month, day, hour) ? min.minute : 0;
    }

    public int getMaxMinute(int year, int month, int day, int hour) {
        // Example: with a maximum at 18:30, on the maximum's day minutes run 0 to 30 at hour 18
        // and 0 to 59 at hour 17.
        return isMaxDay(year, month, day) && hour == max.hour ? max.minute : 59;
    }

    public boolean isMinYear(int year) {
        return year == min.year;
    }

    public boolean isMinMonth(int year, int month) {
        return isMinYear(year) && month == min.month;
    }

    public boolean isMinDay(int year, int month, int day) {
        return isMinMonth(year, month) && day == min.day;
    }

    public boolean isMinHour(int year, int month, int day, int hour) {
        return isMinDay(year, month, day) && hour == min.hour;
    }

    private boolean isMaxYear(int year) {
        return year == max.year;
    }

    private boolean isMaxMonth(int year, int month) {
        return isMaxYear(year) && month == max.month;
    }

    private boolean isMaxDay(int year, int month, int day) {
        return isMaxMonth(year, month) && day == max.day;
    }

    public DateFields getDefaultCalendar() {
        return defaultCalendar;
    }
}
