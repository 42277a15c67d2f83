/*
 * Binds the feed special-content carousel layout, a ConstraintLayout holding a
 * NestedScrollableHost and a ViewPager2, to typed fields. Either inflate overload inflates the
 * layout and hands its root to bind. bind looks up both children and throws a NullPointerException
 * naming the first ID it cannot find. Every field is final and set once in the private
 * constructor.
 */
package com.zenveza.gmanrainy.emuithemestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.zenveza.gmanrainy.emuithemestore.R;
import com.zenveza.gmanrainy.emuithemestore.views.NestedScrollableHost;

public final class FeedSpecialContentCarouselBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollableHost nestedScrollableHost2;

  @NonNull
  public final ViewPager2 viewPager;

  private FeedSpecialContentCarouselBinding(@NonNull ConstraintLayout rootView,
      @NonNull NestedScrollableHost nestedScrollableHost2, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.nestedScrollableHost2 = nestedScrollableHost2;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedSpecialContentCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedSpecialContentCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when the caller wants to attach, so the inflater
    // returns the layout's own root rather than parent, and bind needs that root. parent still
    // supplies layout parameters. Passing true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.feed_special_content_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedSpecialContentCarouselBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the view that was not found.
    missingId: {
      id = R.id.nestedScrollableHost2;
      NestedScrollableHost nestedScrollableHost2 = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollableHost2 == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout. Any other root type throws
      // ClassCastException here, after both children were found.
      return new FeedSpecialContentCarouselBinding((ConstraintLayout) rootView,
          nestedScrollableHost2, viewPager);
    }
    // For example "com.zenveza.gmanrainy.emuithemestore:id/view_pager".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
