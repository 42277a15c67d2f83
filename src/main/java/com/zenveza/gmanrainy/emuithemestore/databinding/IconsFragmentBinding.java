/*
 * Gives typed access to the icons screen layout: its list, error area, error text and animation
 * view. bind looks up four children by id in order and throws a NullPointerException naming the
 * first one that is absent. searchConstraintLayout needs no lookup because it is the root itself.
 * The inflate overloads load R.layout.icons_fragment and pass the result to bind.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.zenveza.gmanrainy.emuithemestore.R;

public final class IconsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView contentMainRecyclerview;

  @NonNull
  public final LinearLayout errorLinearlayout;

  @NonNull
  public final TextView errorMessageTextview;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  /**
   * Same object as rootView; bind assigns it from the root and does not search for it among the
   * children.
   */
  @NonNull
  public final ConstraintLayout searchConstraintLayout;

  private IconsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView contentMainRecyclerview, @NonNull LinearLayout errorLinearlayout,
      @NonNull TextView errorMessageTextview,
      @NonNull LottieAnimationView lottieAnimationView,
      @NonNull ConstraintLayout searchConstraintLayout) {
    this.rootView = rootView;
    this.contentMainRecyclerview = contentMainRecyclerview;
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
  public static IconsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is then added to it
   * after inflation; the inflation call itself never attaches.
   */
  @NonNull
  public static IconsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.icons_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IconsFragmentBinding bind(@NonNull View rootView) {
    // Leaves the labeled block with the id of the first missing view.
    int id;
    missingId: {
      // Checked in this order, so if several views are absent the message names the earliest, for
      // example content_main_recyclerview before lottie_animation_view.
      id = R.id.content_main_recyclerview;
      RecyclerView contentMainRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (contentMainRecyclerview == null) {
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

      // The root is reused here instead of looked up, so it can never be reported absent; if the
      // root is not a ConstraintLayout, this cast throws ClassCastException before the binding is
      // built.
      ConstraintLayout searchConstraintLayout = (ConstraintLayout) rootView;

      return new IconsFragmentBinding((ConstraintLayout) rootView, contentMainRecyclerview,
          errorLinearlayout, errorMessageTextview, lottieAnimationView, searchConstraintLayout);
    }
    // Reached only after a break, with id still holding the absent view's id, which
    // getResourceName turns into its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
