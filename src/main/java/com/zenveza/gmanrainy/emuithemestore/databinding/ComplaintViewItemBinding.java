/*
 * Binds the complaint_view_item layout: a ConstraintLayout root holding a card, a Fresco
 * SimpleDraweeView and a title text view. inflate builds the tree and passes it to bind. bind
 * finds the three children by id and throws a NullPointerException naming the first one missing.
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
import com.google.android.material.card.MaterialCardView;
import com.zenveza.gmanrainy.emuithemestore.R;

public final class ComplaintViewItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * R.id.cardView is also looked up by CardviewThemeItemV2Binding. Each binding searches only
   * beneath its own root, so sharing the id across layouts does not mix their views.
   */
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final SimpleDraweeView simpleDraweeView;

  @NonNull
  public final TextView themeTitleTextview;

  /**
   * Private, so every instance comes from bind with all three views already found.
   */
  private ComplaintViewItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardView, @NonNull SimpleDraweeView simpleDraweeView,
      @NonNull TextView themeTitleTextview) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.simpleDraweeView = simpleDraweeView;
    this.themeTitleTextview = themeTitleTextview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComplaintViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent, so the root's XML layout parameters are
    // not resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComplaintViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as this layout's root. A non-null parent only supplies layout
    // parameters before the optional explicit addView.
    View root = inflater.inflate(R.layout.complaint_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComplaintViewItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported below.
    int id;
    // Lookups run in the order cardView, simpleDraweeView, theme_title_textview, and only the
    // first missing one is reported.
    missingId: {
      id = R.id.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.simpleDraweeView;
      SimpleDraweeView simpleDraweeView = ViewBindings.findChildViewById(rootView, id);
      if (simpleDraweeView == null) {
        break missingId;
      }

      id = R.id.theme_title_textview;
      TextView themeTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (themeTitleTextview == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The root cast throws ClassCastException for a
      // non-ConstraintLayout root.
      return new ComplaintViewItemBinding((ConstraintLayout) rootView, cardView, simpleDraweeView,
          themeTitleTextview);
    }
    // Turns the failing numeric id into its package:id/name text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
