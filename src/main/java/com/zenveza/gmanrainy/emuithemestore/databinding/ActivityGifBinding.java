/*
 * Binds the activity_gif layout to typed non-null fields: select and apply buttons, a
 * SimpleDraweeView preview, a linear layout and two text views. Every path goes through bind,
 * which looks up six ids in order and throws a NullPointerException naming the first missing one.
 * The root ConstraintLayout is exposed twice: through getRoot and through the RelativeLayout1
 * field, which refers to the same object.
 */
package com.zenveza.gmanrainy.emuithemestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenveza.gmanrainy.emuithemestore.R;

public final class ActivityGifBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView. It is taken from the root by a cast, not found by id, so
   * it can never be the missing view.
   */
  @NonNull
  public final ConstraintLayout RelativeLayout1;

  @NonNull
  public final Button applyGifButton;

  @NonNull
  public final SimpleDraweeView gifPreviewSimpledraweeview;

  @NonNull
  public final LinearLayout previewLinearlayout;

  @NonNull
  public final Button selectGifButton;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView6;

  private ActivityGifBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout RelativeLayout1, @NonNull Button applyGifButton,
      @NonNull SimpleDraweeView gifPreviewSimpledraweeview,
      @NonNull LinearLayout previewLinearlayout, @NonNull Button selectGifButton,
      @NonNull TextView textView2, @NonNull TextView textView6) {
    this.rootView = rootView;
    // This is kept as a separate field beside rootView, but both refer to one view, so changes
    // made through either show in the other.
    this.RelativeLayout1 = RelativeLayout1;
    this.applyGifButton = applyGifButton;
    this.gifPreviewSimpledraweeview = gifPreviewSimpledraweeview;
    this.previewLinearlayout = previewLinearlayout;
    this.selectGifButton = selectGifButton;
    this.textView2 = textView2;
    this.textView6 = textView6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGifBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGifBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only LayoutParams here. If attachToParent is true and parent is null,
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_gif, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGifBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException here rather than reporting a missing id.
      ConstraintLayout RelativeLayout1 = (ConstraintLayout) rootView;

      // From here on, ids use underscores while fields use camel case. For example, if
      // select_gif_button is missing after the first three views are found, id is
      // R.id.select_gif_button and the message ends in id/select_gif_button.
      Button applyGifButton = ViewBindings.findChildViewById(rootView, R.id.apply_gif_button);
      if (applyGifButton == null) {
        id = R.id.apply_gif_button;
        break missingId;
      }

      SimpleDraweeView gifPreviewSimpledraweeview = ViewBindings.findChildViewById(rootView, R.id.gif_preview_simpledraweeview);
      if (gifPreviewSimpledraweeview == null) {
        id = R.id.gif_preview_simpledraweeview;
        break missingId;
      }

      LinearLayout previewLinearlayout = ViewBindings.findChildViewById(rootView, R.id.preview_linearlayout);
      if (previewLinearlayout == null) {
        id = R.id.preview_linearlayout;
        break missingId;
      }

      Button selectGifButton = ViewBindings.findChildViewById(rootView, R.id.select_gif_button);
      if (selectGifButton == null) {
        id = R.id.select_gif_button;
        break missingId;
      }

      TextView textView2 = ViewBindings.findChildViewById(rootView, R.id.textView2);
      if (textView2 == null) {
        id = R.id.textView2;
        break missingId;
      }

      TextView textView6 = ViewBindings.findChildViewById(rootView, R.id.textView6);
      if (textView6 == null) {
        id = R.id.textView6;
        break missingId;
      }

      return new ActivityGifBinding((ConstraintLayout) rootView, RelativeLayout1, applyGifButton,
          gifPreviewSimpledraweeview, previewLinearlayout, selectGifButton, textView2, textView6);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
