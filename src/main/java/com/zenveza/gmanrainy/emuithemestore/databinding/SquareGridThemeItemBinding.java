/*
 * Binds the square_grid_theme_item layout: a CoordinatorLayout root containing a MaterialCardView,
 * a SimpleDraweeView, a LinearLayout of bubbles and a downloads TextView. inflate creates the tree
 * and hands it to bind, which finds the four children by ID and throws on the first missing one.
 * The root view is stored twice: in the private root field returned by getRoot and in the public
 * rootView field, so both refer to the same object.
 */
package com.zenveza.gmanrainy.emuithemestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.card.MaterialCardView;
import com.zenveza.gmanrainy.emuithemestore.R;

public final class SquareGridThemeItemBinding implements ViewBinding {
    public final LinearLayout bubblesLinearLayout;
    public final MaterialCardView cardView;
    /**
     * Backs getRoot. The public rootView field below refers to this same view, not to a child.
     */
    private final CoordinatorLayout root;
    /**
     * Set from the same cast root as the private field, so binding.rootView == binding.getRoot()
     * holds for every instance made by bind.
     */
    public final CoordinatorLayout rootView;
    public final SimpleDraweeView simpleDraweeView;
    public final TextView themeDownloadsTextView;

    private SquareGridThemeItemBinding(CoordinatorLayout root, LinearLayout bubblesLinearLayout, MaterialCardView cardView, CoordinatorLayout rootView, SimpleDraweeView simpleDraweeView, TextView themeDownloadsTextView) {
        this.root = root;
        this.bubblesLinearLayout = bubblesLinearLayout;
        this.cardView = cardView;
        this.rootView = rootView;
        this.simpleDraweeView = simpleDraweeView;
        this.themeDownloadsTextView = themeDownloadsTextView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public CoordinatorLayout getRoot() {
        return this.root;
    }

    public static SquareGridThemeItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SquareGridThemeItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.square_grid_theme_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SquareGridThemeItemBinding bind(View rootView) {
        int missingId;
        LinearLayout bubblesLinearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.bubblesLinearLayout);
        if (bubblesLinearLayout == null) {
            missingId = R.id.bubblesLinearLayout;
        } else {
            MaterialCardView cardView = (MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.cardView);
            if (cardView == null) {
                missingId = R.id.cardView;
            } else {
                // The root fills the rootView slot itself, so it is taken by a cast instead of a
                // child lookup. A non-CoordinatorLayout root throws ClassCastException here, after
                // the bubbles and card lookups succeed and before the image is searched.
                CoordinatorLayout root = (CoordinatorLayout) rootView;
                SimpleDraweeView simpleDraweeView = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, R.id.simpleDraweeView);
                if (simpleDraweeView == null) {
                    missingId = R.id.simpleDraweeView;
                } else {
                    TextView themeDownloadsTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.themeDownloadsTextView);
                    if (themeDownloadsTextView == null) {
                        missingId = R.id.themeDownloadsTextView;
                    } else {
                        // root is passed twice, filling both the getRoot field and the public
                        // rootView field.
                        return new SquareGridThemeItemBinding(root, bubblesLinearLayout, cardView, root, simpleDraweeView, themeDownloadsTextView);
                    }
                }
            }
        }
        // getResourceName gives the missing view's package:id/entry name, so the exception
        // identifies which of the four children was absent.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
