/*
 * Walks the app's screens starting from LogoActivity. For each opened activity it prints the class
 * name and an indented tree of visible texts, then draws the screen to a PNG. After each screen it
 * advances the main looper two seconds and opens the next started intent, if any, for at most four
 * screens after the first. A wait that times out ends the walk.
 */
package com.telnezo.www;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telnezo.www.activity.LogoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start: runs the app from its launcher (LogoActivity, MyApplication from the manifest) against the
 * stand-in server on 127.0.0.1, follows each screen it opens, prints it (activity and the texts it shows)
 * and saves a screenshot under target/. Not a *Test class, so `mvn test` skips it; the README runs it with
 *   mvn -B test -Dtest=RunApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

    @Test
    public void run() throws Exception {
        TestSupport.server();
        Activity activity = Robolectric.buildActivity(LogoActivity.class).setup().get();
        show(activity);
        // At most four more screens after the launcher, five in all.
        for (int screen = 0; screen < 4; screen++) {
            // Moves the looper's clock forward two seconds, so posts delayed by up to that long
            // run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            Intent next;
            try {
                // When no screen was started within ten seconds, nextStarted throws
                // AssertionError; catching it below ends the run normally.
                next = TestSupport.nextStarted(activity);
            } catch (AssertionError noMore) {
                break;
            }
            activity = TestSupport.open(next);
            show(activity);
        }
    }

    private static void show(Activity activity) throws Exception {
        System.out.println("=== screen " + activity.getClass().getName());
        dump(activity.getWindow().getDecorView(), "");
        View root = activity.getWindow().getDecorView();
        // setup has already given the decor view its size; createBitmap rejects a zero width or
        // height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so target/ must already exist; there is
        // one file per activity class, overwritten on each run.
        String file = "target/run-" + activity.getClass().getSimpleName() + ".png";
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("=== screenshot " + file);
    }

    private static void dump(View v, String indent) {
        // Views that are GONE or INVISIBLE are skipped together with their whole subtree.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and edit fields pass this check as TextView subclasses; empty texts are left
        // out.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println(indent + v.getClass().getSimpleName() + ": " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), indent + "  ");
            }
        }
    }
}
