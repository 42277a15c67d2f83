/*
 * Binds the stack_shapeable_simpledraweeview layout: a ConstraintLayout root holding three
 * MaterialCardView cards (back, middle, top), each paired with a SimpleDraweeView, plus a title
 * TextView. inflate builds the tree and passes it to bind. bind looks up those seven children in
 * order and builds the binding only when every one is present. The public linearlayout field is
 * the root itself, so getRoot and linearlayout return the same ConstraintLayout.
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

public final class StackShapeableSimpledraweeviewBinding implements ViewBinding {
    public final MaterialCardView backCardview;
    public final SimpleDraweeView backSimpledraweeview;
    /**
     * Same object as rootView. No separate linearlayout lookup is made, so it never refers to a
     * child.
     */
    public final ConstraintLayout linearlayout;
    public final MaterialCardView middleCardview;
    public final SimpleDraweeView middleSimpledraweeview;
    /**
     * Private and reached through getRoot, typed as ConstraintLayout.
     */
    private final ConstraintLayout rootView;
    public final TextView title;
    public final MaterialCardView topCardview;
    public final SimpleDraweeView topSimpledraweeview;

    private StackShapeableSimpledraweeviewBinding(ConstraintLayout rootView, MaterialCardView backCardview, SimpleDraweeView backSimpledraweeview, ConstraintLayout linearlayout, MaterialCardView middleCardview, SimpleDraweeView middleSimpledraweeview, TextView title, MaterialCardView topCardview, SimpleDraweeView topSimpledraweeview) {
        this.rootView = rootView;
        this.backCardview = backCardview;
        this.backSimpledraweeview = backSimpledraweeview;
        this.linearlayout = linearlayout;
        this.middleCardview = middleCardview;
        this.middleSimpledraweeview = middleSimpledraweeview;
        this.title = title;
        this.topCardview = topCardview;
        this.topSimpledraweeview = topSimpledraweeview;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static StackShapeableSimpledraweeviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot stays false so the inflater returns this layout's root, which bind needs to
     * cast. When attachToParent is true, parent must be non-null for addView.
     */
    public static StackShapeableSimpledraweeviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.stack_shapeable_simpledraweeview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static StackShapeableSimpledraweeviewBinding bind(View rootView) {
        // Holds the ID of the first failed lookup. Checks run back card, back image, middle card,
        // middle image, title, top card, top image, so with both the middle and top images absent
        // the middle image is reported.
        int missingId;
        MaterialCardView backCardview = (MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.back_cardview);
        if (backCardview == null) {
            missingId = R.id.back_cardview;
        } else {
            SimpleDraweeView backSimpledraweeview = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, R.id.back_simpledraweeview);
            if (backSimpledraweeview == null) {
                missingId = R.id.back_simpledraweeview;
            } else {
                // Cast from the root instead of found by ID. A root of another type throws
                // ClassCastException here, after the back card and back image lookups have
                // succeeded.
                ConstraintLayout linearlayout = (ConstraintLayout) rootView;
                MaterialCardView middleCardview = (MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.middle_cardview);
                if (middleCardview == null) {
                    missingId = R.id.middle_cardview;
                } else {
                    SimpleDraweeView middleSimpledraweeview = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, R.id.middle_simpledraweeview);
                    if (middleSimpledraweeview == null) {
                        missingId = R.id.middle_simpledraweeview;
                    } else {
                        TextView title = (TextView) ViewBindings.findChildViewById(rootView, R.id.title);
                        if (title == null) {
                            missingId = R.id.title;
                        } else {
                            MaterialCardView topCardview = (MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.top_cardview);
                            if (topCardview == null) {
                                missingId = R.id.top_cardview;
                            } else {
                                SimpleDraweeView topSimpledraweeview = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, R.id.top_simpledraweeview);
                                if (topSimpledraweeview == null) {
                                    missingId = R.id.top_simpledraweeview;
                                } else {
                                    // linearlayout is passed both as the root and as the
                                    // linearlayout field, which is why the two are identical.
                                    return new StackShapeableSimpledraweeviewBinding(linearlayout, backCardview, backSimpledraweeview, linearlayout, middleCardview, middleSimpledraweeview, title, topCardview, topSimpledraweeview);
                                }
                            }
                        }
                    }
                }
            }
        }
        // The ID becomes a package:id/entry name so the exception names the first missing card,
        // image or title.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
