/*
 * Checks rules of the app's own helpers under Robolectric. It covers date text parsing and
 * formatting, with impossible calendar days rejected, and the plate, VIN and vehicle-type
 * validators. It also checks the per-wheel bounds the date picker derives from PickerOptions' min
 * and max millis, and a JPush message broadcast turning into a sticky JpushBean on EventBus. The
 * tests share no state except the push test, which needs TestSupport.server() and the "Event"
 * preference set before it broadcasts.
 */
package com.telnezo.www.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.telnezo.www.Okhttp.api.bean.JpushBean;
import com.telnezo.www.TestSupport;
import com.telnezo.www.pickerview.data.source.DateDataSource;
import com.telnezo.www.pickerview.options.PickerOptions;

import cn.jpush.android.api.JPushInterface;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

/** The rules of the app's own helpers that jobs rest on (under MyApplication from the manifest). */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void dateTextRoundTripAndBadDate() {
        // parseDay returns a boxed Long so that a bad date can come back as null; the compact
        // parser must yield the very same value, so both parse to the same instant.
        Long day = DateUtils.parseDay("2018-05-01");
        assertEquals("2018-05-01", DateUtils.formatDay(day));
        // A parsed day formats with 00:00, so parseDay keeps no time of day.
        assertEquals("2018-05-01 00:00", DateUtils.formatDateTime(day));
        assertEquals(day, DateUtils.parseCompactDay("20180501"));
        // A day past the month's end gives null instead of rolling over into the next month, so
        // day parsing is not lenient.
        assertNull(DateUtils.parseDay("2018-02-30"));
        // The compact parser refuses the dashed form, so each parser accepts only its own pattern.
        assertNull(DateUtils.parseCompactDay("2018-05-01"));
    }

    @Test
    public void licenceFieldChecks() {
        assertTrue(ValidateUtils.isPlateNumber("京A12345"));
        assertFalse(ValidateUtils.isPlateNumber("XA12345"));
        assertTrue(ValidateUtils.isVin("LSVAB1234C5678901"));
        // This VIN differs from the accepted one in a single character, C replaced by O, and that
        // alone makes it fail.
        assertFalse(ValidateUtils.isVin("LSVAB1234O5678901"));
        assertTrue(ValidateUtils.isVehicleType("小型轿车"));
        assertFalse(ValidateUtils.isVehicleType("重型货车"));
    }

    /**
     * Builds local epoch millis for one wall-clock minute. clear() zeroes the seconds and millis
     * so bounds compare exactly, and the month is lowered by one because Calendar months count
     * from 0.
     */
    private static long at(int year, int month, int day, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day, hour, minute);
        return c.getTimeInMillis();
    }

    @Test
    public void datePickerBoundsAtMinAndMax() {
        PickerOptions options = new PickerOptions();
        options.minMillseconds = at(2020, 3, 15, 10, 20);
        options.maxMillseconds = at(2021, 8, 20, 18, 40);
        DateDataSource source = new DateDataSource(options);
        // at the min date each wheel starts at min's own value; one step off it starts at 1 / 0
        assertEquals(3, source.getMinMonth(2020));
        assertEquals(15, source.getMinDay(2020, 3));
        assertEquals(10, source.getMinHour(2020, 3, 15));
        assertEquals(20, source.getMinMinute(2020, 3, 15, 10));
        // A month in a later year than min is not the min month, so the day wheel starts at 1.
        assertEquals(1, source.getMinDay(2021, 3));
        assertEquals(0, source.getMinHour(2020, 3, 16));
        assertEquals(0, source.getMinMinute(2020, 3, 15, 11));
        // at the max date each wheel ends at max's own value; elsewhere at 12 / month length / 23 / 59
        assertEquals(8, source.getMaxMonth(2021));
        assertEquals(20, source.getMaxDay(2021, 8));
        assertEquals(18, source.getMaxHour(2021, 8, 20));
        assertEquals(40, source.getMaxMinute(2021, 8, 20, 18));
        assertEquals(12, source.getMaxMonth(2020));
        // A leap year's month 2 that is neither the min nor the max month runs to its full 29
        // days.
        assertEquals(29, source.getMaxDay(2020, 2));
        assertEquals(23, source.getMaxHour(2021, 8, 19));
        assertEquals(59, source.getMaxMinute(2021, 8, 20, 17));
    }

    @Test
    public void pushBroadcastBecomesTheDialogsBean() {
        TestSupport.server();
        // Set to "true" before the broadcast; the last assertion shows that handling the message
        // resets it to "false".
        PrefsHelper.getInstance().putValue("Event", "true");
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
                .putExtra(JPushInterface.EXTRA_TITLE, "订单")
                .putExtra(JPushInterface.EXTRA_MESSAGE, "司机已接单")
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"orderNo\":\"SO02\",\"status\":\"2\",\"operate\":\"ORDER_EVENT\"}"));
        // The receiver runs on the main looper, so the looper must be idled before the sticky
        // event can exist.
        shadowOf(Looper.getMainLooper()).idle();
        // removeStickyEvent both fetches and clears the event, so no bean is left for later tests;
        // if nothing was posted, the next line fails on null.
        JpushBean bean = EventBus.getDefault().removeStickyEvent(JpushBean.class);
        assertEquals("司机已接单", bean.getMessage());
        // orderNo and operate come from the JSON in EXTRA_EXTRA, parsed into the info bean.
        assertEquals("SO02", bean.getInfoBean().getOrderNo());
        assertEquals("ORDER_EVENT", bean.getInfoBean().getOperate());
        assertEquals("false", PrefsHelper.getInstance().getValue("Event", ""));
    }
}
