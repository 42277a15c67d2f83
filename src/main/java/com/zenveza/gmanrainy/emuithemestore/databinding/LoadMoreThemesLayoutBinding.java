/*
 * Binds the load_more_themes_layout layout: a ConstraintLayout root with one FloatingActionButton.
 * inflate builds the root and passes it to bind, which returns the binding only if the button is
 * found and otherwise throws with its resource name.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zenveza.gmanrainy.emuithemestore.R;

public final class LoadMoreThemesLayoutBinding implements ViewBinding {
  /**
   * bind casts to ConstraintLayout, so the layout root must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton floatingActionButton;

  /**
   * Private; bind creates instances only after the button lookup succeeded.
   */
  private LoadMoreThemesLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton floatingActionButton) {
    this.rootView = rootView;
    this.floatingActionButton = floatingActionButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadMoreThemesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadMoreThemesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, not the parent.
    View root = inflater.inflate(R.layout.load_more_themes_layout, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadMoreThemesLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by ID.
    int id;
    // The single lookup either reaches the return or breaks to the throw with id set to
    // floating_action_button.
    missingId: {
      id = R.id.floating_action_button;
      FloatingActionButton floatingActionButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingActionButton == null) {
        break missingId;
      }

      return new LoadMoreThemesLayoutBinding((ConstraintLayout) rootView, floatingActionButton);
    }
    // The message carries the resource name instead of the raw integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
