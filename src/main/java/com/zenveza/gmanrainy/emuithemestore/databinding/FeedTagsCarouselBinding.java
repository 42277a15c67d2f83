/*
 * Binds the tags carousel layout, a ConstraintLayout root holding a TextView label and a
 * RecyclerView. Both inflate overloads pass into bind after inflation, and bind can also wrap an
 * existing root. It looks up label and then recyclerview, and either throws a NullPointerException
 * naming the first one missing or returns a binding whose fields never change.
 */
package com.zenveza.gmanrainy.emuithemestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveza.gmanrainy.emuithemestore.R;

public final class FeedTagsCarouselBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final RecyclerView recyclerview;

  private FeedTagsCarouselBinding(@NonNull ConstraintLayout rootView, @NonNull TextView label,
      @NonNull RecyclerView recyclerview) {
    this.rootView = rootView;
    this.label = label;
    this.recyclerview = recyclerview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedTagsCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedTagsCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating with false, so bind receives the layout
    // root instead of parent. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.feed_tags_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedTagsCarouselBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // label is checked first, so when both views are absent only label is reported.
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new FeedTagsCarouselBinding((ConstraintLayout) rootView, label, recyclerview);
    }
    // Only reached by a break, when id holds the missing view's ID. It is reported as, for
    // example, "com.zenveza.gmanrainy.emuithemestore:id/recyclerview".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
