/*
 * Static helpers: regex checks for plate and VIN strings, exact-match checks against fixed option
 * lists, and small conveniences for spans, random ids and a dial intent. The plate pattern is
 * built from PROVINCES, so one edit there changes both what getProvinceList returns and what
 * isPlateNumber accepts.
 */
package com.telnezo.www.Utils;

import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * Checks for the vehicle licence fields, the province list, a highlighted text span, random ids and
 * the dial intent.
 */
public class ValidateUtils {

    /**
     * The 31 province abbreviations, in the order ProvinceSelectView lays them out.
     */
    private static final String PROVINCES = "京,津,沪,渝,冀,豫,云,辽,黑,湘,皖,鲁,新,苏,浙,赣,鄂,桂,甘,晋,蒙,陕,吉,闽,贵,粤,青,藏,川,宁,琼";

    /**
     * Province, the issuing office letter, then five characters (six on a new-energy plate) of
     * digits and capitals other than I and O.
     */
    private static final Pattern PLATE = Pattern.compile(
            "^[" + PROVINCES.replace(",", "") + "][A-Z][A-HJ-NP-Z0-9]{5,6}$");

    /**
     * 17 characters of digits and capitals; I, O and Q are never used in a VIN.
     */
    private static final Pattern VIN = Pattern.compile("^[A-HJ-NPR-Z0-9]{17}$");

    // 与 ChangeCarTypePopupWindow 提供的选项一致
    private static final List<String> VEHICLE_TYPES = Arrays.asList("轿车", "小型轿车", "小型普通客车", "小型越野客车");
    /**
     * Exact string match, so text with extra spaces or in any other wording is rejected.
     */
    private static final List<String> OPERATION_TYPES = Arrays.asList("非营运", "营运");

    /**
     * Text with the characters from start (inclusive) to end (exclusive) in the given colour.
     * Indexes outside the text throw IndexOutOfBoundsException.
     */
    public static CharSequence highlightText(int color, String text, int start, int end) {
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    public static String randomUuid() {
        return UUID.randomUUID().toString();
    }

    /**
     * 车牌号校验, e.g. "京A12345" or "粤BD12345"
     */
    public static boolean isPlateNumber(String plate) {
        // Commas are stripped from PROVINCES, leaving a character class of the provinces.
        // "京A12345" matches; "京A1234" has only four characters after the letter and fails;
        // "京a12345" fails on the lowercase letter. Null returns false instead of throwing.
        return plate != null && PLATE.matcher(plate).matches();
    }

    /**
     * 车辆类型校验
     */
    public static boolean isVehicleType(String type) {
        // List.contains returns false for null, so a missing type simply fails the check.
        return VEHICLE_TYPES.contains(type);
    }

    /**
     * 使用性质校验
     */
    public static boolean isOperationType(String type) {
        return OPERATION_TYPES.contains(type);
    }

    /**
     * 车辆识别代号校验
     */
    public static boolean isVin(String vin) {
        // Only uppercase matches, so a lowercase VIN has to be upper-cased before it is checked.
        return vin != null && VIN.matcher(vin).matches();
    }

    /**
     * The province abbreviations, comma-separated.
     */
    public static String getProvinceList() {
        return PROVINCES;
    }

    /**
     * Hands the caller an intent that opens the dialer with the number filled in; the user still
     * presses call, so no call permission is needed.
     */
    public static void dial(String phone, DialCallback callback) {
        // Nothing is started here; the callback receives the intent and has to start it itself.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        callback.onIntent(intent);
    }

    public interface DialCallback {
        void onIntent(Intent intent);
    }
}
