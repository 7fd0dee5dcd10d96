/*
 * Tracks live activities in a static list, so that every page but one can be closed at once when
 * the login expires.
 */
package com.telnezo.www.Utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the activities that are alive, in creation order. BaseActivity adds itself in onCreate and
 * removes itself in onDestroy.
 */
public class ActivityCollector {

    /**
     * Holds strong references until removeActivity is called. A duplicate add keeps two entries,
     * and remove drops only the first of them.
     */
    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 登录失效时关闭其它页面: finishes every registered activity whose local class name differs
     * from the given one, so only that page stays open. The finished ones remove themselves in
     * onDestroy.
     */
    public static void finishAllExcept(String localClassName) {
        // Loops over a copy so that removals during the loop cannot disturb it. Every activity
        // with the matching name stays open, even if there are several instances.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.getLocalClassName().equals(localClassName) && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
