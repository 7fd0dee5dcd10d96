/*
 * Keeps the toast now showing in static state (toast, lastText, lastTime), so any caller can
 * replace or cancel it. Both show methods cancel the previous toast first, then record the new
 * text and the moment it went up. showToastOnce reads that record to drop an exact repeat while
 * the earlier one is still within its short display time.
 */
package com.telnezo.www.Utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * One toast at a time: each new toast replaces the one showing, and cancelToast removes it. Toasts
 * are built on the application context, so they do not hold an activity.
 */
public class ToastUtils {

    /**
     * The toast last shown, or null after cancelToast; lastText and lastTime describe it.
     */
    private static Toast toast;
    private static String lastText;
    /**
     * Taken from elapsedRealtime, so changing the wall clock does not affect the repeat window.
     */
    private static long lastTime;
    // Toast.LENGTH_SHORT 的显示时长
    private static final long SHORT_DURATION = 2000;

    public static void showToast(Context context, String text) {
        cancelToast();
        toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        toast.show();
        lastText = text;
        lastTime = SystemClock.elapsedRealtime();
    }

    /**
     * Same as showToast, except that the text showing right now is not shown again.
     */
    public static void showToastOnce(Context context, String text) {
        // Example: "Saved" shown at 10000 ms. A second "Saved" at 11500 is dropped, since 1500 <
        // 2000; at 12100 it shows again. A different text always shows, and so does any text once
        // cancelToast has nulled the toast.
        if (toast != null && text != null && text.equals(lastText)
                && SystemClock.elapsedRealtime() - lastTime < SHORT_DURATION) {
            return;
        }
        showToast(context, text);
    }

    /**
     * 带图标的提示: a tick above the text when success is true, a cross otherwise, on a dark
     * rounded box in the middle of the screen.
     */
    public static void showIconToast(Context context, boolean success, String text) {
        cancelToast();
        Context appContext = context.getApplicationContext();
        // density turns dp into pixels: at density 3, the 16 padding becomes 48 px and the corner
        // radius 24 px.
        float density = appContext.getResources().getDisplayMetrics().density;

        LinearLayout layout = new LinearLayout(appContext);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int padding = (int) (16 * density);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * density);
        layout.setBackground(background);

        TextView icon = new TextView(appContext);
        icon.setText(success ? "✓" : "✕");
        icon.setTextColor(success ? 0xFF4CAF50 : 0xFFFF5252);
        icon.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
        icon.setGravity(Gravity.CENTER);
        layout.addView(icon);

        TextView message = new TextView(appContext);
        message.setText(text);
        message.setTextColor(Color.WHITE);
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        message.setGravity(Gravity.CENTER);
        layout.addView(message);

        // Built with new and setView rather than makeText, so the custom layout takes the place of
        // the standard text view.
        toast = new Toast(appContext);
        toast.setView(layout);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
        // Recorded the same way as in showToast, so showToastOnce also skips the same text right
        // after an icon toast.
        lastText = text;
        lastTime = SystemClock.elapsedRealtime();
    }

    public static void cancelToast() {
        if (toast != null) {
            toast.cancel();
            // Nulling it makes showToastOnce treat the next text as new, even when it matches
            // lastText.
            toast = null;
        }
    }
}
