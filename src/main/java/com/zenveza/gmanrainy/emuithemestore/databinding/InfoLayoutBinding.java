/*
 * Binds the info card layout, whose root is a MaterialCardView, to fields for its error text and
 * animation view. bind checks error_message_textview, then takes the root as infoLayout, then
 * checks lottie_animation_view, and throws a NullPointerException naming the first absent id. The
 * inflate overloads load R.layout.info_layout and route the result through bind.
 */
package com.zenveza.gmanrainy.emuithemestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.zenveza.gmanrainy.emuithemestore.R;

public final class InfoLayoutBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView errorMessageTextview;

  /**
   * Refers to the same card as rootView, so changes made through either field affect one view.
   */
  @NonNull
  public final MaterialCardView infoLayout;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  private InfoLayoutBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView errorMessageTextview, @NonNull MaterialCardView infoLayout,
      @NonNull LottieAnimationView lottieAnimationView) {
    this.rootView = rootView;
    this.errorMessageTextview = errorMessageTextview;
    this.infoLayout = infoLayout;
    this.lottieAnimationView = lottieAnimationView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent lends layout params to the card; passing attachToParent true with a null
   * parent fails at addView.
   */
  @NonNull
  public static InfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoLayoutBinding bind(@NonNull View rootView) {
    // Leaves the labeled block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.error_message_textview;
      TextView errorMessageTextview = ViewBindings.findChildViewById(rootView, id);
      if (errorMessageTextview == null) {
        break missingId;
      }

      // The root cast sits between the two lookups, so a root that is not a MaterialCardView fails
      // with ClassCastException only after error_message_textview has been found.
      MaterialCardView infoLayout = (MaterialCardView) rootView;

      id = R.id.lottie_animation_view;
      LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      return new InfoLayoutBinding((MaterialCardView) rootView, errorMessageTextview, infoLayout,
          lottieAnimationView);
    }
    // Here id is always the last id assigned before the break; because infoLayout is never looked
    // up, its id can never appear in this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
