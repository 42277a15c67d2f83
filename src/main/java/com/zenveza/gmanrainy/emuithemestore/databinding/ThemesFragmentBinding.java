/*
 * Binds themes_fragment and gives typed access to its RecyclerView and its root ConstraintLayout.
 * bind looks up only content_main_recyclerview. searchConstraintLayout is not searched for but
 * taken from the root itself, so it and getRoot return the same object.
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

import com.zenveza.gmanrainy.emuithemestore.R;

public final class ThemesFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView contentMainRecyclerview;

  /**
   * This is the same instance as rootView: bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout searchConstraintLayout;

  private ThemesFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView contentMainRecyclerview,
      @NonNull ConstraintLayout searchConstraintLayout) {
    this.rootView = rootView;
    this.contentMainRecyclerview = contentMainRecyclerview;
    this.searchConstraintLayout = searchConstraintLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThemesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThemesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; the addView below attaches and needs a non-null parent.
    View root = inflater.inflate(R.layout.themes_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThemesFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Only one child lookup can fail here; if content_main_recyclerview is absent, id still holds
    // its value and the code below reports it.
    missingId: {
      id = R.id.content_main_recyclerview;
      RecyclerView contentMainRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (contentMainRecyclerview == null) {
        break missingId;
      }

      // No lookup happens here, so this step can only fail with ClassCastException and never
      // reaches the missing-view exception.
      ConstraintLayout searchConstraintLayout = (ConstraintLayout) rootView;

      return new ThemesFragmentBinding((ConstraintLayout) rootView, contentMainRecyclerview,
          searchConstraintLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Names the missing view by its resource name rather than its numeric id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
