/*
 * Wraps the alert_application_guide layout: a ConstraintLayout root with a LinearLayout, a
 * FrameLayout, an ImageView, three Buttons and a SeekBar found by id. inflate creates the tree and
 * passes the root to bind. bind looks up the seven views in a fixed order and throws on the first
 * missing one, so only a complete set produces an instance. getRoot returns the root handed to
 * bind.
 */
package com.zenveza.gmanrainy.emuithemestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveza.gmanrainy.emuithemestore.R;

/**
 * A view binding designed to allow an XML layout file to be included like one view.
 * It will handle finding the individual child views according to the given ID and
 * identifying them in a public final field.
 */
public final class AlertApplicationGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * First lookup in bind, so if it is absent it is reported before any other view.
   */
  @NonNull
  public final LinearLayout conrolsLinearlayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final Button guideFinishButton;

  @NonNull
  public final ImageView guideImageview;

  @NonNull
  public final Button guideNextButton;

  @NonNull
  public final Button guidePreviousButton;

  /**
   * Looked up last; the view with this id must be a SeekBar or a subclass, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final SeekBar progressSeekbar;

  /**
   * Called only from bind, after every lookup has returned a view.
   */
  private AlertApplicationGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout conrolsLinearlayout, @NonNull FrameLayout frameLayout,
      @NonNull Button guideFinishButton, @NonNull ImageView guideImageview,
      @NonNull Button guideNextButton, @NonNull Button guidePreviousButton,
      @NonNull SeekBar progressSeekbar) {
    this.rootView = rootView;
    this.conrolsLinearlayout = conrolsLinearlayout;
    this.frameLayout = frameLayout;
    this.guideFinishButton = guideFinishButton;
    this.guideImageview = guideImageview;
    this.guideNextButton = guideNextButton;
    this.guidePreviousButton = guidePreviousButton;
    this.progressSeekbar = progressSeekbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertApplicationGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertApplicationGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so root is the layout root. When attachToParent is true it is added to
    // parent afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.alert_application_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertApplicationGuideBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // Seven lookups in field order; the first null leaves the block with id naming that view.
    missingId: {
      id = R.id.conrols_linearlayout;
      LinearLayout conrolsLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (conrolsLinearlayout == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.guide_finish_button;
      Button guideFinishButton = ViewBindings.findChildViewById(rootView, id);
      if (guideFinishButton == null) {
        break missingId;
      }

      id = R.id.guide_imageview;
      ImageView guideImageview = ViewBindings.findChildViewById(rootView, id);
      if (guideImageview == null) {
        break missingId;
      }

      id = R.id.guide_next_button;
      Button guideNextButton = ViewBindings.findChildViewById(rootView, id);
      if (guideNextButton == null) {
        break missingId;
      }

      id = R.id.guide_previous_button;
      Button guidePreviousButton = ViewBindings.findChildViewById(rootView, id);
      if (guidePreviousButton == null) {
        break missingId;
      }

      id = R.id.progress_seekbar;
      SeekBar progressSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (progressSeekbar == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root, else ClassCastException here after all lookups
      // succeeded.
      return new AlertApplicationGuideBinding((ConstraintLayout) rootView, conrolsLinearlayout,
          frameLayout, guideFinishButton, guideImageview, guideNextButton, guidePreviousButton,
          progressSeekbar);
    }
    // Example: without guide_next_button, the four earlier lookups succeed and the message names
    // id/guide_next_button. guide_previous_button and progress_seekbar are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
