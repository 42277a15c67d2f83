/*
 * Binds the loading_layout layout: a ConstraintLayout root containing a FrameLayout and a
 * LottieAnimationView. Either inflate overload ends in bind. bind finds both children in order and
 * returns a binding only when both exist; otherwise it throws NullPointerException with the
 * resource name of the first missing one.
 */
package com.zenveza.gmanrainy.emuithemestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.zenveza.gmanrainy.emuithemestore.R;

public final class LoadingLayoutBinding implements ViewBinding {
  /**
   * The root must be a ConstraintLayout because bind casts to it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameLayout3;

  @NonNull
  public final LottieAnimationView lottieAnimationView2;

  /**
   * Only bind constructs this class, and only after both lookups succeed.
   */
  private LoadingLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameLayout3, @NonNull LottieAnimationView lottieAnimationView2) {
    this.rootView = rootView;
    this.frameLayout3 = frameLayout3;
    this.lottieAnimationView2 = lottieAnimationView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root is what reaches bind; any attaching is done
    // explicitly below.
    View root = inflater.inflate(R.layout.loading_layout, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by ID.
    int id;
    // If frameLayout3 is absent, the break skips the lottieAnimationView2 lookup and id names
    // frameLayout3 in the error.
    missingId: {
      id = R.id.frameLayout3;
      FrameLayout frameLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout3 == null) {
        break missingId;
      }

      id = R.id.lottieAnimationView2;
      // Inference casts the found view to LottieAnimationView; a view of another class with this
      // ID throws ClassCastException.
      LottieAnimationView lottieAnimationView2 = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView2 == null) {
        break missingId;
      }

      return new LoadingLayoutBinding((ConstraintLayout) rootView, frameLayout3,
          lottieAnimationView2);
    }
    // Converts the failing ID into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
