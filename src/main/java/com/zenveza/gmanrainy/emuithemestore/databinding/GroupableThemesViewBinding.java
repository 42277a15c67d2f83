/*
 * Wraps the groupable_themes_view layout, whose root is a NestedScrollableHost holding a
 * DiscreteScrollView. The inflate methods create the root and pass it to bind. bind finds the one
 * child by id, reuses the root as the nestedScrollableHost field and builds the binding.
 */
package com.zenveza.gmanrainy.emuithemestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveza.gmanrainy.emuithemestore.R;
import com.zenveza.gmanrainy.emuithemestore.views.NestedScrollableHost;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

public final class GroupableThemesViewBinding implements ViewBinding {
  @NonNull
  private final NestedScrollableHost rootView;

  @NonNull
  public final DiscreteScrollView discretescrollview;

  /**
   * Same object as the private root. It is filled from the cast of the root view in bind rather
   * than from a lookup.
   */
  @NonNull
  public final NestedScrollableHost nestedScrollableHost;

  private GroupableThemesViewBinding(@NonNull NestedScrollableHost rootView,
      @NonNull DiscreteScrollView discretescrollview,
      @NonNull NestedScrollableHost nestedScrollableHost) {
    this.rootView = rootView;
    this.discretescrollview = discretescrollview;
    this.nestedScrollableHost = nestedScrollableHost;
  }

  @Override
  @NonNull
  public NestedScrollableHost getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupableThemesViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupableThemesViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches afterwards only when asked, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.groupable_themes_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupableThemesViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The scroll view is the only child looked up. If it is absent, the break leaves id set to
      // it for the exception message below.
      id = R.id.discretescrollview;
      DiscreteScrollView discretescrollview = ViewBindings.findChildViewById(rootView, id);
      if (discretescrollview == null) {
        break missingId;
      }

      NestedScrollableHost nestedScrollableHost = (NestedScrollableHost) rootView;

      return new GroupableThemesViewBinding((NestedScrollableHost) rootView, discretescrollview,
          nestedScrollableHost);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
