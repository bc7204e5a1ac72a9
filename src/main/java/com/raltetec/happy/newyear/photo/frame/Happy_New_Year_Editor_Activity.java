/*
 * Lets the user place a photo inside a New Year frame, then capture, save and share the result.
 * onCreate loads the photo left in NewYear_Photo_Frame_Get_Image.croppedBitmap, or a bundled image
 * if that is null, and scales it to fit 960 pixels. It fills a horizontal strip with 33 frame
 * images and wires the buttons and the touch gestures. The gestures move, zoom and rotate the
 * photo through drawMatrix. The OK and Save handlers capture frameContainer as drawn on screen
 * into resultBitmap, and the share button sends resultBitmap. The state field gates capture, and a
 * banner ad loads once its container has been laid out.
 */
package com.raltetec.happy.newyear.photo.frame;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;

import com.google.android.gms.ads.initialization.InitCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import helpers.TransitionHelper;

public class Happy_New_Year_Editor_Activity extends Activity {

    // Create a AdView instance.
    public AdView adView;

    // A container for the AdView.
    public FrameLayout adViewContainer;

    public static final int DEFAULT_INDEX = 0;

    public Context context;
    /**
     * Editing stage: 1 at start, 3 after OK, 4 once a save is confirmed. Both the OK and Save
     * handlers refuse to capture while it is 1.
     */
    public int state = 1;

    public FrameLayout frameContainer;
    public LinearLayout rightMenuOptions;
    public ImageView photoView, addButton, okButton, saveButton, facebookButton;
    public Bitmap baseBitmap, scaledBitmap, resultBitmap;
    public File savedFile;

    /**
     * drawMatrix is what previewView shows. savedMatrix is a snapshot taken when a gesture starts,
     * and every move rebuilds drawMatrix from that snapshot, so changes don't compound across move
     * events.
     */
    public Matrix drawMatrix = new Matrix();
    public Matrix savedMatrix = new Matrix();
    public PointF startPoint = new PointF();
    public PointF midPoint = new PointF();
    public float oldDistance = 1;

    /**
     * 0 = no gesture, 1 = one-finger drag, 2 = two-finger pinch and rotate.
     */
    public int touchMode = 0;
    /**
     * Holds both fingers' positions while two fingers are down and is null otherwise; rotation is
     * only applied while it is non-null.
     */
    public float[] touchCoords = null;
    public float oldRotation = 0;
    public float newRotation = 0;

    public RecyclerView horizontalRecyclerView;
    /**
     * Set once the frame strip has been slid in, so further taps on the add button don't replay
     * the animation.
     */
    public Boolean recyclerShown = false;
    public Boolean menuAnimated = false;


