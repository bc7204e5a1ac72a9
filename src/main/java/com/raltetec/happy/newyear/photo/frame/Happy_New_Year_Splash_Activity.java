/*
 * Shows the logo with an animation, then after four seconds replaces itself with the menu. The
 * delayed move is posted on handler so that onDestroy can remove it if the screen is left first.
 */
package com.raltetec.happy.newyear.photo.frame;

import com.google.android.gms.ads.MobileAds;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import helpers.TransitionHelper;

public class Happy_New_Year_Splash_Activity extends AppCompatActivity {
    public Animation fadeAnimation;
    /**
     * Created on the main thread, so posted runnables run there. onDestroy clears everything
     * queued on it.
     */
    public final Handler handler = new Handler();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.happy_new_year_photo_splash_activity);
        MobileAds.initialize(this,new SplashInitListener());
        TransitionHelper.prepare(Happy_New_Year_Splash_Activity.this);
        fadeAnimation = AnimationUtils.loadAnimation(this, R.anim.happy_new_year_bottom);
        ImageView splash_image_logo = (ImageView) findViewById(R.id.imageView);
        splash_image_logo.setAnimation(fadeAnimation);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Finishing right after starting the menu keeps the splash off the back stack, so
                // back from the menu does not return here.
                startActivity(new Intent(Happy_New_Year_Splash_Activity.this, Happy_New_Year_Menu_Activity.class));
                Happy_New_Year_Splash_Activity.this.finish();
                TransitionHelper.apply(Happy_New_Year_Splash_Activity.this);
            }
        }, 4000);
    }

    // Leaving during the delay, by back or otherwise, cancels the pending move to the menu.
    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
