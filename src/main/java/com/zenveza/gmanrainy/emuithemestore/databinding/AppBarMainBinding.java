/*
 * Collects the views of the app_bar_main layout: a CoordinatorLayout root, a BottomNavigationView,
 * a FilterExtendedFloatingActionButton, a TabLayout, a Toolbar and a ViewPager2. inflate produces
 * the tree, and bind resolves the five child IDs in order, stopping at the first absent one with a
 * NullPointerException that names it. The root is stored twice, once as rootView for getRoot and
 * once as appBarMainConstraintLayout, so both refer to the same CoordinatorLayout.
 */
package com.zenveza.gmanrainy.emuithemestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.zenveza.gmanrainy.emuithemestore.R;
import com.zenveza.gmanrainy.emuithemestore.views.FilterExtendedFloatingActionButton;

public final class AppBarMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BottomNavigationView appBarLayout;

  /**
   * Same instance as rootView; bind sets it from the root rather than finding it by lookup.
   */
  @NonNull
  public final CoordinatorLayout appBarMainConstraintLayout;

  @NonNull
  public final FilterExtendedFloatingActionButton filterExtendedFloatingActionButton;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  private AppBarMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BottomNavigationView appBarLayout,
      @NonNull CoordinatorLayout appBarMainConstraintLayout,
      @NonNull FilterExtendedFloatingActionButton filterExtendedFloatingActionButton,
      @NonNull TabLayout tabs, @NonNull Toolbar toolbar, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.appBarMainConstraintLayout = appBarMainConstraintLayout;
    this.filterExtendedFloatingActionButton = filterExtendedFloatingActionButton;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root; addView below does it when attachToParent
    // is true, and a null parent then fails.
    View root = inflater.inflate(R.layout.app_bar_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarMainBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress so the throw after a break names it.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      BottomNavigationView appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // No lookup is needed because the field is the root itself. This cast throws
      // ClassCastException when the root is not a CoordinatorLayout.
      CoordinatorLayout appBarMainConstraintLayout = (CoordinatorLayout) rootView;

      id = R.id.filter_extended_floating_action_button;
      // The result is cast to the variable's type, so a view with this ID but of another class
      // fails with ClassCastException rather than returning null.
      FilterExtendedFloatingActionButton filterExtendedFloatingActionButton = ViewBindings.findChildViewById(rootView, id);
      if (filterExtendedFloatingActionButton == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new AppBarMainBinding((CoordinatorLayout) rootView, appBarLayout,
          appBarMainConstraintLayout, filterExtendedFloatingActionButton, tabs, toolbar, viewPager);
    }
    // Reached only through a break, with id still set to the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
