/*
 * Wraps the activity_custom_live_wallpaper layout so callers reach its DrawableView through a
 * typed field instead of repeated id lookups. Both inflate overloads end in bind, which resolves
 * that view once and fails fast if it is absent. The root is cast to ConstraintLayout, so a layout
 * with a different root type throws ClassCastException.
 */
package com.zenveza.gmanrainy.emuithemestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveza.gmanrainy.emuithemestore.R;

import me.panavtec.drawableview.DrawableView;

public final class ActivityCustomLiveWallpaperBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DrawableView drawableView;

  private ActivityCustomLiveWallpaperBinding(@NonNull ConstraintLayout rootView,
      @NonNull DrawableView drawableView) {
    this.rootView = rootView;
    this.drawableView = drawableView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomLiveWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomLiveWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so parent only supplies layout parameters. When
    // attachToParent is true the root is added on the next line, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_custom_live_wallpaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomLiveWallpaperBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookup searches the root's descendants. Even with only one view to find, a miss still
      // leads to the throw below with the resource name, rather than returning a binding with a
      // null field.
      DrawableView drawableView = ViewBindings.findChildViewById(rootView, R.id.drawableView);
      if (drawableView == null) {
        id = R.id.drawableView;
        break missingId;
      }

      return new ActivityCustomLiveWallpaperBinding((ConstraintLayout) rootView, drawableView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
