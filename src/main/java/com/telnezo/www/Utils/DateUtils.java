/*
 * Converts between millisecond timestamps and day or minute text. Each call builds its own
 * SimpleDateFormat, a class that is not thread-safe, so no formatter is ever shared between
 * threads.
 */
package com.telnezo.www.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats millisecond timestamps and parses date text, both in the device's time zone. The parse
 * methods return null for text that is not a real date (e.g. "2018-02-30"), never throw.
 */
public class DateUtils {

    private static final String DAY = "yyyy-MM-dd";
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm";
    // OCR识别的日期格式
    private static final String COMPACT_DAY = "yyyyMMdd";

    /**
     * 日期加时间, e.g. "2018-05-01 09:30"
     */
    public static String formatDateTime(long millis) {
        return new SimpleDateFormat(DATE_TIME, Locale.CHINA).format(new Date(millis));
    }

    /**
     * 只有日期, e.g. "2018-05-01"
     */
    public static String formatDay(long millis) {
        return new SimpleDateFormat(DAY, Locale.CHINA).format(new Date(millis));
    }

    /**
     * "yyyy-MM-dd" to the millis of that day's start; null when the text is no such date.
     */
    public static Long parseDay(String text) {
        return parse(DAY, text);
    }

    /**
     * "yyyyMMdd" to the millis of that day's start; null when the text is no such date.
     */
    public static Long parseCompactDay(String text) {
        return parse(COMPACT_DAY, text);
    }

    /**
     * Both parse entry points share this. Null text returns null before any formatter is made, and
     * empty or malformed text ends in the ParseException branch.
     */
    private static Long parse(String pattern, String text) {
        if (text == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        // 不自动进位, 2018-02-30 视为非法日期
        format.setLenient(false);
        try {
            // The parsed Date is the start of that day in the device's zone, so a day written as
            // "yyyyMMdd" gives the same millis as the same day written as "yyyy-MM-dd".
            return format.parse(text).getTime();
        } catch (ParseException e) {
            return null;
        }
    }
}
