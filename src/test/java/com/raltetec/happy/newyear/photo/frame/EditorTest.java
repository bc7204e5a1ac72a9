/*
 * Robolectric tests of the frame editor screen, driven through its public views and fields. Each
 * test starts from a 1200x600 cropped bitmap, placed in the static
 * NewYear_Photo_Frame_Get_Image.croppedBitmap before the activity is built, since the editor reads
 * it when it opens. Helpers pick a frame from the strip, answer alert dialogs, list the save
 * folder and send synthetic multi-touch events to the photo view. save combines the first three
 * helpers to store a picture with the first frame.
 */
package com.raltetec.happy.newyear.photo.frame;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {
    private Happy_New_Year_Editor_Activity editor;
    private ImageView photo;

    @Before
    public void openEditor() {
        // Must be set before buildActivity: 1200x600 scaled so its long side is 960 (factor 0.8)
        // gives the 960x480 that the first test expects.
        NewYear_Photo_Frame_Get_Image.croppedBitmap = Bitmap.createBitmap(1200, 600, Bitmap.Config.ARGB_8888);
        editor = Robolectric.buildActivity(Happy_New_Year_Editor_Activity.class).setup().get();
        photo = editor.findViewById(R.id.imgper);
    }

    private static Bitmap bitmapOf(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    private void chooseFrame(int position) {
        editor.addButton.performClick();
        // Scrolling and then idling the main looper lays out the strip, so a view holder exists
        // for that position; without them findViewHolderForAdapterPosition can return null.
        editor.horizontalRecyclerView.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        editor.horizontalRecyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private void answer(AlertDialog dialog, int button) {
        // Idling afterwards runs work the click posts to the main looper, such as the dialog's
        // listener.
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private File[] saved() {
        // listFiles gives null while the folder does not exist, which the save tests use to check
        // that nothing was written.
        return new File(Environment.getExternalStorageDirectory(), "DCIM/Happy New Year Frames").listFiles();
    }

    private void save() {
        chooseFrame(0);
        editor.saveButton.performClick();
        answer(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
    }

    private void touch(int action, float... xy) {
        // xy holds x,y pairs, one per pointer; pointer ids equal their index, so id 0 stays the
        // first finger across events.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Times, meta state, flags and source are left at 0 and precision at 1; only the action,
        // the count and the coordinates vary between calls.
        photo.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void openingShowsThePhotoWithItsLongSideAt960() {
        assertEquals(960, bitmapOf(photo).getWidth());
        assertEquals(480, bitmapOf(photo).getHeight());
    }

    @Test
    public void tappedFrameOfTheStripLiesOverThePhoto() {
        editor.addButton.performClick();
        assertEquals(View.VISIBLE, editor.horizontalRecyclerView.getVisibility());
        assertEquals(33, editor.adapter.getItemCount());

        chooseFrame(4);
        assertTrue(bitmapOf(editor.photoView).sameAs(
                BitmapFactory.decodeResource(editor.getResources(), R.mipmap.happy_new_year_photo_5)));
        assertEquals(View.VISIBLE, editor.photoView.getVisibility());
        assertEquals(View.VISIBLE, editor.saveButton.getVisibility());
        assertEquals(View.GONE, editor.horizontalRecyclerView.getVisibility());
    }

    @Test
    public void oneFingerDragsTwoFingersScaleAndRotate() {
        touch(MotionEvent.ACTION_DOWN, 10, 10);
        touch(MotionEvent.ACTION_MOVE, 30, 50);
        touch(MotionEvent.ACTION_UP, 30, 50);
        Matrix expected = new Matrix();
        // The single finger moved by (20, 40), so the image is only translated by that much.
        expected.postTranslate(20, 40);
        assertMatrix(expected, photo.getImageMatrix());

        // The fingers go from 100 px apart, side by side, to 200 px apart, one above the other.
        touch(MotionEvent.ACTION_DOWN, 100, 100);
        // The second finger goes down: its pointer index 1 is shifted into the action bits of
        // ACTION_POINTER_DOWN.
        touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 200, 100);
        touch(MotionEvent.ACTION_MOVE, 150, 50, 150, 250);
        // The finger distance goes from 100 to 200, so the image scales by 2 about the fingers'
        // starting midpoint (150, 100).
        expected.postScale(2, 2, 150, 100);
        // The line between the fingers turns from pointing right to pointing down, which is 90
        // degrees; the expectation writes this as -270 about the view centre, the same turn.
        expected.postRotate(-270, photo.getMeasuredWidth() / 2, photo.getMeasuredHeight() / 2);
        assertMatrix(expected, photo.getImageMatrix());
    }

    private static void assertMatrix(Matrix expected, Matrix actual) {
        float[] want = new float[9], got = new float[9];
        expected.getValues(want);
        actual.getValues(got);
        // A 0.01 tolerance is used because rotation through sine and cosine leaves float rounding
        // in the entries.
        assertArrayEquals(want, got, 0.01f);
    }

    @Test
    public void okRefusesWithoutAFrameThenCapturesPhotoAndFrame() {
        editor.okButton.performClick();
        assertEquals("Please Select Frame", ShadowToast.getTextOfLatestToast());
        assertNull(editor.resultBitmap);

        chooseFrame(0);
        editor.okButton.performClick();
        // After a frame is chosen, the captured bitmap has the frame container's size and is the
        // very instance now shown in photoView.
        assertEquals(editor.frameContainer.getWidth(), editor.resultBitmap.getWidth());
        assertEquals(editor.frameContainer.getHeight(), editor.resultBitmap.getHeight());
        assertSame(editor.resultBitmap, bitmapOf(editor.photoView));
    }

    @Test
    public void saveWritesAPictureOfTheFrameContainerOnlyWhenConfirmed() {
        chooseFrame(0);
        editor.saveButton.performClick();
        // Declining must write nothing (no folder appears) and keep the save button, with share
        // still hidden.
        answer(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertNull(saved());
        assertEquals(View.VISIBLE, editor.saveButton.getVisibility());
        assertEquals(View.GONE, editor.facebookButton.getVisibility());

        editor.saveButton.performClick();
        answer(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        // The first file in the folder is decoded; its size equals the frame container's, and the
        // editor then hides its edit buttons and shows share.
        Bitmap picture = BitmapFactory.decodeFile(saved()[0].getPath());
        assertEquals(editor.frameContainer.getWidth(), picture.getWidth());
        assertEquals(editor.frameContainer.getHeight(), picture.getHeight());
        assertEquals(View.VISIBLE, editor.facebookButton.getVisibility());
        assertEquals(View.INVISIBLE, editor.okButton.getVisibility());
        assertEquals(View.INVISIBLE, editor.saveButton.getVisibility());
        assertEquals(View.INVISIBLE, editor.addButton.getVisibility());
        assertEquals("Save Successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedSaveSaysSoAndLeavesTheEditorOpen() throws Exception {
        // A plain file stands where the folder goes, so no picture can be written.
        File folder = new File(Environment.getExternalStorageDirectory(), "DCIM/Happy New Year Frames");
        // createNewFile needs the DCIM parent to exist; once a file takes the folder's name,
        // nothing can be created inside it.
        folder.getParentFile().mkdirs();
        assertTrue(folder.createNewFile());
        save();
        assertEquals("Save Failed", ShadowToast.getTextOfLatestToast());
        // After the failure the save button is still shown and enabled, so the user can try again.
        assertEquals(View.VISIBLE, editor.saveButton.getVisibility());
        assertTrue(editor.saveButton.isEnabled());
    }

    @Test
    public void shareSendsTheSavedPicture() {
        save();
        editor.facebookButton.performClick();
        // The editor starts a chooser that wraps the ACTION_SEND intent, which carries the saved
        // picture as a stream and the folder name as the subject.
        Intent chooser = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("Happy New Year Frames", share.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void newPhotoGoesBackToTheMenu() {
        editor.findViewById(R.id.newcamera).performClick();
        assertEquals(Happy_New_Year_Menu_Activity.class.getName(),
                shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        // isFinishing shows that the editor closed itself after starting the menu.
        assertTrue(editor.isFinishing());
    }

    @Test
    public void backAsksBeforeClosing() {
        editor.onBackPressed();
        // The positive button of the back confirmation finishes the editor.
        answer(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(editor.isFinishing());
    }
}
