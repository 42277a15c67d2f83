/*
 * Holds the views of the pull_refresh_fragment layout: a CoordinatorLayout root, a RecyclerView, a
 * SwipeRefreshLayout and a nested TopInfoLayoutBinding for the info_layout view. inflate loads the
 * layout and hands its root to bind. bind resolves the children in a fixed order and wraps
 * info_layout in its own binding. It stops at the first missing id and throws with that id's
 * resource name.
 */
package com.zenveza.gmanrainy.emuithemestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveza.gmanrainy.emuithemestore.R;

public final class PullRefreshFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Nested holder built in bind from the info_layout view, not a plain view reference.
   */
  @NonNull
  public final TopInfoLayoutBinding infoLayout;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private PullRefreshFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TopInfoLayoutBinding infoLayout, @NonNull RecyclerView recyclerview,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.infoLayout = infoLayout;
    this.recyclerview = recyclerview;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PullRefreshFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PullRefreshFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching; addView attaches on request and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.pull_refresh_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PullRefreshFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Kept as a plain View because it is handed to TopInfoLayoutBinding.bind below, not stored
      // directly.
      View infoLayout = ViewBindings.findChildViewById(rootView, R.id.info_layout);
      if (infoLayout == null) {
        id = R.id.info_layout;
        break missingId;
      }
      // Nothing thrown by the nested bind is caught here, so it leaves this method before
      // recyclerview and swipe_refresh are checked.
      TopInfoLayoutBinding binding_infoLayout = TopInfoLayoutBinding.bind(infoLayout);

      // Lookup order is info_layout, recyclerview, swipe_refresh; if the last two are both absent,
      // only recyclerview is named.
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, R.id.recyclerview);
      if (recyclerview == null) {
        id = R.id.recyclerview;
        break missingId;
      }

      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, R.id.swipe_refresh);
      if (swipeRefresh == null) {
        id = R.id.swipe_refresh;
        break missingId;
      }

      return new PullRefreshFragmentBinding((CoordinatorLayout) rootView, binding_infoLayout,
          recyclerview, swipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
