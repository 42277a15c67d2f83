/*
 * Binds the top_info_layout layout: an error text view and a LottieAnimationView under a
 * ConstraintLayout root, which is also exposed as infoLayout. inflate always hands the detached
 * root to bind. bind looks up the two children, reuses the root for infoLayout, and throws with
 * the first absent ID.
 */
package com.zenveza.gmanrainy.emuithemestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.zenveza.gmanrainy.emuithemestore.R;

public final class TopInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView errorMessageTextview;

  /**
   * The same object as the root, not a separate child, so changes to it affect the whole layout.
   */
  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  private TopInfoLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView errorMessageTextview, @NonNull ConstraintLayout infoLayout,
      @NonNull LottieAnimationView lottieAnimationView) {
    this.rootView = rootView;
    this.errorMessageTextview = errorMessageTextview;
    this.infoLayout = infoLayout;
    this.lottieAnimationView = lottieAnimationView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind gets the layout root. Attaching is done afterwards and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.top_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopInfoLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id holds the ID searched last, so after a break the message names either the error text view
    // or the animation view, whichever was missing first.
    missingId: {
      id = R.id.error_message_textview;
      TextView errorMessageTextview = ViewBindings.findChildViewById(rootView, id);
      if (errorMessageTextview == null) {
        break missingId;
      }

      // No lookup is needed because infoLayout is the root itself and cannot be missing, but the
      // cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout infoLayout = (ConstraintLayout) rootView;

      id = R.id.lottie_animation_view;
      LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      return new TopInfoLayoutBinding((ConstraintLayout) rootView, errorMessageTextview, infoLayout,
          lottieAnimationView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
