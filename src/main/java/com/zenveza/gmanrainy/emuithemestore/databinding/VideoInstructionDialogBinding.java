/*
 * Holds typed references to the ExtendedFloatingActionButton and the VideoView of the
 * video_instruction_dialog layout, under its ConstraintLayout root. inflate creates the tree and
 * hands it to bind. bind looks up the button first and then the video view, throwing a
 * NullPointerException that names the first id it cannot find, so a returned binding always has
 * both.
 */
package com.zenveza.gmanrainy.emuithemestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.zenveza.gmanrainy.emuithemestore.R;

public final class VideoInstructionDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ExtendedFloatingActionButton floatingActionButton;

  @NonNull
  public final VideoView videoView;

  private VideoInstructionDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExtendedFloatingActionButton floatingActionButton,
      @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.floatingActionButton = floatingActionButton;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoInstructionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the tree detached; the caller decides where it is placed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoInstructionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_instruction_dialog, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoInstructionDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; its id is reported below.
    int id;
    missingId: {
      // If both views are absent, the message names floatingActionButton, because that lookup runs
      // first.
      id = R.id.floatingActionButton;
      ExtendedFloatingActionButton floatingActionButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingActionButton == null) {
        break missingId;
      }

      id = R.id.videoView;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The root passed to bind must be a ConstraintLayout, or this cast fails with
      // ClassCastException.
      return new VideoInstructionDialogBinding((ConstraintLayout) rootView, floatingActionButton,
          videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
