/*
 * Binds the app_rating_layout layout, whose root is a MaterialCardView holding a
 * LottieAnimationView, a MaterialTextView and two MaterialButtons. inflate creates the tree, and
 * bind resolves lottie_animation_view, materialTextView3, rate_app_material_button and
 * remind_later_material_button in that order. A complete set yields the binding through the
 * private constructor. The first missing ID ends the search with a NullPointerException carrying
 * that ID's resource name.
 */
package com.zenveza.gmanrainy.emuithemestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.zenveza.gmanrainy.emuithemestore.R;

public final class AppRatingLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot, typed as MaterialCardView rather than plain View.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final MaterialTextView materialTextView3;

  @NonNull
  public final MaterialButton rateAppMaterialButton;

  @NonNull
  public final MaterialButton remindLaterMaterialButton;

  private AppRatingLayoutBinding(@NonNull MaterialCardView rootView,
      @NonNull LottieAnimationView lottieAnimationView,
      @NonNull MaterialTextView materialTextView3,
      @NonNull MaterialButton rateAppMaterialButton,
      @NonNull MaterialButton remindLaterMaterialButton) {
    this.rootView = rootView;
    this.lottieAnimationView = lottieAnimationView;
    this.materialTextView3 = materialTextView3;
    this.rateAppMaterialButton = rateAppMaterialButton;
    this.remindLaterMaterialButton = remindLaterMaterialButton;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AppRatingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppRatingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; addView below attaches it when attachToParent
    // is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.app_rating_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppRatingLayoutBinding bind(@NonNull View rootView) {
    // Set before each lookup so that a break leaves it pointing at the absent view.
    int id;
    missingId: {
      id = R.id.lottie_animation_view;
      LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = R.id.materialTextView3;
      MaterialTextView materialTextView3 = ViewBindings.findChildViewById(rootView, id);
      if (materialTextView3 == null) {
        break missingId;
      }

      id = R.id.rate_app_material_button;
      MaterialButton rateAppMaterialButton = ViewBindings.findChildViewById(rootView, id);
      if (rateAppMaterialButton == null) {
        break missingId;
      }

      id = R.id.remind_later_material_button;
      MaterialButton remindLaterMaterialButton = ViewBindings.findChildViewById(rootView, id);
      if (remindLaterMaterialButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the tree's root is not a MaterialCardView.
      return new AppRatingLayoutBinding((MaterialCardView) rootView, lottieAnimationView,
          materialTextView3, rateAppMaterialButton, remindLaterMaterialButton);
    }
    // For example, if only remind_later_material_button is missing, the first three lookups
    // succeed, the fourth breaks, and this names that button's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
