/*
 * Lists every file found under the frames folder in a three-column grid and opens the full image
 * viewer on a tapped item. onCreate sets up the banner, then fills imagePaths by a recursive walk
 * of the folder before giving that list to GalleryAdapter. The tap handler passes the same list
 * and the tapped index to the viewer. The list is built once per creation, so a new gallery
 * instance is needed to reflect deletions.
 */
package com.raltetec.happy.newyear.photo.frame;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;

import helpers.GalleryAdapter;
import helpers.TransitionHelper;

public class Happy_New_Year_Gallery extends AppCompatActivity {

    public RecyclerView recyclerView;
    /**
     * Absolute paths gathered by loadImagesFrom. The adapter receives this list, and the viewer is
     * sent all of it with each tap.
     */
    public ArrayList<String> imagePaths = new ArrayList<String>();
    public AdView adView;
    public FrameLayout adContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.happy_new_year_photo_gallery_activity);
        MobileAds.initialize(this, new GalleryInitListener());
        TransitionHelper.prepare(this);

        adContainer = findViewById(R.id.ad_view_container);
        adContainer.post(new Runnable() {
            @Override
            public void run() {
                adView = new AdView(Happy_New_Year_Gallery.this);
                adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
                adContainer.removeAllViews();
                adContainer.addView(adView);
                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);
                float density = outMetrics.density;
                // When getWidth still reads 0, the screen width stands in. For example,
                // widthPixels 720 at density 2.0 gives a 360 dp banner.
                float adWidthPixels = adContainer.getWidth();
                // falls back to the screen width while the container has no width yet
                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(Happy_New_Year_Gallery.this,
                        (int) ((adWidthPixels == 0.0F ? outMetrics.widthPixels : adWidthPixels) / density));
                adView.setAdSize(adSize);
                AdRequest adRequest = new AdRequest(new AdRequest.Builder());
                adView.loadAd(adRequest);

            }
        });

        File direct = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Happy New Year Frames");
        // The list is filled here, before it is handed to the adapter below.
        loadImagesFrom(direct);

        recyclerView = findViewById(R.id.list);
        // Three columns per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setHasFixedSize(true);
        GalleryAdapter adapter = new GalleryAdapter(this, imagePaths);
        recyclerView.setAdapter(adapter);

        // Item clicks arrive through this touch listener; a tap opens the full image viewer on that picture.
        recyclerView.addOnItemTouchListener(new GalleryTouchListener(this, new GalleryTouchListener.ItemClickListener() {
            @Override
            public void itemClicked(int position) {
                startActivity(new Intent(Happy_New_Year_Gallery.this, Happy_New_Year_Full_Image_Activity.class)
                        .putExtra("data", imagePaths).putExtra("pos", position));
            }
        }));

    }

    /**
     * Walks the folder depth first and appends every entry that is not a folder, images or not. A
     * subfolder's files land where the subfolder sits in its parent's listing. listFiles returns
     * null for a missing folder or an I/O error, which adds nothing. The order inside a folder is
     * whatever listFiles returns, so the grid order is not sorted.
     */
    public void loadImagesFrom(File file) {
        final File[] files = file.listFiles();
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()) {
                    loadImagesFrom(files[i]);
                } else {
                    imagePaths.add(files[i].getAbsolutePath());
                }
            }
        }
    }
}
