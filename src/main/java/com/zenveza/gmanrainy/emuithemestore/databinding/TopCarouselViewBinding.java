/*
 * Binds the top_carousel_view layout, exposing its card view, background linear layout,
 * DiscreteScrollView and title text view under a ConstraintLayout root. Both inflate overloads end
 * in bind. bind requires all four children to be found beneath the root; otherwise it throws
 * naming the first absent ID in lookup order. The binding holds only final references, so it is
 * tied to the one inflated tree it was built from.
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

import com.google.android.material.card.MaterialCardView;
import com.zenveza.gmanrainy.emuithemestore.R;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

public final class TopCarouselViewBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout backgroundLinearLayout;

  @NonNull
  public final MaterialCardView backgroundMaterialCardView;

  @NonNull
  public final DiscreteScrollView discretescrollview;

  @NonNull
  public final TextView topThemesTextview;

  private TopCarouselViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout backgroundLinearLayout,
      @NonNull MaterialCardView backgroundMaterialCardView,
      @NonNull DiscreteScrollView discretescrollview, @NonNull TextView topThemesTextview) {
    this.rootView = rootView;
    this.backgroundLinearLayout = backgroundLinearLayout;
    this.backgroundMaterialCardView = backgroundMaterialCardView;
    this.discretescrollview = discretescrollview;
    this.topThemesTextview = topThemesTextview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopCarouselViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent: the caller must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopCarouselViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned View as the carousel's own root for bind's cast. Attaching
    // happens afterwards and requires parent to be non-null.
    View root = inflater.inflate(R.layout.top_carousel_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopCarouselViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is updated before every lookup, so after a break it names the view that was not found,
    // for example discretescrollview when the first two views exist but the third does not.
    missingId: {
      id = R.id.backgroundLinearLayout;
      LinearLayout backgroundLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (backgroundLinearLayout == null) {
        break missingId;
      }

      id = R.id.backgroundMaterialCardView;
      MaterialCardView backgroundMaterialCardView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundMaterialCardView == null) {
        break missingId;
      }

      id = R.id.discretescrollview;
      DiscreteScrollView discretescrollview = ViewBindings.findChildViewById(rootView, id);
      if (discretescrollview == null) {
        break missingId;
      }

      id = R.id.top_themes_textview;
      TextView topThemesTextview = ViewBindings.findChildViewById(rootView, id);
      if (topThemesTextview == null) {
        break missingId;
      }

      // The root is cast only after all four children are found. A non-ConstraintLayout root fails
      // here with ClassCastException.
      return new TopCarouselViewBinding((ConstraintLayout) rootView, backgroundLinearLayout,
          backgroundMaterialCardView, discretescrollview, topThemesTextview);
    }
    // Reached only through a break. The message uses the resource name rather than the raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
