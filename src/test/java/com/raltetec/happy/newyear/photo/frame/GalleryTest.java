/*
 * Robolectric tests of the saved-pictures gallery and the full-image pager it opens. Setup writes
 * three blank PNGs into the save folder, one of them in a subfolder, and opens the gallery on
 * them. tap touches a cell and builds the full-image activity from the intent the gallery started,
 * so each test works on a real pager over the gallery's paths. MediaRows answers media-store
 * deletes, so the test can see which path was removed.
 */
package com.raltetec.happy.newyear.photo.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest {
    private Happy_New_Year_Gallery gallery;

    @Before
    public void openGalleryOnThreeSavedPictures() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "DCIM/Happy New Year Frames");
        for (String name : new String[] {"IMG_1.png", "IMG_2.png", "older/IMG_3.png"}) {
            // The pictures are 40x30; IMG_3 sits one folder down so the test can check that nested
            // files are listed too.
            PickImageTest.writeImage(new File(folder, name), 40, 30);
        }
        gallery = Robolectric.buildActivity(Happy_New_Year_Gallery.class).setup().get();
    }

    /** The media store's files, as far as a delete by path goes. */
    static final class MediaRows extends ContentProvider {
        final Set<String> paths = new HashSet<>();

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            // Returns 1 only when the uri is the external files collection and the first selection
            // argument was one of the recorded paths, which it then removes; any other delete
            // returns 0.
            return MediaStore.Files.getContentUri("external").equals(uri) && paths.remove(selectionArgs[0]) ? 1 : 0;
        }

        @Override
        public boolean onCreate() {
            // Creation succeeds; query, getType, insert and update return null or 0.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    private Happy_New_Year_Full_Image_Activity tap(int position) {
        View cell = gallery.recyclerView.findViewHolderForAdapterPosition(position).itemView;
        // The centre of the cell in the RecyclerView's coordinates, since getLeft and getTop are
        // relative to the parent.
        float x = cell.getLeft() + cell.getWidth() / 2f, y = cell.getTop() + cell.getHeight() / 2f;
        // A raw down and up 10 ms apart, like a short tap, rather than performClick on the cell.
        gallery.recyclerView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        gallery.recyclerView.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        Intent intent = shadowOf(gallery).getNextStartedActivity();
        // Building the next screen from the gallery's own intent checks that the paths and the
        // position travel with it.
        return Robolectric.buildActivity(Happy_New_Year_Full_Image_Activity.class, intent).setup().get();
    }

    @Test
    public void tapOpensTheFullImageOnThatPicture() throws Exception {
        assertEquals(3, gallery.recyclerView.getAdapter().getItemCount());
        assertTrue(gallery.imagePaths.toString().contains("older/IMG_3.png"));

        Happy_New_Year_Full_Image_Activity full = tap(1);
        assertEquals(gallery.imagePaths, full.imagePaths);
        assertEquals(1, full.viewPager.getCurrentItem());
        Happy_New_Year_Full_Image_Activity.ImagePageFragment page = (Happy_New_Year_Full_Image_Activity.ImagePageFragment)
                full.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.container + ":1");
        assertEquals(gallery.imagePaths.get(1), page.imageUrl);
        ImageView image = page.getView().findViewById(R.id.GalleryPreviewImg);
        // Glide decodes off the main thread, so the test polls up to 250 times, 20 ms apart (about
        // 5 s), idling the main looper so the result can be delivered.
        for (int i = 0; i < 250 && image.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(image.getDrawable());
    }

    @Test
    public void shareSendsThePageOnScreenAfterASwipe() {
        Happy_New_Year_Full_Image_Activity full = tap(0);
        // Changing the page must update currentPosition, and share then uses page 2's path.
        full.viewPager.setCurrentItem(2);
        assertEquals(2, full.currentPosition);

        full.shareButton.performClick();
        Intent share = shadowOf(full).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals(gallery.imagePaths.get(2), full.currentPath);
    }

    @Test
    public void deleteAsksThenRemovesThePictureAndReopensTheGallery() throws Exception {
        Happy_New_Year_Full_Image_Activity full = tap(1);
        File picture = new File(full.imagePaths.get(1));
        MediaRows media = new MediaRows();
        // The canonical path is recorded because it is the form the delete is expected to pass;
        // paths being empty afterwards proves the row was removed.
        media.paths.add(picture.getCanonicalPath());
        // Registered under the media authority so MediaStore uris resolve to this provider.
        ShadowContentResolver.registerProviderInternal("media", media);
        full.deleteButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Cancelling keeps the file and leaves the screen open.
        assertTrue(picture.exists());
        assertFalse(full.isFinishing());

        full.deleteButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(picture.exists());
        assertTrue(media.paths.isEmpty());
        assertTrue(full.isFinishing());
        Intent reopened = shadowOf(full).getNextStartedActivity();
        assertEquals(Happy_New_Year_Gallery.class.getName(), reopened.getComponent().getClassName());
        // The reopened gallery is rebuilt from the restart intent and lists two pictures, without
        // the deleted path.
        gallery = Robolectric.buildActivity(Happy_New_Year_Gallery.class, reopened).setup().get();
        assertEquals(2, gallery.imagePaths.size());
        assertFalse(gallery.imagePaths.contains(picture.getPath()));
    }
}
