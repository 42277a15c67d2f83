/*
 * Binds the splash_view layout: a ConstraintLayout root with five required children, namely an
 * ImageView, a loading-message TextView, a separator, a SimpleDraweeView and a second TextView.
 * inflate builds the tree and passes it to bind. bind resolves each child by ID in order and
 * constructs the binding only when all are present, so its public fields are never null. It uses
 * the same ID constants as the splash alert binding for four of those children but
 * splash_simpledraweeview for its image.
 */
package com.zenveza.gmanrainy.emuithemestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenveza.gmanrainy.emuithemestore.R;

public final class SplashViewBinding implements ViewBinding {
    public final ImageView imageView3;
    public final TextView loadingMessageTextview;
    private final ConstraintLayout rootView;
    /**
     * A plain View with no cast on lookup, since nothing view-specific is needed from the
     * separator.
     */
    public final View separator;
    public final SimpleDraweeView splashSimpledraweeview;
    public final TextView textView19;

    private SplashViewBinding(ConstraintLayout rootView, ImageView imageView3, TextView loadingMessageTextview, View separator, SimpleDraweeView splashSimpledraweeview, TextView textView19) {
        this.rootView = rootView;
        this.imageView3 = imageView3;
        this.loadingMessageTextview = loadingMessageTextview;
        this.separator = separator;
        this.splashSimpledraweeview = splashSimpledraweeview;
        this.textView19 = textView19;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static SplashViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is kept false so the inflater returns the splash root itself for bind.
     * Attaching is done by addView and needs a non-null parent.
     */
    public static SplashViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.splash_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SplashViewBinding bind(View rootView) {
        // Holds the ID of the first absent child. Reaching the code after the nested checks means
        // one lookup returned null, and later IDs were never checked.
        int missingId;
        ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imageView3);
        if (imageView3 == null) {
            missingId = R.id.imageView3;
        } else {
            TextView loadingMessageTextview = (TextView) ViewBindings.findChildViewById(rootView, R.id.loading_message_textview);
            if (loadingMessageTextview == null) {
                missingId = R.id.loading_message_textview;
            } else {
                View separator = ViewBindings.findChildViewById(rootView, R.id.separator);
                if (separator == null) {
                    missingId = R.id.separator;
                } else {
                    SimpleDraweeView splashSimpledraweeview = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, R.id.splash_simpledraweeview);
                    if (splashSimpledraweeview == null) {
                        missingId = R.id.splash_simpledraweeview;
                    } else {
                        TextView textView19 = (TextView) ViewBindings.findChildViewById(rootView, R.id.textView19);
                        if (textView19 == null) {
                            missingId = R.id.textView19;
                        } else {
                            // The root cast happens last. A root of another type throws
                            // ClassCastException even though every child was found.
                            return new SplashViewBinding((ConstraintLayout) rootView, imageView3, loadingMessageTextview, separator, splashSimpledraweeview, textView19);
                        }
                    }
                }
            }
        }
        // The message carries the resource name in package:id/entry form, e.g. one ending in
        // id/textView19 if only that view is absent.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
