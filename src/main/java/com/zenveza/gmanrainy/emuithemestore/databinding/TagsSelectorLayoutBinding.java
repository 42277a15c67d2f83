/*
 * Binds the tags_selector_layout tree and exposes its apply button, ChipCloud, scroll view and
 * textView20 as typed final fields. Every inflate path goes through bind, which checks the four
 * children in declaration order. It either returns a binding with all of them set or throws with
 * the first absent id. getRoot returns the ConstraintLayout the children were found under.
 */
package com.zenveza.gmanrainy.emuithemestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.adroitandroid.chipcloud.ChipCloud;
import com.zenveza.gmanrainy.emuithemestore.R;

public final class TagsSelectorLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button applyButton;

  @NonNull
  public final ChipCloud chipCloud;

  @NonNull
  public final ScrollView chipScrollView;

  @NonNull
  public final TextView textView20;

  private TagsSelectorLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button applyButton, @NonNull ChipCloud chipCloud, @NonNull ScrollView chipScrollView,
      @NonNull TextView textView20) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.chipCloud = chipCloud;
    this.chipScrollView = chipScrollView;
    this.textView20 = textView20;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TagsSelectorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container and leaves the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TagsSelectorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params and the view is not added yet;
    // the manual addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.tags_selector_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagsSelectorLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step sets id before searching, so after a break id names the view that was just not
    // found; chipScrollView, for instance, is only checked once apply_button and chip_cloud have
    // resolved.
    missingId: {
      id = R.id.apply_button;
      Button applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.chip_cloud;
      ChipCloud chipCloud = ViewBindings.findChildViewById(rootView, id);
      if (chipCloud == null) {
        break missingId;
      }

      id = R.id.chipScrollView;
      ScrollView chipScrollView = ViewBindings.findChildViewById(rootView, id);
      if (chipScrollView == null) {
        break missingId;
      }

      id = R.id.textView20;
      TextView textView20 = ViewBindings.findChildViewById(rootView, id);
      if (textView20 == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout.
      return new TagsSelectorLayoutBinding((ConstraintLayout) rootView, applyButton, chipCloud,
          chipScrollView, textView20);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller of bind either gets every field non-null
    // or no binding at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
