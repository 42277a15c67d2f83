/*
 * Scales each ViewPager2 page by its offset from the centre and, when enabled, fades it; pages
 * beyond one page away only have their alpha changed.
 */
package com.zenveza.gmanrainy.emuithemestore.viewpager2.transformer;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

public class ZoomOutPageTransformer implements ViewPager2.PageTransformer {
    public static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;
    /**
     * Per instance, so the boolean constructor changes it only for this instance, and the
     * no-argument constructor leaves it false.
     */
    private boolean USE_ALPHA = false;

    public ZoomOutPageTransformer() {
    }

    public ZoomOutPageTransformer(boolean alpha) {
        USE_ALPHA = alpha;
    }

    @Override
    public void transformPage(@NonNull View view, float position) {
        int pageWidth = view.getWidth();
        int pageHeight = view.getHeight();

        if (position < -1) {
            if(USE_ALPHA)
                view.setAlpha(0f);
        } else if (position <= 1) {

            float scaleFactor;
            // Scale drops below 1 only within 0.15 of the centre: position 0.1 gives 0.9, and any
            // |position| of 0.15 or more gives MIN_SCALE.
            scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));

            float vertMargin = pageHeight * (1 - scaleFactor) / 2;
            float horzMargin = pageWidth * (1 - scaleFactor) / 2;
            if (position < 0) {
                // The shift is horzMargin minus half vertMargin, negated for pages on the right; a
                // 1000 by 2000 page at scale 0.85 has margins 75 and 150, giving a shift of 0.
                view.setTranslationX(horzMargin - vertMargin / 2);
            } else {
                view.setTranslationX(-horzMargin + vertMargin / 2);
            }
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);

            // Maps scale linearly onto alpha, so scale 1 gives alpha 1 and scale 0.85 gives 0.5.
            if(USE_ALPHA)
                view.setAlpha(MIN_ALPHA +
                    (scaleFactor - MIN_SCALE) /
                            (1 - MIN_SCALE) * (1 - MIN_ALPHA));

        } else {
            if(USE_ALPHA)
                view.setAlpha(0f);
        }
    }
}
