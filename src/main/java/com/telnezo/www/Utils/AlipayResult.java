/*
 * Wraps the payment result map and keeps only its resultStatus entry.
 */
package com.telnezo.www.Utils;

import java.util.Map;

/**
 * Reads the map that PayTask.payV2 returns. resultStatus "9000" means paid and "6001" cancelled;
 * a missing key stays null.
 */
public class AlipayResult {

    private String resultStatus;

    public AlipayResult(Map<String, String> rawResult) {
        // A null map leaves resultStatus null, the same as a map without that key.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
