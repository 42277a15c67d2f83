/*
 * Binds theme_rating_dialog: five star ImageViews, follow and ok Buttons, linearLayout4 and
 * textView5 under a ConstraintLayout root. bind resolves the nine children in alphabetical order
 * of field name, not in star order. A missing child stops construction with an exception that
 * names it. The binding sets no listeners or images itself; it only holds the references.
 */
package com.zenveza.gmanrainy.emuithemestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveza.gmanrainy.emuithemestore.R;

public final class ThemeRatingDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The star fields follow alphabetical order (five, four, one, three, two), not rating value, so
   * map them by name, never by position.
   */
  @NonNull
  public final ImageView fiveStarImageview;

  @NonNull
  public final Button followButton;

  @NonNull
  public final ImageView fourStarImageview;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final Button okButton;

  @NonNull
  public final ImageView oneStarImageview;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final ImageView threeStarImageview;

  @NonNull
  public final ImageView twoStarImageview;

  /**
   * Constructor parameters follow the same alphabetical order, so adding a view means updating the
   * fields, the parameters and the call in bind together.
   */
  private ThemeRatingDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView fiveStarImageview, @NonNull Button followButton,
      @NonNull ImageView fourStarImageview, @NonNull LinearLayout linearLayout4,
      @NonNull Button okButton, @NonNull ImageView oneStarImageview, @NonNull TextView textView5,
      @NonNull ImageView threeStarImageview, @NonNull ImageView twoStarImageview) {
    this.rootView = rootView;
    this.fiveStarImageview = fiveStarImageview;
    this.followButton = followButton;
    this.fourStarImageview = fourStarImageview;
    this.linearLayout4 = linearLayout4;
    this.okButton = okButton;
    this.oneStarImageview = oneStarImageview;
    this.textView5 = textView5;
    this.threeStarImageview = threeStarImageview;
    this.twoStarImageview = twoStarImageview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThemeRatingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates standalone, with no container and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThemeRatingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching is done by hand below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.theme_rating_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThemeRatingDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Order example: if two_star_imageview is missing, all eight earlier lookups succeed and the
    // exception names two_star_imageview, even though it is the second star.
    missingId: {
      id = R.id.five_star_imageview;
      ImageView fiveStarImageview = ViewBindings.findChildViewById(rootView, id);
      if (fiveStarImageview == null) {
        break missingId;
      }

      id = R.id.follow_button;
      Button followButton = ViewBindings.findChildViewById(rootView, id);
      if (followButton == null) {
        break missingId;
      }

      id = R.id.four_star_imageview;
      ImageView fourStarImageview = ViewBindings.findChildViewById(rootView, id);
      if (fourStarImageview == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.ok_button;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.one_star_imageview;
      ImageView oneStarImageview = ViewBindings.findChildViewById(rootView, id);
      if (oneStarImageview == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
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

      // The cast requires the dialog layout's root to be a ConstraintLayout.
      return new ThemeRatingDialogBinding((ConstraintLayout) rootView, fiveStarImageview,
          followButton, fourStarImageview, linearLayout4, okButton, oneStarImageview, textView5,
          threeStarImageview, twoStarImageview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only reached after a break, with id still set to the lookup that returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
