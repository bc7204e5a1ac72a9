/*
 * Main menu with four animated buttons. Two of them open NewYear_Photo_Frame_Get_Image or the
 * gallery once the permissions are granted, and two open store pages. onClick routes by view id.
 * The camera and gallery cases ask hasMissingPermission and request the whole permissions array if
 * anything is missing; otherwise they start the next screen. Back shows an exit dialog instead of
 * leaving.
 */
package com.raltetec.happy.newyear.photo.frame;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.ads.AdView;

import helpers.ExitDialog;
import helpers.TransitionHelper;

import androidx.core.app.ActivityCompat;

import androidx.core.content.ContextCompat;

public class Happy_New_Year_Menu_Activity extends Activity implements View.OnClickListener {
    public ImageView cameraButton, galleryButton, rateUsButton, moreAppsButton;
    /**
     * Each instance is shared between two buttons: right by camera and rate us, left by gallery
     * and more apps.
     */
    public Animation leftAnimation, rightAnimation;
    /**
     * Checked and requested as a whole, so one missing entry triggers a request for all four.
     */
    public String[] permissions = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.INTERNET", "android.permission.ACCESS_NETWORK_STATE"};
    public AdView adView;
    public FrameLayout adContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.happy_new_year_photo_manu_activity);
        rightAnimation = AnimationUtils.loadAnimation(this, R.anim.happy_new_year_right);
        leftAnimation = AnimationUtils.loadAnimation(this, R.anim.happy_new_year_left);
        AnimationUtils.loadAnimation(this, R.anim.happy_new_year_up);
        MobileAds.initialize(this,new MenuInitListener());
        adContainer = findViewById(R.id.ad_view_container);
        adContainer.post(new Runnable() {
            @Override
            public void run() {
                adView = new AdView(Happy_New_Year_Menu_Activity.this);
                adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
                adContainer.removeAllViews();
                adContainer.addView(adView);
                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);
                float density = outMetrics.density;
                // The banner width falls back to the screen width while this reads 0, and is
                // divided by density to get dp.
                float adWidthPixels = adContainer.getWidth();
                // falls back to the screen width while the container has no width yet
                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(Happy_New_Year_Menu_Activity.this,
                        (int) ((adWidthPixels == 0.0F ? outMetrics.widthPixels : adWidthPixels) / density));
                adView.setAdSize(adSize);
                AdRequest adRequest = new AdRequest(new AdRequest.Builder());
                adView.loadAd(adRequest);
            }
        });

        TransitionHelper.prepare(Happy_New_Year_Menu_Activity.this);
        cameraButton = findViewById(R.id.camera);
        // setAnimation attaches the animation so it plays when the view is first drawn; there is
        // no explicit start call.
        cameraButton.setAnimation(rightAnimation);
        cameraButton.setOnClickListener(this);


        galleryButton = findViewById(R.id.gallery);
        galleryButton.setAnimation(leftAnimation);
        galleryButton.setOnClickListener(this);

        rateUsButton = findViewById(R.id.rate_us);
        rateUsButton.setAnimation(rightAnimation);
        rateUsButton.setOnClickListener(this);

        moreAppsButton = findViewById(R.id.moreapps);
        moreAppsButton.setAnimation(leftAnimation);
        moreAppsButton.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.camera:
                // Below API 23 permissions are granted at install, so the screen opens with no
                // check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (hasMissingPermission(Happy_New_Year_Menu_Activity.this, permissions)) {
                        // Request code 1 is shared by both buttons. The tap does not continue
                        // after the request, so the user taps again once access is granted.
                        ActivityCompat.requestPermissions(Happy_New_Year_Menu_Activity.this, permissions, 1);
                    } else {
                        intent = new Intent(Happy_New_Year_Menu_Activity.this, NewYear_Photo_Frame_Get_Image.class);
                        startActivity(intent);
                        TransitionHelper.apply(Happy_New_Year_Menu_Activity.this);
                    }
                } else {
                    intent = new Intent(Happy_New_Year_Menu_Activity.this, NewYear_Photo_Frame_Get_Image.class);
                    startActivity(intent);
                    TransitionHelper.apply(Happy_New_Year_Menu_Activity.this);
                }

                break;

            case R.id.gallery:
                // Same permission gate as the camera case, leading to the gallery instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (hasMissingPermission(Happy_New_Year_Menu_Activity.this, permissions)) {
                        ActivityCompat.requestPermissions(Happy_New_Year_Menu_Activity.this, permissions, 1);
                    } else {
                        intent = new Intent(Happy_New_Year_Menu_Activity.this, Happy_New_Year_Gallery.class);
                        startActivity(intent);
                        TransitionHelper.apply(Happy_New_Year_Menu_Activity.this);
                    }
                } else {
                    intent = new Intent(Happy_New_Year_Menu_Activity.this, Happy_New_Year_Gallery.class);
                    startActivity(intent);
                    TransitionHelper.apply(Happy_New_Year_Menu_Activity.this);
                }

                break;

            case R.id.rate_us:
                // The store app opens the page; without one, the fallback opens it on the web.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + this.getPackageName())));
                }
                break;

            case R.id.moreapps:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=sample+studio")));
                break;
        }
    }

    /**
     * Returns true at the first permission not granted, checking in array order. For example, if
     * read is granted and write is denied, it returns true at the second entry. It returns false
     * below API 23, for a null context, for a null array and for an empty array, so callers go
     * ahead.
     */
    public static boolean hasMissingPermission(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= 23 && context != null && permissions != null) {
            String[] list = permissions;
            int count = permissions.length;
            for (int index = 0; index < count; ++index) {
                String permission = list[index];
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // The superclass is not called, so back never closes the menu directly; ExitDialog
        // receives this activity for both of its arguments.
        Dialog dialog = new ExitDialog(Happy_New_Year_Menu_Activity.this, Happy_New_Year_Menu_Activity.this);
        // A transparent window background leaves only what the dialog's own layout draws visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

}
