/*
 * Turns a violation's status code into its Chinese label by plain string comparison.
 */
package com.telnezo.www.Utils;

/**
 * Maps a violation's processStatus code to display text: "0" unprocessed, "1" in process, "2"
 * processed. Any other value, null included, yields an empty string.
 */
public class OrderStatusUtils {

    /**
     * 获取违章处理状态
     */
    public static String getStatusText(String status) {
        String msg = "";
        // The literal comes first, so a null status compares false instead of throwing.
        if ("0".equals(status)) {
            msg = "未处理";
        } else if ("1".equals(status)) {
            msg = "处理中";
        } else if ("2".equals(status)) {
            msg = "已处理";
        }
        return msg;
    }
}
