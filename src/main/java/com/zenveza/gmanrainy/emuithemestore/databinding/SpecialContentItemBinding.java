/*
 * Binds the special_content_item layout: a MaterialCardView root holding two SimpleDraweeView
 * images, one for the background and one for the top image. The inflate overloads build the view
 * tree and pass it to bind. bind looks up each image by ID in a fixed order and constructs the
 * binding only after both are found, so every public field is non-null on any instance.
 */
package com.zenveza.gmanrainy.emuithemestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.card.MaterialCardView;
import com.zenveza.gmanrainy.emuithemestore.R;

public final class SpecialContentItemBinding implements ViewBinding {
    public final SimpleDraweeView backgroundSimpleDraweeView;
    private final MaterialCardView rootView;
    public final SimpleDraweeView topImageSimpleDraweeView;

    private SpecialContentItemBinding(MaterialCardView rootView, SimpleDraweeView backgroundSimpleDraweeView, SimpleDraweeView topImageSimpleDraweeView) {
        this.rootView = rootView;
        this.backgroundSimpleDraweeView = backgroundSimpleDraweeView;
        this.topImageSimpleDraweeView = topImageSimpleDraweeView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public MaterialCardView getRoot() {
        return this.rootView;
    }

    public static SpecialContentItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with attachToRoot false keeps the return value the layout root rather than the
     * parent, so bind gets the card. A true attachToParent with a null parent fails at addView.
     */
    public static SpecialContentItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.special_content_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SpecialContentItemBinding bind(View rootView) {
        // Holds the ID of the first lookup that fails. The nested checks stop at that child, so
        // when both images are absent only background_simple_drawee_view is reported.
        int missingId;
        SimpleDraweeView backgroundSimpleDraweeView = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, R.id.background_simple_drawee_view);
        if (backgroundSimpleDraweeView == null) {
            missingId = R.id.background_simple_drawee_view;
        } else {
            SimpleDraweeView topImageSimpleDraweeView = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, R.id.top_image_simple_drawee_view);
            if (topImageSimpleDraweeView == null) {
                missingId = R.id.top_image_simple_drawee_view;
            } else {
                // The root is cast, not looked up. A root that is not a MaterialCardView throws
                // ClassCastException here, after both children have been found.
                return new SpecialContentItemBinding((MaterialCardView) rootView, backgroundSimpleDraweeView, topImageSimpleDraweeView);
            }
        }
        // getResourceName turns the integer ID into a package:id/entry string, so the exception
        // names the missing view rather than a number.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
