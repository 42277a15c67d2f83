/*
 * Binds the fonts_fragment layout, whose ConstraintLayout root holds one RecyclerView. inflate
 * creates the tree and bind checks for that child by id. The returned holder's getRoot gives the
 * root back for the caller to display.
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

public final class FontsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView contentMainRecyclerview;

  private FontsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView contentMainRecyclerview) {
    this.rootView = rootView;
    this.contentMainRecyclerview = contentMainRecyclerview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root that bind was given, so the view tree is not rebuilt.
    return rootView;
  }

  @NonNull
  public static FontsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FontsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with false and attachToParent is applied by hand afterwards. So parent
    // only lends layout params, and it must be non-null when attaching.
    View root = inflater.inflate(R.layout.fonts_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FontsFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // With one required child, the only id that can be reported is content_main_recyclerview.
    missingId: {
      id = R.id.content_main_recyclerview;
      RecyclerView contentMainRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (contentMainRecyclerview == null) {
        break missingId;
      }

      // A root other than ConstraintLayout makes this cast throw ClassCastException.
      return new FontsFragmentBinding((ConstraintLayout) rootView, contentMainRecyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
