/*
 * Animates a view's layout width from its width at construction to a target width, requesting a
 * new layout on each frame.
 */
package com.zenveza.gmanrainy.emuithemestore;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class ResizeAnimation extends Animation {
    final int startWidth;
    final int targetWidth;
    View view;
    final boolean needHide;

    public ResizeAnimation(View view, int targetWidth, boolean needHide) {
        this.view = view;
        this.targetWidth = targetWidth;
        this.needHide = needHide;
        // The width is read once here, so a view not yet laid out starts from width 0.
        startWidth = view.getWidth();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // This is a linear step: going from 100 to 300, an interpolated time of 0.5 gives 200.
        int newWidth = (int) (startWidth + (targetWidth - startWidth) * interpolatedTime);
        view.getLayoutParams().width = newWidth;
        view.requestLayout();
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
