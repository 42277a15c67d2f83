/*
 * Binds the views of the blurred_splash_dialog layout to typed, final fields, so callers can reach
 * them without looking them up again. Either inflate overload creates the layout and passes its
 * root to bind. bind looks up each of the eight child views by id in a fixed order and builds the
 * binding only when all of them are present. The first id that finds nothing ends the search and
 * is named in a NullPointerException, so a layout that loses or renames one of these ids fails
 * when it is bound, not later when the view is used.
 */
package com.zenveza.gmanrainy.emuithemestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenveza.gmanrainy.emuithemestore.R;

/**
 * Every reference is set once in the constructor and, because only bind calls that constructor
 * after all lookups succeed, none of them is null.
 */
public final class BlurredSplashDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ConstraintLayout imagesContainer;

  @NonNull
  public final LinearLayout linearLayout6;

  @NonNull
  public final TextView loadingMessageTextview;

  @NonNull
  public final View separator;

  @NonNull
  public final SimpleDraweeView splashImageview;

  @NonNull
  public final LottieAnimationView splashLottieanimationview;

  @NonNull
  public final TextView textView19;

  private BlurredSplashDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView3, @NonNull ConstraintLayout imagesContainer,
      @NonNull LinearLayout linearLayout6, @NonNull TextView loadingMessageTextview,
      @NonNull View separator, @NonNull SimpleDraweeView splashImageview,
      @NonNull LottieAnimationView splashLottieanimationview, @NonNull TextView textView19) {
    this.rootView = rootView;
    this.imageView3 = imageView3;
    this.imagesContainer = imagesContainer;
    this.linearLayout6 = linearLayout6;
    this.loadingMessageTextview = loadingMessageTextview;
    this.separator = separator;
    this.splashImageview = splashImageview;
    this.splashLottieanimationview = splashLottieanimationview;
    this.textView19 = textView19;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view cast in bind, the layout's top-level ConstraintLayout, which is the view a
    // dialog or container should show.
    return rootView;
  }

  @NonNull
  public static BlurredSplashDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlurredSplashDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only lets the inflater build layout params for the root, and the
    // caller's flag decides whether it is added; with attachToParent true, parent must be non-null
    // because the next step adds the root to it.
    View root = inflater.inflate(R.layout.blurred_splash_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlurredSplashDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block sends every failed lookup straight to the error path while id still holds
    // the id being searched for; e.g. if imageView3 is found but imagesContainer is not, id is
    // R.id.imagesContainer when the block exits.
    missingId: {
      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imagesContainer;
      ConstraintLayout imagesContainer = ViewBindings.findChildViewById(rootView, id);
      if (imagesContainer == null) {
        break missingId;
      }

      id = R.id.linearLayout6;
      LinearLayout linearLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout6 == null) {
        break missingId;
      }

      id = R.id.loading_message_textview;
      TextView loadingMessageTextview = ViewBindings.findChildViewById(rootView, id);
      if (loadingMessageTextview == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.splash_imageview;
      SimpleDraweeView splashImageview = ViewBindings.findChildViewById(rootView, id);
      if (splashImageview == null) {
        break missingId;
      }

      id = R.id.splash_lottieanimationview;
      LottieAnimationView splashLottieanimationview = ViewBindings.findChildViewById(rootView, id);
      if (splashLottieanimationview == null) {
        break missingId;
      }

      id = R.id.textView19;
      TextView textView19 = ViewBindings.findChildViewById(rootView, id);
      if (textView19 == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new BlurredSplashDialogBinding((ConstraintLayout) rootView, imageView3, imagesContainer,
          linearLayout6, loadingMessageTextview, separator, splashImageview,
          splashLottieanimationview, textView19);
    }
    // Reached only after a lookup returned null; getResourceName turns that id into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
