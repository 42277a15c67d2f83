/*
 * Binds the activity_guide layout to typed fields under a ConstraintLayout root: a controls linear
 * layout, a card view, an image view, previous, next and finish buttons, and a progress SeekBar.
 * Both inflate overloads end in bind, which performs seven id lookups in a fixed order and stops
 * at the first one that returns null. That id's resource name goes into a NullPointerException, so
 * a binding is either complete or not created.
 */
package com.zenveza.gmanrainy.emuithemestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveza.gmanrainy.emuithemestore.R;

public final class ActivityGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field is named after the conrols_linearlayout id it is looked up by.
   */
  @NonNull
  public final LinearLayout conrolsLinearlayout;

  @NonNull
  public final CardView guideCardview;

  @NonNull
  public final Button guideFinishButton;

  @NonNull
  public final ImageView guideImageview;

  @NonNull
  public final Button guideNextButton;

  @NonNull
  public final Button guidePreviousButton;

  @NonNull
  public final SeekBar progressSeekbar;

  private ActivityGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout conrolsLinearlayout, @NonNull CardView guideCardview,
      @NonNull Button guideFinishButton, @NonNull ImageView guideImageview,
      @NonNull Button guideNextButton, @NonNull Button guidePreviousButton,
      @NonNull SeekBar progressSeekbar) {
    this.rootView = rootView;
    this.conrolsLinearlayout = conrolsLinearlayout;
    this.guideCardview = guideCardview;
    this.guideFinishButton = guideFinishButton;
    this.guideImageview = guideImageview;
    this.guideNextButton = guideNextButton;
    this.guidePreviousButton = guidePreviousButton;
    this.progressSeekbar = progressSeekbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view that was passed to bind, unchanged; the binding creates no views of its
    // own.
    return rootView;
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies LayoutParams here because attach is false. With
    // attachToParent true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The seven checks run top to bottom. For a layout lacking guide_next_button and
    // progress_seekbar, four lookups succeed, the fifth sets id to R.id.guide_next_button and
    // breaks, and the seekbar is never searched for.
    missingId: {
      LinearLayout conrolsLinearlayout = ViewBindings.findChildViewById(rootView, R.id.conrols_linearlayout);
      if (conrolsLinearlayout == null) {
        id = R.id.conrols_linearlayout;
        break missingId;
      }

      CardView guideCardview = ViewBindings.findChildViewById(rootView, R.id.guide_cardview);
      if (guideCardview == null) {
        id = R.id.guide_cardview;
        break missingId;
      }

      Button guideFinishButton = ViewBindings.findChildViewById(rootView, R.id.guide_finish_button);
      if (guideFinishButton == null) {
        id = R.id.guide_finish_button;
        break missingId;
      }

      ImageView guideImageview = ViewBindings.findChildViewById(rootView, R.id.guide_imageview);
      if (guideImageview == null) {
        id = R.id.guide_imageview;
        break missingId;
      }

      Button guideNextButton = ViewBindings.findChildViewById(rootView, R.id.guide_next_button);
      if (guideNextButton == null) {
        id = R.id.guide_next_button;
        break missingId;
      }

      Button guidePreviousButton = ViewBindings.findChildViewById(rootView, R.id.guide_previous_button);
      if (guidePreviousButton == null) {
        id = R.id.guide_previous_button;
        break missingId;
      }

      SeekBar progressSeekbar = ViewBindings.findChildViewById(rootView, R.id.progress_seekbar);
      if (progressSeekbar == null) {
        id = R.id.progress_seekbar;
        break missingId;
      }

      // The cast is the one check not covered by the lookups; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new ActivityGuideBinding((ConstraintLayout) rootView, conrolsLinearlayout,
          guideCardview, guideFinishButton, guideImageview, guideNextButton, guidePreviousButton,
          progressSeekbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
