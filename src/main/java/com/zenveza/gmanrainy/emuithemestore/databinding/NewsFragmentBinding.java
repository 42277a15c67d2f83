/*
 * Holds the views of the news_fragment layout: a ConstraintLayout root and a single RecyclerView
 * exposed as contentMainRecyclerview. Both inflate overloads load the layout and finish in bind,
 * which finds the list by id and throws with the id's name when it is absent. The private
 * constructor only stores the two views.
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

public final class NewsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView contentMainRecyclerview;

  private NewsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView contentMainRecyclerview) {
    this.rootView = rootView;
    this.contentMainRecyclerview = contentMainRecyclerview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout params;
    // addView then attaches it only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.news_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      RecyclerView contentMainRecyclerview = ViewBindings.findChildViewById(rootView, R.id.content_main_recyclerview);
      if (contentMainRecyclerview == null) {
        id = R.id.content_main_recyclerview;
        break missingId;
      }

      // The root is cast only after the list is found, so a root of another type throws
      // ClassCastException here, not the missing-view error.
      return new NewsFragmentBinding((ConstraintLayout) rootView, contentMainRecyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
