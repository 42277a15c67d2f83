/*
 * Binds the style carousel layout, a ConstraintLayout root holding a scroll view, a linear layout,
 * a card and a title, to typed final fields. Callers either inflate the layout, which can attach
 * the root to a parent before binding, or call bind on an existing root. bind checks the four IDs
 * in a fixed order and fails with a NullPointerException on the first one that is absent.
 */
package com.zenveza.gmanrainy.emuithemestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.zenveza.gmanrainy.emuithemestore.R;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

public final class FeedStyleCarouselBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DiscreteScrollView discretescrollview;

  @NonNull
  public final LinearLayout linearlayout;

  @NonNull
  public final MaterialCardView materialCardView2;

  @NonNull
  public final MaterialTextView title;

  private FeedStyleCarouselBinding(@NonNull ConstraintLayout rootView,
      @NonNull DiscreteScrollView discretescrollview, @NonNull LinearLayout linearlayout,
      @NonNull MaterialCardView materialCardView2, @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.discretescrollview = discretescrollview;
    this.linearlayout = linearlayout;
    this.materialCardView2 = materialCardView2;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedStyleCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the XML layout_ attributes on the root are not turned into layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedStyleCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters. Attaching is done by hand below, so the view that
    // is returned and bound is the layout root.
    View root = inflater.inflate(R.layout.feed_style_carousel, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedStyleCarouselBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID before searching, so a break leaves id on the missing view. If
    // discretescrollview is absent, the other three are never looked up.
    missingId: {
      id = R.id.discretescrollview;
      DiscreteScrollView discretescrollview = ViewBindings.findChildViewById(rootView, id);
      if (discretescrollview == null) {
        break missingId;
      }

      id = R.id.linearlayout;
      LinearLayout linearlayout = ViewBindings.findChildViewById(rootView, id);
      if (linearlayout == null) {
        break missingId;
      }

      id = R.id.materialCardView2;
      MaterialCardView materialCardView2 = ViewBindings.findChildViewById(rootView, id);
      if (materialCardView2 == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all four children were found.
      return new FeedStyleCarouselBinding((ConstraintLayout) rootView, discretescrollview,
          linearlayout, materialCardView2, title);
    }
    // Reached only through a break. The NullPointerException carries the resource name, for
    // example "com.zenveza.gmanrainy.emuithemestore:id/title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
