/*
 * Draws loading progress as a ring: a full circle in the background colour, overlaid by an arc in
 * the given colour whose sweep follows the drawable level.
 */
package com.zenveza.gmanrainy.emuithemestore.views;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.facebook.drawee.drawable.ProgressBarDrawable;

public class CircleProgressBarDrawable extends ProgressBarDrawable {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int mLevel = 0;
    private final int maxLevel = 10000;


    private final int progressBarColor;
    public CircleProgressBarDrawable(int color){
        progressBarColor = color;
    }

    @Override
    protected boolean onLevelChange(int level) {
        mLevel = level;
        invalidateSelf();
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        boolean hideWhenZero = getHideWhenZero();
        if (hideWhenZero && mLevel == 0) {
            return;
        }

        drawBar(canvas, maxLevel, getBackgroundColor());
        // The progress arc is drawn second so it covers the background ring.
        drawBar(canvas, mLevel, progressBarColor);
    }

    private void drawBar(Canvas canvas, int level, int color) {
        Rect r = getBounds();
        // The ring sits in the box from 40% to 60% of the right and bottom bounds.
        RectF rectF = new RectF((float) (r.right * 0.4), (float) (r.bottom * 0.4), (float) (r.right * 0.6), (float) (r.bottom * 0.6));

        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(6);
        // Sweep is the level scaled to 360 degrees in integer maths from angle 0, so level 2500 of
        // 10000 gives 90 degrees.
        if(level != 0)
            canvas.drawArc(rectF, 0, level * 360 / maxLevel, false, mPaint);
    }
}
