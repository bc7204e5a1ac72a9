/*
 * Shows a list of pictures one per page in a swipeable pager and lets the user share or delete the
 * page on screen. onCreate reads the path list and start index from the launching intent and hands
 * that same list to ImagePagerAdapter. The adapter builds an ImagePageFragment per page with its
 * path in the arguments, and the fragment loads that path with Glide. A page change listener keeps
 * currentPosition in step with the pager, and the share and delete handlers read it to pick their
 * file. After a delete the activity finishes and opens a new gallery, which lists the folder
 * afresh.
 */
package com.raltetec.happy.newyear.photo.frame;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;

import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

import helpers.ImagePageTransformer;
import helpers.TransitionHelper;

public class Happy_New_Year_Full_Image_Activity extends AppCompatActivity {
    /**
     * Paths of the pictures in pager order. onCreate replaces this list with the one from the
     * intent, and the adapter holds the same list object.
     */
    public ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Path of the picture acted on last, with its File below. Both are refreshed from
     * currentPosition at each share or delete tap, not on swipe.
     */
    public String currentPath;
    public File currentFile;
    /**
     * Index of the page on screen. onCreate sets it to the start index, and onPageSelected updates
     * it afterwards.
     */
    public int currentPosition;
    public ImageView shareButton,deleteButton;
    public ImagePagerAdapter pagerAdapter;
    public ViewPager viewPager;
    /**
     * Folder the gallery lists. The delete handler offers the confirmation only while this path
     * exists as a directory.
     */
    public File framesDir;
    public AdView adView;
    public FrameLayout adContainer;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.happy_new_year_photo_full_image_activity);
        // Starts the ads SDK from this screen as well; the callback does nothing.
        MobileAds.initialize(this, new FullImageInitListener());
        TransitionHelper.prepare(Happy_New_Year_Full_Image_Activity.this);

        adContainer = findViewById(R.id.ad_view_container);
        // The banner is built in a posted runnable so it runs after the container has been
        // attached and can usually report its laid-out width.
        adContainer.post(new Runnable() {
            @Override
            public void run() {
                adView = new AdView(Happy_New_Year_Full_Image_Activity.this);
                adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
                adContainer.removeAllViews();
                adContainer.addView(adView);
                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);
                // The adaptive banner takes its width in dp, which is pixels divided by density.
                // For example, a 1080 px container at density 3.0 gives 360 dp.
                float density = outMetrics.density;
                float adWidthPixels = adContainer.getWidth();
                // falls back to the screen width while the container has no width yet
                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(Happy_New_Year_Full_Image_Activity.this,
                        (int) ((adWidthPixels == 0.0F ? outMetrics.widthPixels : adWidthPixels) / density));
                adView.setAdSize(adSize);
                AdRequest adRequest = new AdRequest(new AdRequest.Builder());
                adView.loadAd(adRequest);

            }
        });

        // Fixed frames folder under DCIM on the external storage root; only the delete check below
        // uses it.
        framesDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Happy New Year Frames");
        shareButton = (ImageView) findViewById(R.id.share);
        deleteButton = findViewById(R.id.delete_button);
        ImageView backButton = findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The launcher must supply the "data" list and a "pos" inside it. pos defaults to 0, and a
        // missing list or an out-of-range pos makes get throw here.
        imagePaths = getIntent().getStringArrayListExtra("data");
        int pos = getIntent().getIntExtra("pos", 0);
        currentPath = imagePaths.get(pos);
        currentFile = new File(currentPath);
        // The adapter receives the same list object, so the pager and the handlers below index the
        // same paths.
        pagerAdapter = new ImagePagerAdapter(getSupportFragmentManager(), imagePaths);
        viewPager = findViewById(R.id.container);
        // With false, pages are drawn in normal order, and ImagePageTransformer is applied to each
        // page as it scrolls.
        viewPager.setPageTransformer(false, new ImagePageTransformer());
        viewPager.setAdapter(pagerAdapter);
        // The listener is not registered yet at this point, so currentPosition is set by hand to
        // match the start page.
        viewPager.setCurrentItem(pos);
        currentPosition = pos;
        ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The path is resolved at tap time from currentPosition, so it follows the page on
                // screen.
                currentPath = imagePaths.get(currentPosition);
                currentFile = new File(currentPath);
                // A missing file or one that can't be decoded as an image gives null, and the tap
                // does nothing.
                Bitmap bm = BitmapFactory.decodeFile(currentFile.getAbsolutePath());
                if (bm == null) return;
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/jpeg");

                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                bm.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

                String title = "Title";
                // insertImage saves a copy of the bitmap into the media store and returns its
                // content URI as a string. The title is made unique by the current time, for
                // example "Title" followed by the milliseconds. Other apps receive that URI, not
                // the file path.
                String path = MediaStore.Images.Media.insertImage(getContentResolver(), bm, title + System.currentTimeMillis(), null);
                // The media store refuses the insert without storage access; nothing is shared.
                if (path == null) return;
                Uri imageUri = Uri.parse(path);
                share.putExtra(Intent.EXTRA_STREAM, imageUri);

                share.setType("text/plain");
                share.setType("image/*");

                String shareBody = "Happy New Year Frames: \nLet me recommend you this application\nhttps://play.google.com/store/apps/details?id=" + getPackageName();
                String shareSub = "Happy New Year Frames";
                // Receiving apps get the subject and recommendation text along with the image and
                // may use or ignore them.
                share.putExtra(Intent.EXTRA_SUBJECT, shareSub);
                share.putExtra(Intent.EXTRA_TEXT, shareBody);

                // The chooser asks the user to pick the receiving app on each share.
                startActivity(Intent.createChooser(share, "Happy New Year Frames"));
            }
        });

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the frames folder is not a directory, the tap shows no dialog and nothing
                // is deleted.
                if (framesDir.isDirectory()) {
                    DialogInterface.OnClickListener dialogClickListener =
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // One listener serves both dialog buttons; which tells them
                                    // apart.
                                    switch (which) {
                                        case DialogInterface.BUTTON_POSITIVE:
                                            currentPath = imagePaths.get(currentPosition);
                                            currentFile = new File(currentPath);
                                            setTitle(imagePaths.get(currentPosition));
                                            // The file goes first; the media store row is then
                                            // removed by path so the index does not keep a dead
                                            // entry.
                                            // A file that can't be deleted stays listed.
                                            if (!currentFile.delete()) break;
                                            final ContentResolver resolver = getContentResolver();
                                            final File file = currentFile;
                                            String filename = null;
                                            try {
                                                // The media store row is matched on its DATA column.
                                                // The canonical path, which resolves . and .. and
                                                // symbolic links, is tried first; on IOException the
                                                // absolute path is used instead.
                                                filename = file.getCanonicalPath();
                                            } catch (IOException e) {
                                                filename = file.getAbsolutePath();
                                            }
                                            final Uri filesUri = MediaStore.Files.getContentUri("external");
                                            int count = resolver.delete(filesUri, MediaStore.Files.FileColumns.DATA + "=?", new String[]{filename});
                                            // When no row matched the canonical form, the absolute
                                            // path is tried. This happens only if it differs, for
                                            // example a path through a symbolic link.
                                            if (count == 0) {
                                                final String absolutePath = file.getAbsolutePath();
                                                if (!absolutePath.equals(filename)) {
                                                    resolver.delete(filesUri, MediaStore.Files.FileColumns.DATA + "=?", new String[]{absolutePath});

                                                }
                                            }

                                            // The gallery builds its list once in onCreate, so a
                                            // new gallery is started to drop the deleted path.
                                            // This activity's list still holds it.
                                            Happy_New_Year_Full_Image_Activity.this.finish();
                                            Intent intent = new Intent(Happy_New_Year_Full_Image_Activity.this, Happy_New_Year_Gallery.class);
                                            startActivity(intent);
                                            TransitionHelper.apply(Happy_New_Year_Full_Image_Activity.this);
                                            break;
                                        case DialogInterface.BUTTON_NEGATIVE:
                                            //No button clicked
                                            break;
                                    }
                                }
                            };
                    new AlertDialog.Builder(Happy_New_Year_Full_Image_Activity.this)
                            .setMessage("Are you sure you want to delete this picture?")
                            .setPositiveButton("Yes", dialogClickListener)
                            .setNegativeButton("No", dialogClickListener).show();
                }
            }


        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No menu resource is inflated here, so this activity adds no items to the options menu.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The settings item is consumed with no action; any other item goes to the superclass.
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds one ImagePageFragment per path. FragmentPagerAdapter keeps fragments it has created
     * in the manager and calls getItem only for positions it has not built yet.
     */
    public final class ImagePagerAdapter extends FragmentPagerAdapter {

        /**
         * After construction this is the activity's own list, so getCount follows its size.
         */
        public ArrayList<String> imagePaths = new ArrayList<>();

        public ImagePagerAdapter(FragmentManager fm, ArrayList<String> imagePaths) {
            super(fm);
            this.imagePaths = imagePaths;
        }

        @Override
        public int getCount() {
            return imagePaths.size();
        }

        @Override
        public Fragment getItem(int position) {
            Bundle args = new Bundle();
            // Pages are numbered from one, so position 0 carries section_number 1. image_title is
            // the bare file name, and image_url is the full path.
            args.putInt("section_number", position + 1);
            args.putString("image_title", new File(imagePaths.get(position)).getName());
            args.putString("image_url", imagePaths.get(position));
            ImagePageFragment fragment = new ImagePageFragment();
            fragment.setArguments(args);
            return fragment;
        }

    }

    /**
     * Displays one picture; its path comes from the arguments the adapter sets.
     */
    public static class ImagePageFragment extends Fragment {
        public String imageUrl;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View rootView = inflater.inflate(com.raltetec.happy.newyear.photo.frame.R.layout.happy_new_year_photo_detail_fragment, container, false);
            ImageView imageView = (ImageView) rootView.findViewById(com.raltetec.happy.newyear.photo.frame.R.id.GalleryPreviewImg);
            FragmentActivity activity = getActivity();
            // Loading needs an attached activity. If it is null, this throws NullPointerException
            // with the message below instead of handing null to Glide.
            Objects.requireNonNull(activity,
                    "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
            // Glide loads the image from the path and first shows a thumbnail at a tenth of its
            // size.
            Glide.with(activity).load(imageUrl).thumbnail(0.1f).into(imageView);
            return rootView;
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
        }

        @Override
        public void setArguments(Bundle args) {
            super.setArguments(args);
            args.getInt("section_number");
            args.getString("image_title");
            imageUrl = args.getString("image_url");

        }
    }

}
