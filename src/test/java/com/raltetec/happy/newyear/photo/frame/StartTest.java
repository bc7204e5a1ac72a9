/*
 * Checks under Robolectric that the app's launch intent resolves to the splash activity, and that
 * the splash starts the menu activity and finishes once the main looper has run 4000 ms past
 * creation. The test idles to one millisecond short of that mark, then idles the final
 * millisecond.
 */
package com.raltetec.happy.newyear.photo.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherSplashOpensMenuAfterItsDelayAndFinishes() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        assertEquals(Happy_New_Year_Splash_Activity.class, launcher);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher, launch).create();
        // Both idle deadlines are counted from this instant, so time taken by the later lifecycle
        // calls is subtracted rather than added.
        long created = SystemClock.uptimeMillis();
        Activity splash = controller.start().postCreate(null).resume().visible().get();

        // With created at 100, this idles up to 4099, which is 3999 ms after creation and one
        // short of the delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(created + 3999 - SystemClock.uptimeMillis()));
        assertNull(shadowOf(splash).peekNextStartedActivity());
        assertFalse(splash.isFinishing());

        // This last millisecond reaches 4000 ms, which must both start the menu and finish the
        // splash.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(Happy_New_Year_Menu_Activity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
