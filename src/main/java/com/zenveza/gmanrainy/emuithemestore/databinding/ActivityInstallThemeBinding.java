/*
 * Binds the activity_install_theme layout's apply button, RecyclerView and title text to typed
 * fields under a ConstraintLayout root. inflate builds the tree and hands it to bind. bind looks
 * up the three ids in order and throws a NullPointerException naming the first one not found, so a
 * returned binding has every field set.
 */
package com.zenveza.gmanrainy.emuithemestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveza.gmanrainy.emuithemestore.R;

public final class ActivityInstallThemeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button applyButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleTextview;

  private ActivityInstallThemeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button applyButton, @NonNull RecyclerView recyclerView,
      @NonNull TextView titleTextview) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.recyclerView = recyclerView;
    this.titleTextview = titleTextview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInstallThemeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied until a container gives it
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInstallThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false; the root is added below only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_install_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInstallThemeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // For example, with apply_button present and recycler_view absent, id is R.id.recycler_view,
    // the break skips title_textview, and the message ends in id/recycler_view.
    missingId: {
      Button applyButton = ViewBindings.findChildViewById(rootView, R.id.apply_button);
      if (applyButton == null) {
        id = R.id.apply_button;
        break missingId;
      }

      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recycler_view);
      if (recyclerView == null) {
        id = R.id.recycler_view;
        break missingId;
      }

      TextView titleTextview = ViewBindings.findChildViewById(rootView, R.id.title_textview);
      if (titleTextview == null) {
        id = R.id.title_textview;
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, even after all three
      // children were found.
      return new ActivityInstallThemeBinding((ConstraintLayout) rootView, applyButton, recyclerView,
          titleTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
