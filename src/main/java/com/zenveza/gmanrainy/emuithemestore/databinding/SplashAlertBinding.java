/*
 * Binds the splash_alert layout, a ConstraintLayout root with nine required child views. These are
 * two image containers, a LinearLayout, an ImageView, a loading-message TextView, a separator, a
 * Fresco SimpleDraweeView, a Lottie animation view and a second TextView. Callers get an instance
 * from inflate, which builds the tree and delegates to bind, or from bind on a tree they already
 * have. bind resolves the children one by one in declaration order and builds the binding only
 * when all nine are found; otherwise it throws a NullPointerException naming the first missing ID.
 */
package com.zenveza.gmanrainy.emuithemestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenveza.gmanrainy.emuithemestore.R;

public final class SplashAlertBinding implements ViewBinding {
    public final LinearLayout imageLinearLayout;
    public final ImageView imageView3;
    public final ConstraintLayout imagesContainer;
    public final LinearLayout linearLayout6;
    public final TextView loadingMessageTextview;
    /**
     * Private and exposed only through getRoot, which returns it typed as ConstraintLayout.
     */
    private final ConstraintLayout rootView;
    /**
     * Typed as plain View because its lookup result is stored without a cast, so any view class
     * carrying the separator ID is accepted.
     */
    public final View separator;
    public final SimpleDraweeView splashImageview;
    public final LottieAnimationView splashLottieanimationview;
    public final TextView textView19;

    private SplashAlertBinding(ConstraintLayout rootView, LinearLayout imageLinearLayout, ImageView imageView3, ConstraintLayout imagesContainer, LinearLayout linearLayout6, TextView loadingMessageTextview, View separator, SimpleDraweeView splashImageview, LottieAnimationView splashLottieanimationview, TextView textView19) {
        this.rootView = rootView;
        this.imageLinearLayout = imageLinearLayout;
        this.imageView3 = imageView3;
        this.imagesContainer = imagesContainer;
        this.linearLayout6 = linearLayout6;
        this.loadingMessageTextview = loadingMessageTextview;
        this.separator = separator;
        this.splashImageview = splashImageview;
        this.splashLottieanimationview = splashLottieanimationview;
        this.textView19 = textView19;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static SplashAlertBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated with attachToRoot false even when attaching and is then added with
     * addView if requested. This keeps the inflater's return value the layout root rather than the
     * parent, so bind receives the right view. attachToParent true with a null parent throws at
     * addView.
     */
    public static SplashAlertBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.splash_alert, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SplashAlertBinding bind(View rootView) {
        // Set on exactly one failing branch. Every path that finds all nine views returns early,
        // so the code after the nested block runs only when a lookup failed.
        int missingId;
        // Lookups run in a fixed order and stop at the first null. With imageView3 and textView19
        // both absent, imageView3 is the ID reported.
        LinearLayout imageLinearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.imageLinearLayout);
        if (imageLinearLayout == null) {
            missingId = R.id.imageLinearLayout;
        } else {
            ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imageView3);
            if (imageView3 == null) {
                missingId = R.id.imageView3;
            } else {
                ConstraintLayout imagesContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.imagesContainer);
                if (imagesContainer == null) {
                    missingId = R.id.imagesContainer;
                } else {
                    LinearLayout linearLayout6 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.linearLayout6);
                    if (linearLayout6 == null) {
                        missingId = R.id.linearLayout6;
                    } else {
                        TextView loadingMessageTextview = (TextView) ViewBindings.findChildViewById(rootView, R.id.loading_message_textview);
                        if (loadingMessageTextview == null) {
                            missingId = R.id.loading_message_textview;
                        } else {
                            View separator = ViewBindings.findChildViewById(rootView, R.id.separator);
                            if (separator == null) {
                                missingId = R.id.separator;
                            } else {
                                SimpleDraweeView splashImageview = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, R.id.splash_imageview);
                                if (splashImageview == null) {
                                    missingId = R.id.splash_imageview;
                                } else {
                                    LottieAnimationView splashLottieanimationview = (LottieAnimationView) ViewBindings.findChildViewById(rootView, R.id.splash_lottieanimationview);
                                    if (splashLottieanimationview == null) {
                                        missingId = R.id.splash_lottieanimationview;
                                    } else {
                                        TextView textView19 = (TextView) ViewBindings.findChildViewById(rootView, R.id.textView19);
                                        if (textView19 == null) {
                                            missingId = R.id.textView19;
                                        } else {
                                            // The root is cast only after all children are found.
                                            // A root that is not a ConstraintLayout throws
                                            // ClassCastException here instead of the missing-view
                                            // exception.
                                            return new SplashAlertBinding((ConstraintLayout) rootView, imageLinearLayout, imageView3, imagesContainer, linearLayout6, loadingMessageTextview, separator, splashImageview, splashLottieanimationview, textView19);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName yields a package:id/entry string, for example one ending in
        // id/splash_imageview when that view is absent, so the message names the view.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
