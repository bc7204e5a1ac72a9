// Stand-in for the image-cropping library's CropImageView, which no registry serves (see README.md).
// It loads and shows one image and hands it back scaled; there is no crop window to drag.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

public class CropImageView extends ImageView {
    public enum RequestSizeOptions { RESIZE_FIT }

    private Bitmap bitmap;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Reads the image through the content resolver (on the calling thread) and shows it. */
    public void setImageUriAsync(Uri uri) {
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException | SecurityException e) {
            // A failed load leaves no image; the library reports errors to a listener.
            bitmap = null;
        }
        setImageBitmap(bitmap);
    }

    /** The loaded image scaled to fit reqWidth x reqHeight, aspect ratio kept; null before a load. */
    public Bitmap getCroppedImage(int reqWidth, int reqHeight, RequestSizeOptions options) {
        if (bitmap == null) {
            return null;
        }
        float scale = Math.min((float) reqWidth / bitmap.getWidth(), (float) reqHeight / bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }
}
