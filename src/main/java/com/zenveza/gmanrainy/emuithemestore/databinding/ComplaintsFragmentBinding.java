/*
 * Wraps an inflated complaints_fragment layout so callers reach its recycler view, animation view
 * and root without doing their own lookups. Both inflate overloads end in bind, which finds each
 * required child by id and then either builds the binding or throws a NullPointerException naming
 * the first missing view. The root ConstraintLayout is held twice, once as getRoot's result and
 * once as searchConstraintLayout.
 */
package com.zenveza.gmanrainy.emuithemestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.zenveza.gmanrainy.emuithemestore.R;

public final class ComplaintsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView contentMainRecyclerview;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final ConstraintLayout searchConstraintLayout;

  /**
   * Private, so an instance exists only after bind has found every view.
   */
  private ComplaintsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView contentMainRecyclerview, @NonNull LottieAnimationView lottieAnimationView,
      @NonNull ConstraintLayout searchConstraintLayout) {
    this.rootView = rootView;
    this.contentMainRecyclerview = contentMainRecyclerview;
    this.lottieAnimationView = lottieAnimationView;
    this.searchConstraintLayout = searchConstraintLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComplaintsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComplaintsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, while parent still supplies layout
    // parameters. Attaching is done explicitly below.
    View root = inflater.inflate(R.layout.complaints_fragment, parent, false);
    // If attachToParent is true and parent is null, this line throws a NullPointerException, so
    // callers that attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComplaintsFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the first missing view. The recycler
    // view is checked before the animation view.
    missingId: {
      id = R.id.content_main_recyclerview;
      RecyclerView contentMainRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (contentMainRecyclerview == null) {
        break missingId;
      }

      id = R.id.lottie_animation_view;
      LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      // No lookup is needed because this field is the root itself. The cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      ConstraintLayout searchConstraintLayout = (ConstraintLayout) rootView;

      return new ComplaintsFragmentBinding((ConstraintLayout) rootView, contentMainRecyclerview,
          lottieAnimationView, searchConstraintLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
