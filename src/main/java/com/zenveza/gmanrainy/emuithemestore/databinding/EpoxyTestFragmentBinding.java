/*
 * Holds typed references to the views of the epoxy_test_fragment layout under a ConstraintLayout
 * root: an EpoxyRecyclerView, a Lottie animation view, and an error area with its message text.
 * The inflate overloads inflate that layout and pass the result to bind, which finds the four
 * children by ID and throws if any is absent. The root doubles as searchConstraintLayout, so that
 * field and getRoot return the same view.
 */
package com.zenveza.gmanrainy.emuithemestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.airbnb.lottie.LottieAnimationView;
import com.zenveza.gmanrainy.emuithemestore.R;

public final class EpoxyTestFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EpoxyRecyclerView epoxyRecyclerView;

  @NonNull
  public final LinearLayout errorLinearlayout;

  @NonNull
  public final TextView errorMessageTextview;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  /**
   * Same object as rootView: bind assigns the root to it instead of looking it up.
   */
  @NonNull
  public final ConstraintLayout searchConstraintLayout;

  private EpoxyTestFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull EpoxyRecyclerView epoxyRecyclerView, @NonNull LinearLayout errorLinearlayout,
      @NonNull TextView errorMessageTextview, @NonNull LottieAnimationView lottieAnimationView,
      @NonNull ConstraintLayout searchConstraintLayout) {
    this.rootView = rootView;
    this.epoxyRecyclerView = epoxyRecyclerView;
    this.errorLinearlayout = errorLinearlayout;
    this.errorMessageTextview = errorMessageTextview;
    this.lottieAnimationView = lottieAnimationView;
    this.searchConstraintLayout = searchConstraintLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpoxyTestFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpoxyTestFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false, so the parent only supplies layout params. Attaching
    // happens in the next step, and only if asked for.
    View root = inflater.inflate(R.layout.epoxy_test_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpoxyTestFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order. findChildViewById searches below rootView, not rootView itself,
    // which is why the root's own view is taken by a cast further down.
    missingId: {
      id = R.id.epoxy_recycler_view;
      EpoxyRecyclerView epoxyRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (epoxyRecyclerView == null) {
        break missingId;
      }

      id = R.id.error_linearlayout;
      LinearLayout errorLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLinearlayout == null) {
        break missingId;
      }

      id = R.id.error_message_textview;
      TextView errorMessageTextview = ViewBindings.findChildViewById(rootView, id);
      if (errorMessageTextview == null) {
        break missingId;
      }

      id = R.id.lottie_animation_view;
      LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, even after all
      // four lookups have passed.
      ConstraintLayout searchConstraintLayout = (ConstraintLayout) rootView;

      return new EpoxyTestFragmentBinding((ConstraintLayout) rootView, epoxyRecyclerView,
          errorLinearlayout, errorMessageTextview, lottieAnimationView, searchConstraintLayout);
    }
    // Reached only through a break, with id naming the first child not found. For example, a
    // missing error text view is reported by the resource name of R.id.error_message_textview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
