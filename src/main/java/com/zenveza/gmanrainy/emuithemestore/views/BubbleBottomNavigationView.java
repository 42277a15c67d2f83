/*
 * A bottom navigation view with no behaviour of its own; each constructor passes its arguments
 * straight to the material BottomNavigationView.
 */
package com.zenveza.gmanrainy.emuithemestore.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public class BubbleBottomNavigationView extends BottomNavigationView {
    public BubbleBottomNavigationView(@NonNull Context context) {
        super(context);
    }

    public BubbleBottomNavigationView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BubbleBottomNavigationView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


}
