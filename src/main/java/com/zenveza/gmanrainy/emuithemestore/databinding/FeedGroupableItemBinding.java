/*
 * Holds typed references to the views of the feed_groupable_item layout under a ConstraintLayout
 * root: a background image, a card, a title, and a TabLayout with a ViewPager2. Both inflate
 * overloads end in bind, which requires all five children to be present. The binding only holds
 * the views and does not connect the tab layout to the pager.
 */
package com.zenveza.gmanrainy.emuithemestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;
import com.zenveza.gmanrainy.emuithemestore.R;

public final class FeedGroupableItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backgroundImageView;

  /**
   * Named after its layout ID R.id.materialCardView6, which bind looks up under that exact name.
   */
  @NonNull
  public final MaterialCardView materialCardView6;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final MaterialTextView titleTextview;

  @NonNull
  public final ViewPager2 viewPager;

  private FeedGroupableItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backgroundImageView, @NonNull MaterialCardView materialCardView6,
      @NonNull TabLayout tabLayout, @NonNull MaterialTextView titleTextview,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.backgroundImageView = backgroundImageView;
    this.materialCardView6 = materialCardView6;
    this.tabLayout = tabLayout;
    this.titleTextview = titleTextview;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedGroupableItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedGroupableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build the root's layout params
    // from the parent without attaching it. Attaching is done by addView below, if asked for.
    View root = inflater.inflate(R.layout.feed_groupable_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedGroupableItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups follow field order (background, card, tabs, title, pager) and stop at the first
    // null. So a layout missing both the tab layout and the pager reports R.id.tab_layout.
    missingId: {
      id = R.id.background_image_view;
      ImageView backgroundImageView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImageView == null) {
        break missingId;
      }

      id = R.id.materialCardView6;
      MaterialCardView materialCardView6 = ViewBindings.findChildViewById(rootView, id);
      if (materialCardView6 == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_textview;
      MaterialTextView titleTextview = ViewBindings.findChildViewById(rootView, id);
      if (titleTextview == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // A root of any type other than ConstraintLayout throws ClassCastException here.
      return new FeedGroupableItemBinding((ConstraintLayout) rootView, backgroundImageView,
          materialCardView6, tabLayout, titleTextview, viewPager);
    }
    // The resource name, not the number, goes into the message, so the missing view can be traced
    // to its layout ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
