/*
 * Binds the top_live_wallpaper_grid_item layout, exposing a card view, a linear layout, a name
 * text view and a SimpleDraweeView under a ConstraintLayout root. Both inflate overloads inflate
 * the root detached and pass it to bind. bind searches for the four children in a fixed order; it
 * builds the holder only when every one is found and otherwise throws naming the first absent ID.
 * References are final, so a binding always points at the tree it was created from.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.card.MaterialCardView;
import com.zenveza.gmanrainy.emuithemestore.R;

public final class TopLiveWallpaperGridItemBinding implements ViewBinding {
  /**
   * Private; getRoot is the only access and returns it as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bubblesLinearLayout;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final TextView liveWallpaperNameTextView;

  @NonNull
  public final SimpleDraweeView simpleDraweeView;

  private TopLiveWallpaperGridItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bubblesLinearLayout, @NonNull MaterialCardView cardView,
      @NonNull TextView liveWallpaperNameTextView, @NonNull SimpleDraweeView simpleDraweeView) {
    this.rootView = rootView;
    this.bubblesLinearLayout = bubblesLinearLayout;
    this.cardView = cardView;
    this.liveWallpaperNameTextView = liveWallpaperNameTextView;
    this.simpleDraweeView = simpleDraweeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopLiveWallpaperGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the caller decides where getRoot goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopLiveWallpaperGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means bind sees the item's own root. When attachToParent is true the root is
    // added afterwards, so parent must not be null then.
    View root = inflater.inflate(R.layout.top_live_wallpaper_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopLiveWallpaperGridItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is set before each lookup, so a break leaves it naming the failing view. For example, if
    // cardView exists but liveWallpaperNameTextView does not, the message names
    // liveWallpaperNameTextView and simpleDraweeView is never searched.
    missingId: {
      id = R.id.bubblesLinearLayout;
      LinearLayout bubblesLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (bubblesLinearLayout == null) {
        break missingId;
      }

      id = R.id.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.liveWallpaperNameTextView;
      TextView liveWallpaperNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (liveWallpaperNameTextView == null) {
        break missingId;
      }

      id = R.id.simpleDraweeView;
      SimpleDraweeView simpleDraweeView = ViewBindings.findChildViewById(rootView, id);
      if (simpleDraweeView == null) {
        break missingId;
      }

      // The cast runs after all lookups, so a root of the wrong type throws ClassCastException
      // rather than the missing-view error.
      return new TopLiveWallpaperGridItemBinding((ConstraintLayout) rootView, bubblesLinearLayout,
          cardView, liveWallpaperNameTextView, simpleDraweeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
