/*
 * Holds typed references to the views of the feed_latest_content_layout layout, a
 * DiscreteScrollView and a title TextView under a ConstraintLayout root. bind builds the object
 * once it has found both by ID.
 */
package com.zenveza.gmanrainy.emuithemestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveza.gmanrainy.emuithemestore.R;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

public final class FeedLatestContentLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DiscreteScrollView discretescrollview;

  @NonNull
  public final TextView title;

  private FeedLatestContentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull DiscreteScrollView discretescrollview, @NonNull TextView title) {
    this.rootView = rootView;
    this.discretescrollview = discretescrollview;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedLatestContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedLatestContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attachment is the separate addView step,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.feed_latest_content_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedLatestContentLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The scroll view is checked first, so if both children are missing the exception names
    // R.id.discretescrollview rather than R.id.title.
    missingId: {
      id = R.id.discretescrollview;
      DiscreteScrollView discretescrollview = ViewBindings.findChildViewById(rootView, id);
      if (discretescrollview == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Both views are non-null at this point. The cast throws ClassCastException for a root that
      // is not a ConstraintLayout.
      return new FeedLatestContentLayoutBinding((ConstraintLayout) rootView, discretescrollview,
          title);
    }
    // Only a break reaches here, so id is always the last ID assigned before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
