/*
 * Wraps the span_item_layout layout, whose FrameLayout root has no child views bound by ID, so the
 * binding holds only that root. Both inflate overloads build the view tree and pass it to bind,
 * which checks for null and casts. Code that already holds the view can call bind directly.
 */
package com.zenveza.gmanrainy.emuithemestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.zenveza.gmanrainy.emuithemestore.R;

public final class SpanItemLayoutBinding implements ViewBinding {
    private final FrameLayout rootView;

    private SpanItemLayoutBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static SpanItemLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always called with attachToRoot false, so the parent only supplies layout
     * params and the call returns the layout root itself. The view is added afterwards when
     * attachToParent is true, which needs a non-null parent or addView throws.
     */
    public static SpanItemLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.span_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SpanItemLayoutBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new SpanItemLayoutBinding((FrameLayout) rootView);
    }
}
