/*
 * Binds the theme item carousel layout, a ConstraintLayout root with five required children, to
 * typed final fields. inflate inflates the layout and can add it to a parent, then bind resolves
 * the children by ID in a fixed order. The first absent child ends binding with a
 * NullPointerException naming its resource. Otherwise all fields are set once in the private
 * constructor.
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

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.zenveza.gmanrainy.emuithemestore.R;
import com.zenveza.gmanrainy.emuithemestore.views.NestedScrollableHost;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

public final class FeedThemeItemCarouselBinding implements ViewBinding {
  /**
   * Kept private, so callers reach the root only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView backgroundShapeableImageView;

  @NonNull
  public final DiscreteScrollView discretescrollview;

  @NonNull
  public final TextView label;

  @NonNull
  public final MaterialCardView materialCardView3;

  @NonNull
  public final NestedScrollableHost nestedScrollableHost;

  private FeedThemeItemCarouselBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView backgroundShapeableImageView,
      @NonNull DiscreteScrollView discretescrollview, @NonNull TextView label,
      @NonNull MaterialCardView materialCardView3, @NonNull NestedScrollableHost nestedScrollableHost) {
    this.rootView = rootView;
    this.backgroundShapeableImageView = backgroundShapeableImageView;
    this.discretescrollview = discretescrollview;
    this.label = label;
    this.materialCardView3 = materialCardView3;
    this.nestedScrollableHost = nestedScrollableHost;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedThemeItemCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout_ attributes are not turned into layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedThemeItemCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout root, which bind must
    // receive. Attaching afterwards keeps that, and needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.feed_theme_item_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedThemeItemCarouselBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so a break leaves it on the view that failed. If
    // backgroundShapeableImageView and discretescrollview are found but label is not, the message
    // names label and the card and host are never searched.
    missingId: {
      id = R.id.backgroundShapeableImageView;
      ShapeableImageView backgroundShapeableImageView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundShapeableImageView == null) {
        break missingId;
      }

      id = R.id.discretescrollview;
      DiscreteScrollView discretescrollview = ViewBindings.findChildViewById(rootView, id);
      if (discretescrollview == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.materialCardView3;
      MaterialCardView materialCardView3 = ViewBindings.findChildViewById(rootView, id);
      if (materialCardView3 == null) {
        break missingId;
      }

      id = R.id.nestedScrollableHost;
      NestedScrollableHost nestedScrollableHost = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollableHost == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The ConstraintLayout cast throws
      // ClassCastException for any other root type.
      return new FeedThemeItemCarouselBinding((ConstraintLayout) rootView,
          backgroundShapeableImageView, discretescrollview, label, materialCardView3,
          nestedScrollableHost);
    }
    // For example "com.zenveza.gmanrainy.emuithemestore:id/materialCardView3" when that card is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
