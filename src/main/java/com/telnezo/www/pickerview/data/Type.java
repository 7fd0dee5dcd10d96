/*
 * Each value names the set of wheels the picker shows, from all fields down to only hours and
 * minutes.
 */
package com.telnezo.www.pickerview.data;

/**
 * 选择器显示哪些滚轮
 */
public enum Type {
    ALL,
    YEAR_MONTH_DAY,
    YEAR,
    YEAR_MONTH,
    HOURS_MINS,
    MONTH_DAY_HOUR_MIN
}
