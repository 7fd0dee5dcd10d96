package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay payment SDK (billing; the real one pays through Alipay's app and
 * servers). payV2 answers unpaid: resultStatus "6001" (the user left the payment). Only a test's
 * own call to answerPaidForTest(true) makes it answer paid ("9000"). payV2 blocks, as the real one
 * does while the user is in Alipay, only while a test's whilePayingForTest runs.
 */
public class PayTask {
    private static volatile boolean answerPaid;
    private static volatile Runnable whilePaying;

    public PayTask(Activity activity) {
    }

    /** For tests only: whether payV2 answers paid. */
    public static void answerPaidForTest(boolean paid) {
        answerPaid = paid;
    }

    /** For tests only: what runs on the paying thread before payV2 answers (null: nothing). */
    public static void whilePayingForTest(Runnable paying) {
        whilePaying = paying;
    }

    /**
     * Opens nothing; the test flags alone fix the answer, and a paid result echoes orderInfo
     * itself where the real SDK returns Alipay's signed response.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Runnable paying = whilePaying;
        if (paying != null) {
            paying.run();
        }
        Map<String, String> result = new HashMap<>();
        if (answerPaid) {
            result.put("resultStatus", "9000");
            result.put("memo", "");
            result.put("result", orderInfo);
        } else {
            result.put("resultStatus", "6001");
            result.put("memo", "用户中途取消");
            result.put("result", "");
        }
        return result;
    }
}
