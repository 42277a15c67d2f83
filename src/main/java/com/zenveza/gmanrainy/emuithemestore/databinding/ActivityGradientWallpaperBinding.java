/*
 * Binds the activity_gradient_wallpaper layout, four buttons and a preview ImageView under a
 * ConstraintLayout root, into one object with non-null public fields. inflate creates the tree and
 * passes it to bind; bind can also wrap an already inflated tree. The five ids are looked up once
 * each in a fixed order. A miss aborts with a NullPointerException naming that id's resource, so
 * callers never get a binding with a null field.
 */
package com.zenveza.gmanrainy.emuithemestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveza.gmanrainy.emuithemestore.R;

public final class ActivityGradientWallpaperBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button applyButton;

  @NonNull
  public final Button firstColorButton;

  @NonNull
  public final Button orientationButton;

  @NonNull
  public final ImageView previewImageView;

  @NonNull
  public final Button secondColorButton;

  private ActivityGradientWallpaperBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button applyButton, @NonNull Button firstColorButton,
      @NonNull Button orientationButton, @NonNull ImageView previewImageView,
      @NonNull Button secondColorButton) {
    // Fields are final and set only here, so a binding keeps pointing at the same views for its
    // whole life, even if they are later removed from the tree.
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.firstColorButton = firstColorButton;
    this.orientationButton = orientationButton;
    this.previewImageView = previewImageView;
    this.secondColorButton = secondColorButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGradientWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGradientWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false lets parent build LayoutParams without inserting the root. Insertion happens
    // below only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_gradient_wallpaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGradientWallpaperBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The order here decides which id is reported. For example, with firstColorButton and
    // previewImageView both missing, id is R.id.firstColorButton because that lookup comes first
    // and breaks out.
    missingId: {
      Button applyButton = ViewBindings.findChildViewById(rootView, R.id.applyButton);
      if (applyButton == null) {
        id = R.id.applyButton;
        break missingId;
      }

      Button firstColorButton = ViewBindings.findChildViewById(rootView, R.id.firstColorButton);
      if (firstColorButton == null) {
        id = R.id.firstColorButton;
        break missingId;
      }

      Button orientationButton = ViewBindings.findChildViewById(rootView, R.id.orientationButton);
      if (orientationButton == null) {
        id = R.id.orientationButton;
        break missingId;
      }

      ImageView previewImageView = ViewBindings.findChildViewById(rootView, R.id.previewImageView);
      if (previewImageView == null) {
        id = R.id.previewImageView;
        break missingId;
      }

      Button secondColorButton = ViewBindings.findChildViewById(rootView, R.id.secondColorButton);
      if (secondColorButton == null) {
        id = R.id.secondColorButton;
        break missingId;
      }

      return new ActivityGradientWallpaperBinding((ConstraintLayout) rootView, applyButton,
          firstColorButton, orientationButton, previewImageView, secondColorButton);
    }
    // getResourceName returns the full package:type/entry name. An id with no resource name would
    // throw Resources.NotFoundException instead of the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
