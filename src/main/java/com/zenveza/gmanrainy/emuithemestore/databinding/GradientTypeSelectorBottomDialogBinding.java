/*
 * Binds the gradient_type_selector_bottom_dialog layout, a ConstraintLayout that holds four
 * buttons, four frame layouts and one text view. inflate builds the tree and passes it to bind.
 * bind resolves the nine ids one by one and builds the object only when all nine are present;
 * otherwise it throws a NullPointerException with the name of the first missing id. The buttons
 * and frame layouts are held as separate fields, so a caller reaches each member of a pair on its
 * own.
 */
package com.zenveza.gmanrainy.emuithemestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveza.gmanrainy.emuithemestore.R;

/**
 * Instances come only from bind through the private constructor, so all nine fields refer to views
 * that bind has confirmed are present.
 */
public final class GradientTypeSelectorBottomDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button bottomRightTopLeftButton;

  @NonNull
  public final FrameLayout bottomRightTopLeftFrameLayout;

  @NonNull
  public final Button rightLeftButton;

  @NonNull
  public final FrameLayout rightLeftFrameLayout;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final Button topBottomButton;

  @NonNull
  public final FrameLayout topBottomFrameLayout;

  @NonNull
  public final Button topRightBottomLeftButton;

  @NonNull
  public final FrameLayout topRightBottomLeftFrameLayout;

  private GradientTypeSelectorBottomDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button bottomRightTopLeftButton,
      @NonNull FrameLayout bottomRightTopLeftFrameLayout, @NonNull Button rightLeftButton,
      @NonNull FrameLayout rightLeftFrameLayout, @NonNull TextView textView11,
      @NonNull Button topBottomButton, @NonNull FrameLayout topBottomFrameLayout,
      @NonNull Button topRightBottomLeftButton,
      @NonNull FrameLayout topRightBottomLeftFrameLayout) {
    this.rootView = rootView;
    this.bottomRightTopLeftButton = bottomRightTopLeftButton;
    this.bottomRightTopLeftFrameLayout = bottomRightTopLeftFrameLayout;
    this.rightLeftButton = rightLeftButton;
    this.rightLeftFrameLayout = rightLeftFrameLayout;
    this.textView11 = textView11;
    this.topBottomButton = topBottomButton;
    this.topBottomFrameLayout = topBottomFrameLayout;
    this.topRightBottomLeftButton = topRightBottomLeftButton;
    this.topRightBottomLeftFrameLayout = topRightBottomLeftFrameLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GradientTypeSelectorBottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GradientTypeSelectorBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is this layout's root and not the parent.
    // A given parent still supplies LayoutParams for the root.
    View root = inflater.inflate(R.layout.gradient_type_selector_bottom_dialog, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers that attach must pass
    // a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GradientTypeSelectorBottomDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookups run alphabetically by field name. If both right_left_button and
      // top_bottom_frame_layout are absent, the block stops at right_left_button and only that id
      // is reported.
      id = R.id.bottom_right_top_left_button;
      Button bottomRightTopLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (bottomRightTopLeftButton == null) {
        break missingId;
      }

      id = R.id.bottom_right_top_left_frame_layout;
      FrameLayout bottomRightTopLeftFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomRightTopLeftFrameLayout == null) {
        break missingId;
      }

      id = R.id.right_left_button;
      Button rightLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (rightLeftButton == null) {
        break missingId;
      }

      id = R.id.right_left_frame_layout;
      FrameLayout rightLeftFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLeftFrameLayout == null) {
        break missingId;
      }

      // The text view's lookup sits between the pairs only because of the alphabetical order;
      // moving it would change which id is reported when several are missing.
      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.top_bottom_button;
      Button topBottomButton = ViewBindings.findChildViewById(rootView, id);
      if (topBottomButton == null) {
        break missingId;
      }

      id = R.id.top_bottom_frame_layout;
      FrameLayout topBottomFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (topBottomFrameLayout == null) {
        break missingId;
      }

      id = R.id.top_right_bottom_left_button;
      Button topRightBottomLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (topRightBottomLeftButton == null) {
        break missingId;
      }

      id = R.id.top_right_bottom_left_frame_layout;
      FrameLayout topRightBottomLeftFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (topRightBottomLeftFrameLayout == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. Five of the arguments are Buttons or
      // FrameLayouts next to one another, so the order must match the constructor, because a swap
      // would still compile. The root must be a ConstraintLayout, or the cast throws
      // ClassCastException.
      return new GradientTypeSelectorBottomDialogBinding((ConstraintLayout) rootView,
          bottomRightTopLeftButton, bottomRightTopLeftFrameLayout, rightLeftButton,
          rightLeftFrameLayout, textView11, topBottomButton, topBottomFrameLayout,
          topRightBottomLeftButton, topRightBottomLeftFrameLayout);
    }
    // id still holds the failed lookup's id, and getResourceName turns it into a readable
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
