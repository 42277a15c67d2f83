/*
 * Binds the views of the bottom_sheet_recyclerview_layout, a RecyclerView and a FrameLayout under
 * a CoordinatorLayout root, to final fields. inflate creates the layout and hands its root to
 * bind. bind looks up recyclerview first and then standardBottomSheet, and builds the binding only
 * if both exist. Otherwise it throws a NullPointerException that names the first id it could not
 * find.
 */
package com.zenveza.gmanrainy.emuithemestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveza.gmanrainy.emuithemestore.R;

public final class BottomSheetRecyclerviewLayoutBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final FrameLayout standardBottomSheet;

  private BottomSheetRecyclerviewLayoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView recyclerview, @NonNull FrameLayout standardBottomSheet) {
    this.rootView = rootView;
    this.recyclerview = recyclerview;
    this.standardBottomSheet = standardBottomSheet;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetRecyclerviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetRecyclerviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, supplies the root's layout params; with attachToParent true it must be
    // non-null, because the root is then added to it.
    View root = inflater.inflate(R.layout.bottom_sheet_recyclerview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetRecyclerviewLayoutBinding bind(@NonNull View rootView) {
    int id;
    // If recyclerview is missing, the block exits with id still set to R.id.recyclerview, so that
    // name is reported even when standardBottomSheet is missing too.
    missingId: {
      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.standardBottomSheet;
      FrameLayout standardBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (standardBottomSheet == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, or this cast throws ClassCastException.
      return new BottomSheetRecyclerviewLayoutBinding((CoordinatorLayout) rootView, recyclerview,
          standardBottomSheet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
