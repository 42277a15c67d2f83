/*
 * Binds the stack image carousel layout, a ConstraintLayout root with five required child views,
 * to typed final fields. inflate inflates the layout, adds it to a parent if asked, and passes the
 * root to bind. bind can also wrap an already inflated root. It resolves the children in a fixed
 * order and builds the binding, or throws a NullPointerException naming the first one it could not
 * find.
 */
package com.zenveza.gmanrainy.emuithemestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.github.florent37.shapeofview.shapes.ArcView;
import com.zenveza.gmanrainy.emuithemestore.R;
import com.zenveza.gmanrainy.emuithemestore.views.NestedScrollableHost;

public final class FeedStackImageCarouselBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backgroundAppCompatImageView;

  @NonNull
  public final TextView label;

  @NonNull
  public final NestedScrollableHost nestedScrollableHost2;

  @NonNull
  public final ArcView shapeableArcview;

  @NonNull
  public final ViewPager2 viewPager;

  private FeedStackImageCarouselBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backgroundAppCompatImageView, @NonNull TextView label,
      @NonNull NestedScrollableHost nestedScrollableHost2, @NonNull ArcView shapeableArcview,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.backgroundAppCompatImageView = backgroundAppCompatImageView;
    this.label = label;
    this.nestedScrollableHost2 = nestedScrollableHost2;
    this.shapeableArcview = shapeableArcview;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedStackImageCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no ViewGroup to build layout parameters from, so the root's
    // own layout_ attributes from XML are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedStackImageCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed on to the inflater, and the root is added afterwards, so bind
    // always gets the layout root and not parent. Passing true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.feed_stack_image_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedStackImageCarouselBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first miss breaks out with id still holding that ID. For
    // example, if the image, label and host are present but the ArcView is absent, the report
    // names shapeable_arcview and view_pager is never searched.
    missingId: {
      id = R.id.background_app_compat_image_view;
      AppCompatImageView backgroundAppCompatImageView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundAppCompatImageView == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.nestedScrollableHost2;
      NestedScrollableHost nestedScrollableHost2 = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollableHost2 == null) {
        break missingId;
      }

      id = R.id.shapeable_arcview;
      ArcView shapeableArcview = ViewBindings.findChildViewById(rootView, id);
      if (shapeableArcview == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // All five lookups succeeded. The root is cast only now, so a root that is not a
      // ConstraintLayout throws ClassCastException rather than the missing-view error.
      return new FeedStackImageCarouselBinding((ConstraintLayout) rootView,
          backgroundAppCompatImageView, label, nestedScrollableHost2, shapeableArcview, viewPager);
    }
    // getResourceName gives "package:id/entry", for example
    // "com.zenveza.gmanrainy.emuithemestore:id/shapeable_arcview".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
