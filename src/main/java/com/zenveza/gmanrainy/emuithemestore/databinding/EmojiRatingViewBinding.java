/*
 * Binds an emoji_rating_view layout: a LinearLayout root holding five ImageViews named one star
 * through five star, all required. inflate builds the tree detached, optionally attaches it, and
 * passes it to bind. bind looks up the images in the order five, four, one, three, two and returns
 * a binding only when every image is present; otherwise it throws, naming the first missing one.
 * linearLayout4 is the root itself rather than a separate child.
 */
package com.zenveza.gmanrainy.emuithemestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveza.gmanrainy.emuithemestore.R;

public final class EmojiRatingViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView fiveStarImageview;

  @NonNull
  public final ImageView fourStarImageview;

  /**
   * Same object as rootView, assigned in bind without a lookup.
   */
  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final ImageView oneStarImageview;

  @NonNull
  public final ImageView threeStarImageview;

  @NonNull
  public final ImageView twoStarImageview;

  private EmojiRatingViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView fiveStarImageview, @NonNull ImageView fourStarImageview,
      @NonNull LinearLayout linearLayout4, @NonNull ImageView oneStarImageview,
      @NonNull ImageView threeStarImageview, @NonNull ImageView twoStarImageview) {
    this.rootView = rootView;
    this.fiveStarImageview = fiveStarImageview;
    this.fourStarImageview = fourStarImageview;
    this.linearLayout4 = linearLayout4;
    this.oneStarImageview = oneStarImageview;
    this.threeStarImageview = threeStarImageview;
    this.twoStarImageview = twoStarImageview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmojiRatingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmojiRatingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached during inflation. Attaching happens only below, and it requires a
    // non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.emoji_rating_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmojiRatingViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow field order rather than star order. For example, with both one and five
    // missing, five_star_imageview is reported.
    missingId: {
      id = R.id.five_star_imageview;
      ImageView fiveStarImageview = ViewBindings.findChildViewById(rootView, id);
      if (fiveStarImageview == null) {
        break missingId;
      }

      id = R.id.four_star_imageview;
      ImageView fourStarImageview = ViewBindings.findChildViewById(rootView, id);
      if (fourStarImageview == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, so the same cast in
      // the return cannot fail afterwards.
      LinearLayout linearLayout4 = (LinearLayout) rootView;

      id = R.id.one_star_imageview;
      ImageView oneStarImageview = ViewBindings.findChildViewById(rootView, id);
      if (oneStarImageview == null) {
        break missingId;
      }

      id = R.id.three_star_imageview;
      ImageView threeStarImageview = ViewBindings.findChildViewById(rootView, id);
      if (threeStarImageview == null) {
        break missingId;
      }

      id = R.id.two_star_imageview;
      ImageView twoStarImageview = ViewBindings.findChildViewById(rootView, id);
      if (twoStarImageview == null) {
        break missingId;
      }

      return new EmojiRatingViewBinding((LinearLayout) rootView, fiveStarImageview,
          fourStarImageview, linearLayout4, oneStarImageview, threeStarImageview, twoStarImageview);
    }
    // Reached only through a break, with id still holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
