/*
 * Maps short error keys to localized messages read from Android string resources through a shared
 * static Context.
 */
package com.telnezo.www.Okhttp.api.util;

import android.content.Context;

import com.telnezo.www.R;

public class ErrorMessages {
    /**
     * Must be set before getErrorMessage runs; while it is null, any key that matches a case
     * throws NullPointerException at getString.
     */
    public static Context appContext;

    public ErrorMessages() {
    }

    public static String getErrorMessage(String key) {
        // A key that matches no case returns this empty text rather than null.
        String errormsg = "";
        // A String switch compares with equals, so a null key throws NullPointerException and
        // matching is exact: "4.0" or " 4" hit no case.
        switch (key) {
            case "1":
                errormsg = appContext.getString(R.string.phone_isempty);
                break;
            case "2":
                errormsg = appContext.getString(R.string.phone_isillegal);
                break;
            case "3":
                errormsg = appContext.getString(R.string.anth_isempty);
                break;
            case "4":
                errormsg = appContext.getString(R.string.no_carInfo);
                break;
            // Matched as text, so it is a separate key from "4".
            case "4.1":
                errormsg = appContext.getString(R.string.Pay_strong_insurance_has_expired);
                break;
            case "5":
                errormsg = appContext.getString(R.string.check_noinfo);
                break;
            case "6":
                errormsg = appContext.getString(R.string.book_noinfo);
                break;
            case "7":
                errormsg = appContext.getString(R.string.review_noinfo);
                break;
            case "8":
                errormsg = appContext.getString(R.string.comment_no);
                break;
            case "9":
                errormsg = appContext.getString(R.string.grade_no);
                break;
            case "401":
                errormsg = appContext.getString(R.string.Identity_information_expired);
                break;
        }
        return errormsg;
    }
}
