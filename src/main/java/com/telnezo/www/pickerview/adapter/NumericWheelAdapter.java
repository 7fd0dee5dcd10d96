/*
 * Builds every label for the inclusive range up front and hands the list to WheelAdapter, so the
 * wheel shows fixed strings; item i stands for minValue + i.
 */
package com.telnezo.www.pickerview.adapter;

import android.content.Context;

import com.telnezo.www.pickerview.options.PickerOptions;
import com.telnezo.www.wheel.adapter.WheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The numbers min..max, each formatted with format and followed by label (e.g. "05月").
 */
public class NumericWheelAdapter extends WheelAdapter<String> {

    public NumericWheelAdapter(Context context, int minValue, int maxValue, String format, String label) {
        // numbers is static because it runs before the superclass constructor, where no instance
        // method may be called.
        super(numbers(minValue, maxValue, format, label));
    }

    private static List<String> numbers(int minValue, int maxValue, String format, String label) {
        List<String> items = new ArrayList<String>();
        // Example: 1 to 12 with "%02d" and "月" gives twelve items, "01月" to "12月". A minValue
        // above maxValue gives an empty list.
        for (int value = minValue; value <= maxValue; value++) {
            // String.format uses the default locale.
            items.add(String.format(format, value) + label);
        }
        return items;
    }

    /**
     * The wheel keeps its own text size; nothing is taken from the options.
     */
    public void setOptions(PickerOptions options) {
    }

    /**
     * Counts the labels built in the constructor.
     */
    public int getItemsCount() {
        return size();
    }
}
