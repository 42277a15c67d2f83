/*
 * Wraps the tag_view_layout view tree so callers reach its counter chip, name text and image view
 * through typed fields instead of repeated lookups. Both inflate overloads end in bind, which
 * finds the three children under the root and builds the instance only when all three are present.
 * The fields are final and set once, so a binding stays tied to the one view tree it was bound to.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.chip.Chip;
import com.zenveza.gmanrainy.emuithemestore.R;

public final class TagViewLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Chip counterChip;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final SimpleDraweeView simpleDraweeView;

  private TagViewLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull Chip counterChip,
      @NonNull TextView nameTextView, @NonNull SimpleDraweeView simpleDraweeView) {
    this.rootView = rootView;
    this.counterChip = counterChip;
    this.nameTextView = nameTextView;
    this.simpleDraweeView = simpleDraweeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TagViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the inflater no container to take layout params from, and the result is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TagViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attaching is
    // done separately below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.tag_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagViewLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Children are looked up in a fixed order and the first null one ends the block; e.g. if
    // counterChip is found but nameTextView is not, id holds R.id.nameTextView when the exception
    // is thrown.
    missingId: {
      id = R.id.counterChip;
      Chip counterChip = ViewBindings.findChildViewById(rootView, id);
      if (counterChip == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.simpleDraweeView;
      SimpleDraweeView simpleDraweeView = ViewBindings.findChildViewById(rootView, id);
      if (simpleDraweeView == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; any other root type fails
      // here with a ClassCastException.
      return new TagViewLayoutBinding((ConstraintLayout) rootView, counterChip, nameTextView,
          simpleDraweeView);
    }
    // Turns the numeric id into its resource name so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
