/*
 * Holds the views of the screenshots_horizontalscrollview_layout layout: a ConstraintLayout root,
 * a FloatingActionButton and a RecyclerView. inflate loads the layout and passes its root to bind.
 * bind finds the button, then the list, by id, stops at the first one absent and throws with its
 * resource name. The root is exposed both through getRoot and as screenshotsConstraintlayout, and
 * both are the same object.
 */
package com.zenveza.gmanrainy.emuithemestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zenveza.gmanrainy.emuithemestore.R;

public final class ScreenshotsHorizontalscrollviewLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton backFloatingActionButton;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Same object as rootView; bind takes it from the root, not from an id lookup.
   */
  @NonNull
  public final ConstraintLayout screenshotsConstraintlayout;

  private ScreenshotsHorizontalscrollviewLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton backFloatingActionButton, @NonNull RecyclerView recyclerView,
      @NonNull ConstraintLayout screenshotsConstraintlayout) {
    this.rootView = rootView;
    this.backFloatingActionButton = backFloatingActionButton;
    this.recyclerView = recyclerView;
    this.screenshotsConstraintlayout = screenshotsConstraintlayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenshotsHorizontalscrollviewLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenshotsHorizontalscrollviewLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives layout params without adding the view; addView
    // attaches it only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.screenshots_horizontalscrollview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenshotsHorizontalscrollviewLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The button is checked before the list, so when both are absent the message names
      // backFloatingActionButton only.
      FloatingActionButton backFloatingActionButton = ViewBindings.findChildViewById(rootView, R.id.backFloatingActionButton);
      if (backFloatingActionButton == null) {
        id = R.id.backFloatingActionButton;
        break missingId;
      }

      // The field is recyclerView, but the layout id it is read from is recycler_view.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recycler_view);
      if (recyclerView == null) {
        id = R.id.recycler_view;
        break missingId;
      }

      // Done only after both lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout screenshotsConstraintlayout = (ConstraintLayout) rootView;

      return new ScreenshotsHorizontalscrollviewLayoutBinding((ConstraintLayout) rootView,
          backFloatingActionButton, recyclerView, screenshotsConstraintlayout);
    }
    // The message ends in the package:id/name form, for example id/recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
