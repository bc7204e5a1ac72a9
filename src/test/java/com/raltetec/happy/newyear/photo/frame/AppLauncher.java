package com.raltetec.happy.newyear.photo.frame;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;


import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as the Android launcher does, under Robolectric; not a test (mvn test skips it).
 * Run: mvn -B -q test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false
 * It prints the activity in front and the ids of its visible views, and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    @Test
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The same intent a launcher uses, so the first activity is the app's MAIN/LAUNCHER one.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity front = null;
        // Each activity that the one in front starts comes to the front in its turn.
        while (intent != null) {
            // The class is loaded by name from the started intent, so only this app's activities
            // can be built.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            front = Robolectric.buildActivity(type, intent).setup().get();
            // Four seconds of main-looper time let delayed posts fire before the next started
            // activity is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
            // Null when the front activity started nothing, which ends the loop.
            intent = shadowOf(front).getNextStartedActivity();
        }
        View root = front.getWindow().getDecorView();
        StringBuilder ids = new StringBuilder();
        listVisibleIds(root, ids);
        System.out.println("In front: " + front.getClass().getName());
        System.out.println("Visible views:" + ids);
        // Size comes from the layout done in setup; NATIVE graphics mode on the class gives real
        // pixels.
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // The first frame starts the views' entrance animations; the second shows them finished.
        root.draw(new Canvas(screen));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        root.draw(new Canvas(screen));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless; the quality value 100 is ignored for it.
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void listVisibleIds(View view, StringBuilder ids) {
        // A hidden view's whole subtree is skipped, even children that are themselves VISIBLE.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Views without an id are not listed, but their children still are.
        if (view.getId() != View.NO_ID && view.getResources() != null) {
            try {
                ids.append(' ').append(view.getResources().getResourceEntryName(view.getId()));
            } catch (android.content.res.Resources.NotFoundException e) {
                // An id with no resource entry name is printed as its number.
                ids.append(' ').append(view.getId());
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                listVisibleIds(((ViewGroup) view).getChildAt(i), ids);
            }
        }
    }
}
