/*
 * Measures a frame layout as the largest box with a width:height ratio from styled attributes that
 * fits inside the sizes the parent offers, then measures itself and its children against exactly
 * that box.
 */
package com.zenveza.gmanrainy.emuithemestore.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenveza.gmanrainy.emuithemestore.R;

public class AspectLayout extends FrameLayout {

    private final String TAG = "AspectLayout";
    private float mAspectRatioWidth;
    private float mAspectRatioHeight;

    public AspectLayout(@NonNull Context context) {
        super(context);
    }

    public AspectLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        getAttrs(attrs);
    }

    public AspectLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getAttrs(attrs);
    }

    public AspectLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        getAttrs(attrs);
    }

    private void getAttrs(AttributeSet attrs){
        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.AspectLayout, 0 , 0);
        try {
            // Either value falls back to 1 when absent; if reading throws, the exception is
            // printed and the array is still recycled.
            mAspectRatioWidth = typedArray.getFloat(1, 1);
            mAspectRatioHeight = typedArray.getInt(0, 1);
        }
        catch (Exception e) {
            e.printStackTrace();
        }finally {
            typedArray.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the sizes are read; the spec modes are ignored.
        int originalWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        int originalHeight = View.MeasureSpec.getSize(heightMeasureSpec);

        int calculatedHeight = (int) ((originalWidth * mAspectRatioHeight)  / mAspectRatioWidth) ;
        int finalWidth, finalHeight;
        // If fitting the full width would overflow the height, width is derived from height
        // instead: with ratio 16:9, 1080 by 1920 gives 1080 by 607, while 1080 by 500 gives 888 by
        // 500.
        if(calculatedHeight > originalHeight){
            finalWidth = (int) ((originalHeight * mAspectRatioWidth) / mAspectRatioHeight) ;
            finalHeight = originalHeight;
        }else {
            finalWidth  = originalWidth;
            finalHeight = calculatedHeight;
        }
        // Both specs are EXACTLY, so the frame layout reports this size rather than one based on
        // its children.
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(finalWidth, View.MeasureSpec.EXACTLY),View.MeasureSpec.makeMeasureSpec(finalHeight, View.MeasureSpec.EXACTLY));
    }
}
