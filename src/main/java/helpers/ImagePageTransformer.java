package helpers;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Pages fade and shrink a little as they move off screen.
 */
public class ImagePageTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        // Position 0 is centred and ±1 is a page away. At 0.5, shown is 0.5, alpha 0.5 and scale
        // 0.925.
        float shown = Math.max(0f, 1f - Math.abs(position));
        page.setAlpha(shown);
        page.setScaleX(0.85f + 0.15f * shown);
        page.setScaleY(0.85f + 0.15f * shown);
    }
}
