/*
 * Wraps the grid_theme_item layout, whose root is a CoordinatorLayout, and exposes its card,
 * image, downloads text and bubble container as typed fields. The inflate methods inflate the
 * layout and delegate to bind, which looks up the four children by id and builds the instance
 * through the private constructor.
 */
package com.zenveza.gmanrainy.emuithemestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.card.MaterialCardView;
import com.zenveza.gmanrainy.emuithemestore.R;

public final class GridThemeItemBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot. The trailing underscore keeps it apart from the public
   * rootView field, and both end up referring to the same object.
   */
  @NonNull
  private final CoordinatorLayout rootView_;

  @NonNull
  public final LinearLayout bubblesLinearLayout;

  @NonNull
  public final MaterialCardView cardView;

  /**
   * Public alias of the root, filled from the same cast in bind, so callers can reach it either
   * here or through getRoot.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final  SimpleDraweeView simpleDraweeView;

  @NonNull
  public final TextView themeDownloadsTextView;

  private GridThemeItemBinding(@NonNull CoordinatorLayout rootView_,
      @NonNull LinearLayout bubblesLinearLayout, @NonNull MaterialCardView cardView,
      @NonNull CoordinatorLayout rootView, @NonNull SimpleDraweeView simpleDraweeView,
      @NonNull TextView themeDownloadsTextView) {
    this.rootView_ = rootView_;
    this.bubblesLinearLayout = bubblesLinearLayout;
    this.cardView = cardView;
    this.rootView = rootView;
    this.simpleDraweeView = simpleDraweeView;
    this.themeDownloadsTextView = themeDownloadsTextView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static GridThemeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridThemeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the root itself is returned. At this point a non-null
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.grid_theme_item, parent, false);
    // Requires a non-null parent when true, because the root is added to it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridThemeItemBinding bind(@NonNull View rootView) {
    int id;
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

      // The root is also exposed as a named field, so it is cast rather than looked up. A root
      // that is not a CoordinatorLayout fails here with ClassCastException before the remaining
      // lookups run.
      CoordinatorLayout root = (CoordinatorLayout) rootView;

      id = R.id.simpleDraweeView;
      SimpleDraweeView simpleDraweeView = ViewBindings.findChildViewById(rootView, id);
      if (simpleDraweeView == null) {
        break missingId;
      }

      id = R.id.themeDownloadsTextView;
      TextView themeDownloadsTextView = ViewBindings.findChildViewById(rootView, id);
      if (themeDownloadsTextView == null) {
        break missingId;
      }

      return new GridThemeItemBinding((CoordinatorLayout) rootView, bubblesLinearLayout, cardView,
          root, simpleDraweeView, themeDownloadsTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
