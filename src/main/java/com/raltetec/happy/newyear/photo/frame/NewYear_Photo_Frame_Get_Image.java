/*
 * Lets the user pick a photo from a camera or gallery app, load it into a crop view, crop it and
 * hand it to the editor activity. Tapping loadLayout starts a chooser built by createPickerIntent.
 * onActivityResult then resolves the returned image to a URI, loads it into cropView, shows
 * cropButton and hides loadLayout. On API 23 and later, a URI that cannot be opened without
 * storage permission is held in pendingImageUri until onRequestPermissionsResult loads it. Tapping
 * cropButton stores the crop in the static croppedBitmap and replaces this activity with the
 * editor.
 */
package com.raltetec.happy.newyear.photo.frame;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.system.ErrnoException;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class NewYear_Photo_Frame_Get_Image extends Activity {

	public CropImageView cropView;
	/**
	 * Static and set just before a permission request; onRequestPermissionsResult loads it once
	 * the first permission is granted.
	 */
	public static Uri pendingImageUri;
	public RelativeLayout loadLayout;
	public Button cropButton;
	public FrameLayout adContainer;
	/**
	 * File URI in the public Pictures folder that camera apps are asked to write to; null when
	 * that folder is unavailable.
	 */
	public Uri tempImageUri;
	/**
	 * Static, so the crop stays reachable after this activity finishes right after starting the
	 * editor.
	 */
	public static Bitmap croppedBitmap;
	@Override
	@SuppressLint("NewApi")
	public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
		
		super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        boolean isCamera;
        // Below API 23 only request code 200 is handled, and the image is resolved to a file path
        // and decoded directly.
        if(Build.VERSION.SDK_INT < 23)
        {
            if (resultCode == RESULT_OK && requestCode == 200) {
                String selectedImagePath;
            	// A camera app writes to the EXTRA_OUTPUT file and may return no intent or no data
            	// URI, so either case counts as a camera result.
            	isCamera = (imageReturnedIntent == null ||
                        imageReturnedIntent.getData() == null);
        if (isCamera) {
				// The camera was given the same fixed file name, so rebuilding the temp URI yields
				// the path it wrote to.
				Uri selectedImage =  createTempImageUri();
				selectedImagePath = selectedImage.getPath();
        }else {
            Uri selectedImage = imageReturnedIntent.getData();
            // The MediaStore DATA column holds the file system path behind the content URI.
            String[] filePath = {MediaStore.Images.Media.DATA};
            Cursor c = NewYear_Photo_Frame_Get_Image.this.getContentResolver().query(selectedImage,filePath, null, null, null);
            c.moveToFirst();
            int columnIndex = c.getColumnIndexOrThrow(filePath[0]);
            selectedImagePath = c.getString(columnIndex);
            c.close();
        }

        if(selectedImagePath != null){
            Bitmap image = BitmapFactory.decodeFile(selectedImagePath);
            // Nor is anything loaded when the file is missing or does not decode.
            if (image == null) return;
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            image.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
            // insertImage copies the decoded bitmap into the media store and returns a content URI
            // string, which the crop view then loads asynchronously.
            String path = MediaStore.Images.Media.insertImage(NewYear_Photo_Frame_Get_Image.this.getContentResolver(), image, "Title", null);
            Uri tempUri = Uri.parse(path);
            this.cropView.setImageUriAsync(tempUri);
            cropButton.setVisibility(View.VISIBLE);
            loadLayout.setVisibility(View.GONE);
        }
        }
        }
        //New Intent for Marshmallow
        else {
            // From API 23 on, the request code is not checked; any successful result is treated as
            // an image pick.
            if(resultCode == Activity.RESULT_OK){
                isCamera = false;

                if(imageReturnedIntent != null && imageReturnedIntent.getData() != null) {

                    String action = imageReturnedIntent.getAction();
                    // A result with data counts as a camera capture only if its action is
                    // ACTION_IMAGE_CAPTURE; no data at all means the camera wrote to the temp
                    // file.
                    isCamera = (action != null && action.equals(MediaStore.ACTION_IMAGE_CAPTURE));
                }else{
                    isCamera = true;
                }

                Uri selectedImage = isCamera ?  createTempImageUri():imageReturnedIntent.getData();

            // The readability probe runs only when none of the three permissions is granted; if
            // any one is, the image is loaded straight away.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                    !(checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED ||
                    checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED ||
                    checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {

                boolean permissionRequired = false;

                // Opening and closing a stream tests whether the URI is readable. A
                // FileNotFoundException caused by an ErrnoException marks a permission denial,
                // while any other failure still lets the crop view try the URI.
                try {
                    InputStream stream = getContentResolver().openInputStream(selectedImage);
                    if(stream != null){
                        stream.close();
                    };
                } catch (FileNotFoundException e) {
                    if (e.getCause() instanceof ErrnoException) {
                        permissionRequired = true;
                    }
                } catch (Exception ignored) {
                }

                if (permissionRequired) {
                    this.pendingImageUri = selectedImage;
                    // All three permissions go in one request, as a second request is refused
                    // while the first is pending. Its code is 0, and onRequestPermissionsResult
                    // checks only grantResults[0].
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                } else {
                    this.cropView.setImageUriAsync(selectedImage);
                    loadLayout.setVisibility(View.GONE);
                    cropButton.setVisibility(View.VISIBLE);
                }

            } else {
                this.cropView.setImageUriAsync(selectedImage);
                loadLayout.setVisibility(View.GONE);
                cropButton.setVisibility(View.VISIBLE);
            }

            }
        }
	}
	
	 /**
	  * Clears tempImageUri first, so a missing Pictures folder leaves it null rather than stale.
	  * The name is fixed, so each capture overwrites the previous file.
	  */
	 public Uri createTempImageUri() {
	        this.tempImageUri = null;

	        File imagesFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
	        if (imagesFolder != null) {
	        	this.tempImageUri = Uri.fromFile(new File(imagesFolder.getPath(), "pickImageResult.jpeg"));
	        }

	        return this.tempImageUri;
	    }

    public Intent createPickerIntent() {
        List<Intent> intents = new ArrayList<>();
        PackageManager packageManager = getPackageManager();

        //get camera intents
        this.tempImageUri = createTempImageUri();
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        List<ResolveInfo> camList = packageManager.queryIntentActivities(cameraIntent, 0);
        for(ResolveInfo res : camList) {
            Intent intent = new Intent(cameraIntent);
            intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
            intent.setPackage(res.activityInfo.packageName);
            if(this.tempImageUri != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, this.tempImageUri);
            }
            intents.add(intent);
        }

        //get gallery intent documents
        Intent galleryDocIntent = new Intent(Intent.ACTION_GET_CONTENT);
        galleryDocIntent.setType("image/*");
        List<ResolveInfo> galleryDocList = packageManager.queryIntentActivities(galleryDocIntent, 0);
        for(ResolveInfo resolveInfo : galleryDocList) {
            Intent intent = new Intent(galleryDocIntent);
            intent.setComponent(new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name));
            intent.setPackage(resolveInfo.activityInfo.packageName);
            intents.add(intent);
        }

        //get gallery intents
        Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        List<ResolveInfo> galleryList = packageManager.queryIntentActivities(galleryIntent, 0);
        for(ResolveInfo res : galleryList) {
            Intent intent = new Intent(galleryIntent);
            intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
            intent.setPackage(res.activityInfo.packageName);
            if(this.tempImageUri != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, this.tempImageUri);
            }
            intents.add(intent);
        }

        //main chooser intent: the documents UI if present, else the last intent
        Intent targetIntent = intents.get(intents.size() - 1);
        for (Intent intent : intents) {
            if(intent.getComponent().getClassName().equals("com.android.documentsui.DocumentsActivity")) {
                targetIntent = intent;
                break;
            }
        }
        // Removing the target keeps it from showing twice, once as the chooser's main intent and
        // once among the initial intents.
        intents.remove(targetIntent);

        //combine all intents to create chooser
        Intent chooserIntent = Intent.createChooser(targetIntent, "Select source");
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents.toArray(new Parcelable[intents.size()]));

        return chooserIntent;
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.newyear_photo_activity_pick_image);
		// MobileAds.initialize is given a callback that does nothing, so initialization is not waited on.
		MobileAds.initialize(this, new EmptyInitCallback());
		adContainer = findViewById(R.id.ad_view_container);
		// Posting defers ad setup until after layout, when the container's width is normally
		// known; a width of 0 falls back to the screen width.
		adContainer.post(new Runnable() {
			@Override
			public void run() {
                // Create a banner ad.
                AdView adView = new AdView(NewYear_Photo_Frame_Get_Image.this);
                adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
                adContainer.removeAllViews();
                adContainer.addView(adView);

                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);

                float density = outMetrics.density;
                float adWidthPixels = adContainer.getWidth();
                if (adWidthPixels == 0) {
                    adWidthPixels = outMetrics.widthPixels;
                }
                // Adaptive banner sizes are in dp: a 1080 px wide container at density 2.75 gives
                // (int) 392.7 = 392 dp.
                int adWidth = (int) (adWidthPixels / density);

                // Ad size for the container width in dp
                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(NewYear_Photo_Frame_Get_Image.this, adWidth);
                adView.setAdSize(adSize);

                // Load the ad with a default request
                AdRequest.Builder adRequest = new AdRequest.Builder();
                adView.loadAd(new AdRequest(adRequest));
			}
		});
		this.cropView = (CropImageView) findViewById(R.id.CropImageView);
		
		this.loadLayout = (RelativeLayout) findViewById(R.id.loadimage);
		
		
		this.cropButton = (Button) findViewById(R.id.cropimage);
		// Hidden until an image has been loaded into the crop view.
		this.cropButton.setVisibility(View.GONE);

		this.loadLayout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Code 200 matches the check in the pre-API-23 branch of onActivityResult.
				NewYear_Photo_Frame_Get_Image.this.startActivityForResult(createPickerIntent(), 200);
			}
		});
		
			this.cropButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// The editor starts only when a non-null cropped bitmap comes back.
					loadLayout.setVisibility(View.GONE);
					// RESIZE_FIT scales the crop so neither side exceeds 1200 pixels, keeping its
					// aspect ratio.
					croppedBitmap = cropView.getCroppedImage(1200, 1200, CropImageView.RequestSizeOptions.RESIZE_FIT);
					if(croppedBitmap != null) {
						Intent intent = new Intent(NewYear_Photo_Frame_Get_Image.this,Happy_New_Year_Editor_Activity.class);
						startActivity(intent);
						// Finishing removes this screen from the back stack, so going back from
						// the editor does not return to the picker.
						finish();
					}

				}
			});
	}

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {

        // pendingImageUri stays null when onActivityResult made no request, and that case also
        // ends in the toast.
        if (this.pendingImageUri != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            this.cropView.setImageUriAsync(this.pendingImageUri);
            loadLayout.setVisibility(View.GONE);
            cropButton.setVisibility(View.VISIBLE);
        } else {

            Toast.makeText(this, "Required permissions are not granted", Toast.LENGTH_LONG).show();

        }
    }
}
