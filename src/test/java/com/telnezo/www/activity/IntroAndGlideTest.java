/*
 * Checks the intro pager's last-page swipe and the Glide demo screen under Robolectric native
 * graphics, so bitmaps hold real pixels. Helpers send a full touch gesture, read private fields of
 * a Glide request by reflection, and apply a BitmapTransformation directly to a pooled bitmap at
 * 400x300. The demo test first compares each of the six loaded images with the picture the server
 * sends. It then checks the sizes and corner pixels that each transformation produces from a known
 * photo.
 */
package com.telnezo.www.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.telnezo.www.Glide.BlurTransformation;
import com.telnezo.www.Glide.CircleTransformation;
import com.telnezo.www.Glide.RoundedTransformation;
import com.telnezo.www.R;
import com.telnezo.www.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;

/** The intro pages and the Glide demo. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IntroAndGlideTest {

    /** A finger put down at x0, moved to x1 and lifted there. */
    private static void swipe(ViewPager vp, float x0, float x1) {
        // Down, move and up share the down time t and y 300; idling afterwards lets the page
        // settle and runs any start the last page triggers.
        long t = SystemClock.uptimeMillis();
        vp.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, 300, 0));
        vp.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x1, 300, 0));
        vp.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x1, 300, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void swipeOnLastIntroPageOpensLogin() {
        NavigationPageActivity a = Robolectric.setupActivity(NavigationPageActivity.class);
        ViewPager vp = a.findViewById(R.id.viewpager);
        assertEquals(3, vp.getAdapter().getCount());
        // Jumps without animation to the last of the three pages.
        vp.setCurrentItem(2, false);
        // going back (rightwards) stays on the intro
        swipe(vp, 150, 450);
        assertNull(shadowOf(a).getNextStartedActivity());
        vp.setCurrentItem(2, false);
        // A leftward swipe from 260 to 60 on the last page leaves the intro for login and finishes
        // the activity.
        swipe(vp, 260, 60);
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    private static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        // Needed because the request fields read here are private.
        f.setAccessible(true);
        return f.get(o);
    }

    private static Bitmap run(BitmapTransformation t, Bitmap in) {
        // The bitmap is wrapped as a resource from Glide's pool, and the requested 400x300 equals
        // the photo's own size, so only the transformation changes the result.
        return t.transform(BitmapResource.obtain(in, Glide.get(RuntimeEnvironment.getApplication()).getBitmapPool()), 400, 300).get();
    }

    @Test
    public void glideDemoShowsSixTransformedPictures() throws Exception {
        // Serving starts before the activity loads, so the image addresses get answers.
        TestSupport.serving();
        ShowGlideActivity a = Robolectric.setupActivity(ShowGlideActivity.class);
        assertEquals("Glide", a.getSupportActionBar().getTitle());
        int[] views = {R.id.imageview1, R.id.imageview2, R.id.imageview3, R.id.imageview4, R.id.imageview5, R.id.imageview6};
        // Expected part of each transformation id, in view order; the fifth is empty, which every
        // id contains, and that image is checked by its 100 px override width instead.
        String[] kinds = {"Circle", "Blur", "Circle", "Rounded", "", "Circle"};
        for (int i = 0; i < 6; i++) {
            ImageView view = a.findViewById(views[i]);
            Object request = view.getTag();
            String id = ((Transformation<?>) field(request, "transformation")).getId();
            assertTrue(id, id.contains(kinds[i]));
            // -1 means no override size; only the fifth image asks for width 100.
            assertEquals(i == 4 ? 100 : -1, field(request, "overrideWidth"));
            // the picture the address answers, shown transformed in place of the placeholder
            byte[] bytes = TestSupport.http("GET", (String) field(request, "model"), null, null);
            Bitmap served = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            TestSupport.waitUntil(() -> view.getDrawable() instanceof GlideBitmapDrawable);
            Bitmap shown = ((GlideBitmapDrawable) view.getDrawable()).getBitmap();
            // Glide decodes to RGB_565: each channel within 8 of the served one
            int want = served.getPixel(40, 30), got = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
            for (int shift = 0; shift < 24; shift += 8)
                assertEquals(want >> shift & 0xff, got >> shift & 0xff, 8);
            if (i == 4) assertEquals(100, shown.getWidth());
            else if (i != 1) assertEquals(0, Color.alpha(shown.getPixel(0, 0)));
        }

        Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        photo.setPixel(200, 150, Color.BLUE);
        Bitmap circle = run(new CircleTransformation(a), photo);
        // The circle crops to the shorter side: 400x300 becomes 300x300, and the blue pixel moves
        // from (200,150) to (150,150).
        assertEquals(300, circle.getWidth());
        assertEquals(0, Color.alpha(circle.getPixel(2, 2)));
        assertEquals(Color.BLUE, circle.getPixel(150, 150));
        Bitmap rounded = run(new RoundedTransformation(a), photo);
        // The rounded result keeps the full width and clears only the corners, so (10,150) at the
        // middle of the left edge stays red.
        assertEquals(400, rounded.getWidth());
        assertEquals(0, Color.alpha(rounded.getPixel(0, 0)));
        assertEquals(Color.RED, rounded.getPixel(10, 150));
        // the RenderScript blur itself is an engine part Robolectric leaves out; the size and the
        // downscaling that a radius over 25 adds are checked
        Bitmap blurred = run(new BlurTransformation(a), photo);
        assertEquals(300, blurred.getHeight());
        blurred = run(new BlurTransformation(a, 50), photo);
        assertEquals(400, blurred.getWidth());
        // The single blue pixel is spread out: it is no longer pure blue, and its neighbour picks
        // up some blue.
        assertTrue(blurred.getPixel(200, 150) != Color.BLUE && Color.blue(blurred.getPixel(201, 150)) > 0);
        // a stronger blur is another cache entry
        assertNotEquals(new BlurTransformation(a, 50).getId(), new BlurTransformation(a, 100).getId());
    }
}
