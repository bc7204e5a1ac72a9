/*
 * Robolectric tests of the screen that gets a photo and crops it for the editor. A picture can
 * come from the chooser's result, or from the shared file the camera writes into when no data
 * comes back. It can also come from a uri kept in pendingImageUri until a storage permission is
 * granted. The crop button fills the static croppedBitmap and starts the editor; with nothing
 * loaded it does neither. GalleryTest also uses writeImage.
 */
package com.raltetec.happy.newyear.photo.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PickImageTest {
    private NewYear_Photo_Frame_Get_Image screen;

    @Before
    public void openScreen() {
        screen = Robolectric.buildActivity(NewYear_Photo_Frame_Get_Image.class).setup().get();
    }

    static File writeImage(File file, int width, int height) throws Exception {
        // Creates any missing parent folders, then writes a blank ARGB PNG of the given size.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private void installApp(String name, IntentFilter filter) {
        ShadowPackageManager packageManager = shadowOf(screen.getPackageManager());
        ComponentName app = new ComponentName("org.example." + name, "org.example." + name + ".Main");
        packageManager.addActivityIfNotPresent(app);
        // Implicit intents started as activities only match filters with CATEGORY_DEFAULT, so
        // without it the fake app could not be found.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        packageManager.addIntentFilterForActivity(app, filter);
    }

    @Test
    public void pickedImageIsCroppedToFitAndOpensTheEditor() throws Exception {
        installApp("camera", new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE));
        IntentFilter gallery = new IntentFilter(Intent.ACTION_GET_CONTENT);
        gallery.addDataType("image/*");
        installApp("gallery", gallery);

        screen.findViewById(R.id.loadimage).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        // The picker is started for a result with request code 200, the code the result tests
        // below pass to onActivityResult.
        assertEquals(200, picker.requestCode);
        // Robolectric also lists a for-result start among the started activities, so both reads
        // return the same chooser.
        assertEquals(picker.intent, shadowOf(screen).getNextStartedActivity());
        Set<String> choices = new HashSet<>();
        // The chooser's main intent and its initial intents each target one package; together they
        // must name exactly the two installed apps.
        choices.add(((Intent) picker.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getPackage());
        for (Parcelable choice : picker.intent.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)) {
            choices.add(((Intent) choice).getPackage());
        }
        assertEquals(Set.of("org.example.camera", "org.example.gallery"), choices);

        File image = writeImage(new File(screen.getCacheDir(), "picked.png"), 1600, 800);
        // Feeding back a file uri as the picked data loads it, hides the load layout and shows the
        // crop button.
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        assertEquals(View.GONE, screen.loadLayout.getVisibility());
        assertEquals(View.VISIBLE, screen.cropButton.getVisibility());

        screen.cropButton.performClick();
        // A 1600x800 picture comes out 1200x600: the long side is 1200 and the 2:1 ratio is kept,
        // the same size EditorTest starts from.
        assertEquals(1200, NewYear_Photo_Frame_Get_Image.croppedBitmap.getWidth());
        assertEquals(600, NewYear_Photo_Frame_Get_Image.croppedBitmap.getHeight());
        // The editor is the only screen that the crop starts: no picker again.
        assertEquals(Happy_New_Year_Editor_Activity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void cameraResultIsReadFromTheSharedPictureFile() throws Exception {
        // The camera writes to the uri that createTempImageUri returns; a null data intent then
        // makes the screen read that file.
        writeImage(new File(screen.createTempImageUri().getPath()), 300, 200);
        screen.onActivityResult(200, Activity.RESULT_OK, null);

        assertEquals(300, ((BitmapDrawable) screen.cropView.getDrawable()).getBitmap().getWidth());
        assertEquals(View.VISIBLE, screen.cropButton.getVisibility());
    }

    @Test
    public void cameraResultWithNoPictureBeforeApi23LeavesNothingLoaded() {
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is patched to 22 and restored in finally, so later tests see the real level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 22);
        try {
            screen.onActivityResult(200, Activity.RESULT_OK, null);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        // With no data and no file written, nothing is loaded and the crop button stays hidden.
        assertNull(screen.cropView.getDrawable());
        assertEquals(View.GONE, screen.cropButton.getVisibility());
    }

    @Test
    public void imageKeptForAPermissionLoadsOnceGranted() throws Exception {
        // The field is static, so the uri survives until the permission answer arrives; request
        // code 0 with a grant loads it.
        NewYear_Photo_Frame_Get_Image.pendingImageUri = Uri.fromFile(writeImage(new File(screen.getCacheDir(), "kept.png"), 300, 200));
        screen.onRequestPermissionsResult(0, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(300, ((BitmapDrawable) screen.cropView.getDrawable()).getBitmap().getWidth());
        assertEquals(View.VISIBLE, screen.cropButton.getVisibility());
    }

    @Test
    public void cropWithNothingLoadedStaysOnThisScreen() {
        screen.cropButton.performClick();
        // With nothing loaded there is no bitmap and no started screen, and the screen stays open.
        assertNull(NewYear_Photo_Frame_Get_Image.croppedBitmap);
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());
    }
}
