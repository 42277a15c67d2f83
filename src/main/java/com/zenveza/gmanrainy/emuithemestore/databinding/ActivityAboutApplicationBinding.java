/*
 * Binds the about-application layout, whose root is a ConstraintLayout. Both inflate overloads
 * build the view tree and hand it to bind. bind finds four required children by id and stores them
 * in final fields for direct access. If a child is missing or the root is of another type, bind
 * fails, so a layout edit that drops or renames one of these ids surfaces as an exception on the
 * first inflation.
 */
package com.zenveza.gmanrainy.emuithemestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.zenveza.gmanrainy.emuithemestore.R;

public final class ActivityAboutApplicationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView currentVersionTextView;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final Button privacyPolicyButton;

  @NonNull
  public final TextView textView9;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ActivityAboutApplicationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView currentVersionTextView, @NonNull LottieAnimationView lottieAnimationView,
      @NonNull Button privacyPolicyButton, @NonNull TextView textView9) {
    this.rootView = rootView;
    this.currentVersionTextView = currentVersionTextView;
    this.lottieAnimationView = lottieAnimationView;
    this.privacyPolicyButton = privacyPolicyButton;
    this.textView9 = textView9;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutApplicationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root receives no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches the root by hand below. When attachToParent
    // is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_about_application, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutApplicationBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to report its id.
    int id;
    missingId: {
      id = R.id.currentVersionTextView;
      TextView currentVersionTextView = ViewBindings.findChildViewById(rootView, id);
      if (currentVersionTextView == null) {
        break missingId;
      }

      // The resource id is snake_case while the field is camelCase. bind looks views up by id, so
      // renaming only the field has no effect on the lookup.
      id = R.id.lottie_animation_view;
      LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = R.id.privacyPolicyButton;
      Button privacyPolicyButton = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyButton == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a ConstraintLayout, even when
      // all four children were found.
      return new ActivityAboutApplicationBinding((ConstraintLayout) rootView,
          currentVersionTextView, lottieAnimationView, privacyPolicyButton, textView9);
    }
    // getResourceName returns the full package:type/entry name of whichever id was assigned last,
    // which is the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
