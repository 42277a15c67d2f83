/*
 * Binds the stack_simpledraweeview layout: a MaterialCardView root with a ConstraintLayout child,
 * three SimpleDraweeView images (back, middle, top) and a title TextView. Unlike the shapeable
 * stack binding, linearlayout here is a real child found by ID, and the single card is the root
 * rather than three separate cards. inflate builds the tree and calls bind, which resolves the
 * five children in order and constructs the binding only when all exist.
 */
package com.zenveza.gmanrainy.emuithemestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.card.MaterialCardView;
import com.zenveza.gmanrainy.emuithemestore.R;

public final class StackSimpledraweeviewBinding implements ViewBinding {
    public final SimpleDraweeView backSimpledraweeview;
    /**
     * A child found by the linearlayout ID, distinct from the root card.
     */
    public final ConstraintLayout linearlayout;
    public final SimpleDraweeView middleSimpledraweeview;
    /**
     * Private and returned by getRoot as a MaterialCardView.
     */
    private final MaterialCardView rootView;
    public final TextView title;
    public final SimpleDraweeView topSimpledraweeview;

    private StackSimpledraweeviewBinding(MaterialCardView rootView, SimpleDraweeView backSimpledraweeview, ConstraintLayout linearlayout, SimpleDraweeView middleSimpledraweeview, TextView title, SimpleDraweeView topSimpledraweeview) {
        this.rootView = rootView;
        this.backSimpledraweeview = backSimpledraweeview;
        this.linearlayout = linearlayout;
        this.middleSimpledraweeview = middleSimpledraweeview;
        this.title = title;
        this.topSimpledraweeview = topSimpledraweeview;
    }

    @Override // androidx.viewbinding.ViewBinding
    public MaterialCardView getRoot() {
        return this.rootView;
    }

    public static StackSimpledraweeviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating without attaching keeps the return value the card root for bind. Attaching
     * afterwards through addView needs a non-null parent.
     */
    public static StackSimpledraweeviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.stack_simpledraweeview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static StackSimpledraweeviewBinding bind(View rootView) {
        // Set only when a lookup fails. The order is back image, linearlayout, middle image,
        // title, top image, so with the title and top image both absent, title is reported.
        int missingId;
        SimpleDraweeView backSimpledraweeview = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, R.id.back_simpledraweeview);
        if (backSimpledraweeview == null) {
            missingId = R.id.back_simpledraweeview;
        } else {
            ConstraintLayout linearlayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.linearlayout);
            if (linearlayout == null) {
                missingId = R.id.linearlayout;
            } else {
                SimpleDraweeView middleSimpledraweeview = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, R.id.middle_simpledraweeview);
                if (middleSimpledraweeview == null) {
                    missingId = R.id.middle_simpledraweeview;
                } else {
                    TextView title = (TextView) ViewBindings.findChildViewById(rootView, R.id.title);
                    if (title == null) {
                        missingId = R.id.title;
                    } else {
                        SimpleDraweeView topSimpledraweeview = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, R.id.top_simpledraweeview);
                        if (topSimpledraweeview == null) {
                            missingId = R.id.top_simpledraweeview;
                        } else {
                            // The root cast comes after every child lookup. A root that is not a
                            // MaterialCardView throws ClassCastException here.
                            return new StackSimpledraweeviewBinding((MaterialCardView) rootView, backSimpledraweeview, linearlayout, middleSimpledraweeview, title, topSimpledraweeview);
                        }
                    }
                }
            }
        }
        // Reports the first missing child by its package:id/entry resource name rather than its
        // integer ID.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
