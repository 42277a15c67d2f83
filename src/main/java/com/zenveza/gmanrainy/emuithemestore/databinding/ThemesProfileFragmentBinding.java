/*
 * Wraps the themes_profile_fragment layout so callers get typed references to its recycler view
 * and root ConstraintLayout instead of looking them up by ID. Both inflate overloads hand the
 * inflated root to bind, which resolves the single child lookup and then builds the holder, or
 * throws naming the absent ID.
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

public final class ThemesProfileFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView contentMainRecyclerview;

  @NonNull
  public final ConstraintLayout searchConstraintLayout;

  private ThemesProfileFragmentBinding(@NonNull ConstraintLayout rootView,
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
  public static ThemesProfileFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the root stays detached and the caller must add getRoot to
    // a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThemesProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false so the returned View is the layout root that bind casts. When
    // attaching is requested the root is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.themes_profile_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThemesProfileFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each lookup first stores its ID in id, so a break leaves id naming the view that failed.
    missingId: {
      id = R.id.content_main_recyclerview;
      RecyclerView contentMainRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (contentMainRecyclerview == null) {
        break missingId;
      }

      // The search layout is the root itself, so this field and getRoot return the same object. A
      // root of any other type throws ClassCastException here.
      ConstraintLayout searchConstraintLayout = (ConstraintLayout) rootView;

      return new ThemesProfileFragmentBinding((ConstraintLayout) rootView, contentMainRecyclerview,
          searchConstraintLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
