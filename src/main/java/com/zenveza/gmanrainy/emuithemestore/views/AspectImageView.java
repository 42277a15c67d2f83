/*
 * Resizes one measured side of an image view from the other by a stored ratio, with an orientation
 * value choosing which side is derived; both values come from styled attributes.
 */
package com.zenveza.gmanrainy.emuithemestore.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.zenveza.gmanrainy.emuithemestore.R;

public class AspectImageView extends AppCompatImageView {
    private final String TAG = "AspectImageView";
    private float aspectRatio = 0.0f;
    private int orientation = 0;

    public AspectImageView(Context context) {
        super(context);
    }

    public AspectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.AspectImageView, 0, 0);
        try {
            // When the layout omits these attributes, the ratio falls back to 1.7777 and
            // orientation to 0.
            aspectRatio = array.getFloat(1, 1.7777f);
            orientation = array.getInt(5, 0);
        } finally {
            array.recycle();
        }
    }

    /**
     * Reads the same attributes as the two-argument constructor, resolving them against the given
     * default style.
     */
    public AspectImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.AspectImageView, defStyleAttr, 0);
        try {
            aspectRatio = array.getFloat(1, 1.7777f);
            orientation = array.getInt(5, 0);
        } finally {
            array.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The image view measures first and one side is then replaced; the int cast truncates, so
        // height 300 in orientation 0 gives width 533 from 533.31.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Any orientation other than 0 or 1 keeps the measurement from super unchanged.
        switch (orientation) {
            case 0: {

                int h = getMeasuredHeight();
                int w = (int) (h * aspectRatio);
                setMeasuredDimension(w, h);
                break;
            }
            // Orientation 1 keeps the width and derives the height, so width 400 with the default
            // ratio gives height 711.
            case 1: {
                int w = getMeasuredWidth();
                int h = (int) (w * aspectRatio);
                setMeasuredDimension(w, h);
                break;
            }
        }
    }
}
