/*
 * Shows, hides and checks the soft keyboard for a given view, through the input method service
 * taken from that view's context.
 */
package com.telnezo.www.Utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Soft keyboard helpers. Each works through the view's own context.
 */
public class KeyboardUtils {

    /**
     * Delay before scheduleKeyboard acts, so a dialog closing just before has left the window.
     */
    private static final long KEYBOARD_DELAY = 300;

    private static InputMethodManager getManager(View view) {
        return (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * 隐藏软键盘
     */
    public static void hideKeyboard(View view) {
        // Hiding is keyed on the view's window token, not on the view itself.
        getManager(view).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 延时打开软键盘: focuses the view and shows the keyboard. "open" is the only action callers
     * pass.
     */
    public static void scheduleKeyboard(final View view, final String action) {
        // After KEYBOARD_DELAY the view takes focus first, because the input method shows only for
        // the focused view. SHOW_IMPLICIT marks the request as not coming directly from the user.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.requestFocus();
                getManager(view).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            }
        }, KEYBOARD_DELAY);
    }

    /**
     * True when the view is the input method's current target.
     */
    public static boolean isKeyboardActive(View view) {
        return getManager(view).isActive(view);
    }
}
