/*
 * Robolectric tests of the main menu: each test clicks a view and reads the intent the menu
 * started or the dialog it opened. Camera and gallery are checked both before and after the
 * permissions in menu.permissions are granted. Rate-us is checked with and without a browser for
 * the web page, and back with both answers of the exit dialog.
 */
package com.raltetec.happy.newyear.photo.frame;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Looper;

import helpers.ExitDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    private Happy_New_Year_Menu_Activity menu;

    @Before
    public void openMenu() {
        menu = Robolectric.buildActivity(Happy_New_Year_Menu_Activity.class).setup().get();
    }

    private Intent tap(int id) {
        menu.findViewById(id).performClick();
        return shadowOf(menu).getNextStartedActivity();
    }

    @Test
    public void cameraAndGalleryAskForPermissionsUntilAllAreGranted() {
        for (int id : new int[] {R.id.camera, R.id.gallery}) {
            // A fresh menu for each button, so the permission request read back is the one that
            // this click made.
            openMenu();
            // Robolectric records a runtime permission request as a started activity with this
            // action.
            assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, tap(id).getAction());
            ShadowActivity.PermissionsRequest request = shadowOf(menu).getLastRequestedPermission();
            assertEquals(1, request.requestCode);
            assertArrayEquals(menu.permissions, request.requestedPermissions);
        }

        // Once every listed permission is granted, the buttons open their screens instead of
        // asking again.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(menu.permissions);
        assertEquals(NewYear_Photo_Frame_Get_Image.class.getName(), tap(R.id.camera).getComponent().getClassName());
        assertEquals(Happy_New_Year_Gallery.class.getName(), tap(R.id.gallery).getComponent().getClassName());
    }

    @Test
    public void rateUsOpensTheStoreAppElseTheWebPage() {
        String page = "details?id=" + menu.getPackageName();
        assertEquals("market://" + page, tap(R.id.rate_us).getDataString());

        // With no store app, only a browser can open the page.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        shadowOf(menu.getPackageManager()).addActivityIfNotPresent(browser);
        // The browser only accepts https view intents in the default category, so the market link
        // has nowhere to go.
        shadowOf(menu.getPackageManager()).addIntentFilterForActivity(browser, filter);
        assertEquals("https://play.google.com/store/apps/" + page, tap(R.id.rate_us).getDataString());
    }

    @Test
    public void moreAppsOpensTheDeveloperPage() {
        Intent intent = tap(R.id.moreapps);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertTrue(intent.getDataString().startsWith("https://play.google.com/store/apps/developer?id="));
    }

    @Test
    public void backAsksBeforeLeaving() {
        menu.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ExitDialog);
        // No dismisses the dialog and leaves the menu running.
        dialog.findViewById(R.id.exit_no).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(menu.isFinishing());

        menu.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.exit_yes).performClick();
        // Idling lets any work posted by the click run before isFinishing is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(menu.isFinishing());
    }
}