    @Override
    public void onBackPressed() {
        // Asks before leaving. Only "Yes" finishes the activity; the "No" button has no listener
        // and just closes the dialog.
        new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle("Closing Editor")
                .setMessage("Are you sure you want to close Photo Frame?")
                .setPositiveButton("Yes",
                        new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog,
                                                int which) {
                                Happy_New_Year_Editor_Activity.this.finish();
                                TransitionHelper.apply(Happy_New_Year_Editor_Activity.this);
                            }
                        }).setNegativeButton("No", null).show();
    }

    public ArrayList<Integer> photoIds;

    public FrameAdapter adapter;

    @SuppressLint("NewApi")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.happy_new_year_photo_frame_editor_activity);

        // IMPORTANT: Must initialize ads before loading the ad!
        MobileAds.initialize(this, new AdsInitListener());
        TransitionHelper.prepare(this);

        adViewContainer = (FrameLayout) findViewById(R.id.ad_view_container);
        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adViewContainer.post(new Runnable() {
            @Override
            public void run() {
                // Step 1 - Create an AdView and set the ad unit ID.
                adView = new AdView(Happy_New_Year_Editor_Activity.this);
                adView.setAdUnitId(getString(R.string.banner_ad_unit_id));

                // Step 2 - Attach the AdView to it's parent container.
                adViewContainer.removeAllViews();
                adViewContainer.addView(adView);

                // Step 3 - Determine the ad size.
                AdSize adSize = getAdSize();

                // Step 4 - Set the adSize on the AdView. This must be called before loadAd().
                adView.setAdSize(adSize);

                // Step 5 - Start loading the ad in the background.
                AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
                AdRequest adRequest = new AdRequest(adRequestBuilder);
                adView.loadAd(adRequest);
            }
        });


        horizontalRecyclerView = (RecyclerView) findViewById(R.id.horizontal_recycler_view);

        // Frame drawables in the order shown in the strip; an item's adapter position is its index
        // in this list.
        photoIds = new ArrayList<Integer>();


        photoIds.add(R.mipmap.happy_new_year_photo_1);
        photoIds.add(R.mipmap.happy_new_year_photo_2);
        photoIds.add(R.mipmap.happy_new_year_photo_3);
        photoIds.add(R.mipmap.happy_new_year_photo_4);
        photoIds.add(R.mipmap.happy_new_year_photo_5);
        photoIds.add(R.mipmap.happy_new_year_photo_6);
        photoIds.add(R.mipmap.happy_new_year_photo_7);
        photoIds.add(R.mipmap.happy_new_year_photo_8);
        photoIds.add(R.mipmap.happy_new_year_photo_9);
        photoIds.add(R.mipmap.happy_new_year_photo_10);
        photoIds.add(R.mipmap.happy_new_year_photo_11);
        photoIds.add(R.mipmap.happy_new_year_photo_12);
        photoIds.add(R.mipmap.happy_new_year_photo_13);
        photoIds.add(R.mipmap.happy_new_year_photo_14);
        photoIds.add(R.mipmap.happy_new_year_photo_15);
        photoIds.add(R.mipmap.happy_new_year_photo_16);
        photoIds.add(R.mipmap.happy_new_year_photo_17);
        photoIds.add(R.mipmap.happy_new_year_photo_18);
        photoIds.add(R.mipmap.happy_new_year_photo_19);
        photoIds.add(R.mipmap.happy_new_year_photo_20);
        photoIds.add(R.mipmap.happy_new_year_photo_21);
        photoIds.add(R.mipmap.happy_new_year_photo_22);
        photoIds.add(R.mipmap.happy_new_year_photo_23);
        photoIds.add(R.mipmap.happy_new_year_photo_24);
        photoIds.add(R.mipmap.happy_new_year_photo_25);
        photoIds.add(R.mipmap.happy_new_year_photo_26);
        photoIds.add(R.mipmap.happy_new_year_photo_27);
        photoIds.add(R.mipmap.happy_new_year_photo_28);
        photoIds.add(R.mipmap.happy_new_year_photo_29);
        photoIds.add(R.mipmap.happy_new_year_photo_30);
        photoIds.add(R.mipmap.happy_new_year_photo_31);
        photoIds.add(R.mipmap.happy_new_year_photo_32);
        photoIds.add(R.mipmap.happy_new_year_photo_33);

        // The adapter keeps this same list object, not a copy.
        adapter = new FrameAdapter(photoIds);
        LinearLayoutManager horizontalLayoutManagaer
                = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        horizontalRecyclerView.setLayoutManager(horizontalLayoutManagaer);
        horizontalRecyclerView.setAdapter(adapter);


        // Used by the toasts in the OK and Save handlers.
        context = this.getBaseContext();
       
        frameContainer = (FrameLayout) findViewById(R.id.framel);
        rightMenuOptions = (LinearLayout) findViewById(R.id.RightMenuOptions);
        photoView = (ImageView) findViewById(R.id.imag);

        Intent i = getIntent();
        Bundle extras = i.getExtras();

        // Static field filled elsewhere before this screen opens; the bundled frame image below is
        // the fallback when it is null.
        baseBitmap = NewYear_Photo_Frame_Get_Image.croppedBitmap;

        if(baseBitmap == null) {
            baseBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.happy_new_year_photo_3);
        }
       

        // Fits the photo into a 960 by 960 box and keeps its aspect ratio with integer math, e.g.
        // 1920x1080 gives 960x540 and 1080x1920 gives 540x960. A square image stays 960x960.
        int width = baseBitmap.getWidth();
        int height = baseBitmap.getHeight();
        int newWidth = 960;
        int newHeight = 960;

        if (width > height) {
            newHeight = (newWidth * height) / width;
        } else if (width < height) {
            newWidth = (newHeight * width) / height;
        }

        // Filtering is off, so pixels are sampled without smoothing.
        scaledBitmap = Bitmap.createScaledBitmap(baseBitmap, newWidth, newHeight, false);
        final ImageView previewView = (ImageView) findViewById(R.id.imgper);
        previewView.setImageBitmap(scaledBitmap);

        // menuAnimated starts false in each new instance, so the right menu slides in once for
        // each creation.
        if (!menuAnimated) {
            Animation slide_left_out = AnimationUtils.loadAnimation(this, R.anim.button_animation_in);
            rightMenuOptions.setVisibility(View.VISIBLE);
            rightMenuOptions.startAnimation(slide_left_out);
            menuAnimated = true;
        }

     
        ImageView newcamera = (ImageView) findViewById(R.id.newcamera);
        newcamera.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                // Goes back to the menu screen and closes this editor, so the editor doesn't stay
                // on the back stack.
                Intent intent = new Intent(Happy_New_Year_Editor_Activity.this, Happy_New_Year_Menu_Activity.class);
                startActivity(intent);
                finish();
                TransitionHelper.apply(Happy_New_Year_Editor_Activity.this);

            }
        });

        addButton = (ImageView) findViewById(R.id.add);
        addButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Shows the frame strip and brings it in front of the other views so it can be
                // tapped.
                if (!recyclerShown) {
                    Animation slide_left_out = AnimationUtils.loadAnimation(Happy_New_Year_Editor_Activity.this, R.anim.animation_in);
                    horizontalRecyclerView.setVisibility(View.VISIBLE);
                    horizontalRecyclerView.startAnimation(slide_left_out);
                    horizontalRecyclerView.bringToFront();
                    recyclerShown = true;
                }
            }
        });
        okButton = (ImageView) findViewById(R.id.okbtn);
        okButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                // State 1 (no frame chosen yet, as at the start) blocks capture.
                if (state == 1) {
                    Toast.makeText(context, "Please Select Frame", Toast.LENGTH_LONG).show();

                } else {

                    // Renders frameContainer, with the photo and frame as laid out on screen, into
                    // its drawing cache. It is copied with createBitmap so resultBitmap stays
                    // valid after the cache is turned off on the next line.
                    frameContainer.setDrawingCacheEnabled(true);
                    frameContainer.buildDrawingCache(true);
                    resultBitmap = Bitmap.createBitmap(frameContainer.getDrawingCache());
                    frameContainer.setDrawingCacheEnabled(false);
                    
                    okButton.clearAnimation();
                    // 3 marks that a capture exists; the Save handler only tests for 1.
                    state = 3;

                    previewView.setVisibility(View.VISIBLE);

                    photoView.setImageBitmap(resultBitmap);
                }
            }
        });

        saveButton = (ImageView) findViewById(R.id.save);
        saveButton.setOnClickListener(new SaveClickListener(this, previewView));

        // Drag, pinch zoom and two-finger rotation of the photo. Each event ends by applying
        // drawMatrix to the view.
        previewView.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View v, MotionEvent event) {
                ImageView view = (ImageView) v;
                // Handle touch events here.
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    // A first finger starts a drag measured from this point against the matrix as
                    // it is now.
                    case MotionEvent.ACTION_DOWN:
                        savedMatrix.set(drawMatrix);
                        startPoint.set(event.getX(), event.getY());
                        touchMode = 1;
                        touchCoords = null;
                        break;
                    // A second finger switches to pinch mode only if the fingers are more than 10
                    // pixels apart. The start angle is recorded either way.
                    case MotionEvent.ACTION_POINTER_DOWN:
                        oldDistance = spacing(event);
                        if (oldDistance > 10f) {
                            savedMatrix.set(drawMatrix);
                            midPoint.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                            touchMode = 2;
                        }
                        touchCoords = new float[4];
                        touchCoords[0] = event.getX(0);
                        touchCoords[1] = event.getX(1);
                        touchCoords[2] = event.getY(0);
                        touchCoords[3] = event.getY(1);
                        oldRotation = angle(event);
                        break;
                    // Lifting any finger ends the gesture. The finger still down won't drag until
                    // the next fresh touch.
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_POINTER_UP:
                        touchMode = 0;
                        touchCoords = null;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // The offset is measured from the start point, not from the last event;
                        // e.g. down at (100,100) and now at (130,90) translates the saved matrix
                        // by (30,-10).
                        if (touchMode == 1) {
                            drawMatrix.set(savedMatrix);
                            drawMatrix.postTranslate(event.getX() - startPoint.x, event.getY() - startPoint.y);
                        } else if (touchMode == 2 && event.getPointerCount() == 2) {
                            float newDistance = spacing(event);
                            drawMatrix.set(savedMatrix);
                            if (newDistance > 10f) {
                                // Ratio of the current finger spacing to the spacing at the second
                                // finger's press; e.g. 200 to 300 pixels scales by 1.5 about the
                                // starting midpoint.
                                float scale = newDistance / oldDistance;
                                drawMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
                            }
                            if (touchCoords != null) {
                                newRotation = angle(event);
                                // Turn in degrees since the second finger went down, applied about
                                // the view's centre rather than the fingers' midpoint.
                                float r = newRotation - oldRotation;
                                drawMatrix.postRotate(r, view.getMeasuredWidth() / 2, view.getMeasuredHeight() / 2);
                            }
                        }
                        break;
                }
                view.setImageMatrix(drawMatrix);
                // Consuming every event keeps the following move and up events coming to this
                // listener.
                return true;
            }

            // Straight-line distance between pointers 0 and 1; fingers 30 and 40 pixels apart on
            // the two axes give 50.
            private float spacing(MotionEvent event) {
                float x = event.getX(0) - event.getX(1);
                float y = event.getY(0) - event.getY(1);
                return (float) Math.sqrt(x * x + y * y);
            }

            // Angle of the line from pointer 1 to pointer 0 in degrees, from atan2, so it lies
            // between -180 and 180.
            private float angle(MotionEvent event) {
                double delta_x = (event.getX(0) - event.getX(1));
                double delta_y = (event.getY(0) - event.getY(1));
                double radians = Math.atan2(delta_y, delta_x);
                return (float) Math.toDegrees(radians);
            }

        });


        facebookButton = (ImageView) findViewById(R.id.fb);
        facebookButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                // Shares resultBitmap through the system chooser. The image goes into the media
                // store first so the chooser gets a content URI to attach.
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/jpeg");
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                resultBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

                // insertImage returns the new item's URI as a string, or null when the insert
                // fails, which the check below handles.
                String path = MediaStore.Images.Media.insertImage(
                        getContentResolver(), resultBitmap, "Title"
                                + System.currentTimeMillis(), null);
                // The media store refuses the insert without storage access; nothing is shared.
                if (path == null) return;
                Uri uri = Uri.parse(path);

                share.putExtra(Intent.EXTRA_STREAM, uri);
                share.setType("text/plain");
                share.setType("image/*");
                String shareBody = "Happy New Year Frames\nLet me recommend you this application\nhttps://play.google.com/store/apps/details?id="
                        + getPackageName();
                share.putExtra(Intent.EXTRA_SUBJECT, "Happy New Year Frames");
                share.putExtra(Intent.EXTRA_TEXT, shareBody);

                startActivity(Intent.createChooser(share, "Happy New Year Frames"));


            }
        });


    }

    /**
     * Handles the Save button: rejects the tap while no frame is chosen, otherwise asks for
     * confirmation before SaveConfirmListener does the writing.
     */
    private class SaveClickListener implements View.OnClickListener {

        private final Happy_New_Year_Editor_Activity editor;
        private final ImageView previewView;

        SaveClickListener(Happy_New_Year_Editor_Activity editor, ImageView previewView) {
            this.editor = editor;
            this.previewView = previewView;
        }

        @SuppressLint("SimpleDateFormat")
        public void onClick(View v) {
            if (editor.state == 1) {
                // The duration 1 is the value of Toast.LENGTH_LONG.
                Toast.makeText(editor.context, "Please Select Frame", 1).show();
                return;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(editor);
            builder.setTitle("Save drawing");
            builder.setMessage("Save drawing to device Gallery?");
            builder.setPositiveButton("Yes", new SaveConfirmListener(this));
            builder.setNegativeButton("Cancel", new SaveCancelListener());
            builder.show();
        }

        private final class SaveCancelListener implements DialogInterface.OnClickListener {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        }

        private final class SaveConfirmListener implements DialogInterface.OnClickListener {
            private final SaveClickListener clickListener;

            SaveConfirmListener(SaveClickListener clickListener) {
                this.clickListener = clickListener;
            }

            /**
             * Confirming the save locks the editor: the editing buttons are hidden and disabled
             * and only the share button stays visible.
             * When the file can't be written, the editor stays as it was.
             */
            public void onClick(DialogInterface dialog, int which) {
                // The state change to 4 and a fresh capture of frameContainer come before the
                // write is tried. The saved image therefore reflects the layout at confirm time,
                // not the earlier OK capture.
                clickListener.editor.state = 4;
                clickListener.editor.frameContainer.setDrawingCacheEnabled(true);
                clickListener.editor.frameContainer.buildDrawingCache(true);
                // editor and clickListener.editor are the same activity, because the
                // SaveClickListener that builds this listener passes itself in.
                clickListener.editor.resultBitmap = Bitmap.createBitmap(editor.frameContainer.getDrawingCache());
                clickListener.editor.frameContainer.setDrawingCacheEnabled(false);
                
                clickListener.editor.okButton.clearAnimation();
                Bitmap bm = clickListener.editor.resultBitmap;
                clickListener.previewView.setVisibility(View.VISIBLE);
                editor.photoView.setImageBitmap(editor.resultBitmap);
                // Target folder under the shared external storage's DCIM directory; it is created
                // on first use.
                File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                        + "/DCIM/Happy New Year Frames");
                if (!file.exists()) {
                    file.mkdirs();
                }

                // The millisecond timestamp gives each save its own file name, e.g.
                // IMG_<millis>.png.
                editor.savedFile = new File(file, "IMG_" + System.currentTimeMillis() + ".png");
                try {
                    file.createNewFile();
                    // try-with-resources closes the stream even when compress or flush throws.
                    try (FileOutputStream out = new FileOutputStream(editor.savedFile)) {
                        // PNG is lossless, so the quality value 100 has no effect here.
                        editor.resultBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                        out.flush();
                    }
                } catch (IOException ie) {
                    // Nothing was saved: the editing buttons stay so the user can retry.
                    Toast.makeText(editor, "Save Failed", Toast.LENGTH_SHORT).show();
                    return;
                }
                // From here on only sharing is possible: the OK, Save and add buttons are hidden
                // and disabled.
                clickListener.editor.facebookButton.setVisibility(View.VISIBLE);
                clickListener.editor.okButton.setVisibility(View.INVISIBLE);
                clickListener.editor.saveButton.setVisibility(View.INVISIBLE);
                clickListener.editor.addButton.setVisibility(View.INVISIBLE);
                clickListener.editor.saveButton.clearAnimation();
                
                clickListener.editor.addButton.setEnabled(false);
                clickListener.editor.saveButton.setEnabled(false);
                clickListener.editor.okButton.setEnabled(false);
                Toast.makeText(editor, "Save Successfully",
                        Toast.LENGTH_SHORT).show();

                TransitionHelper.apply(Happy_New_Year_Editor_Activity.this);

            }
        }

    }

    /**
     * Feeds the frame strip: each item shows one drawable from items, and a tap is passed to
     * EditorItemClickListener with the adapter and that item's position.
     */
    public final class FrameAdapter extends RecyclerView.Adapter {

        public List<Integer> items;
        public final Happy_New_Year_Editor_Activity activity = Happy_New_Year_Editor_Activity.this;

        public FrameAdapter(List<Integer> items) {
            this.items = items;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            // attachToRoot is false because the RecyclerView adds the item view itself.
            View view = layoutInflater.inflate(R.layout.happy_new_year_photo_horizontalrecycler, parent, false);
            return new FrameViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            FrameViewHolder frameViewHolder = (FrameViewHolder) holder;
            frameViewHolder.imageView.setImageResource(items.get(position));
            // A new listener is made on every bind, so a recycled holder reports the position it
            // shows now.
            frameViewHolder.imageView.setOnClickListener(new EditorItemClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public final class FrameViewHolder extends RecyclerView.ViewHolder {

            public ImageView imageView;

            public FrameViewHolder(View itemView) {
                super(itemView);
                // The item layout's image view, looked up once per holder and reused on every
                // bind.
                imageView = (ImageView) itemView.findViewById(R.id.txtv);
            }
        }

    }

    /**
     * Works out the banner width in dp from the container's laid-out width in pixels. It falls
     * back to the screen width when the container still reports 0.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adViewContainer.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Pixels to dp; e.g. a 1080-pixel container at density 3.0 gives 360 dp.
        int adWidth = (int) (adWidthPixels / density);

        // Step 3 - Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Init callback with an empty body; the banner is requested from the container's posted
     * runnable, not from here.
     */
    private static final class AdsInitListener implements InitCallback {
        @Override
        public void onInitialized() {
        
        }
    }
    
}
