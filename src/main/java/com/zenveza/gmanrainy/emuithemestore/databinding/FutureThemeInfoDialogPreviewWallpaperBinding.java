/*
 * Binds the future_theme_info_dialog_preview_wallpaper layout: a MaterialCardView root holding one
 * SimpleDraweeView. inflate builds it and bind resolves that single child, so each instance wraps
 * one card and its image view.
 */
package com.zenveza.gmanrainy.emuithemestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.card.MaterialCardView;
import com.zenveza.gmanrainy.emuithemestore.R;

public final class FutureThemeInfoDialogPreviewWallpaperBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final SimpleDraweeView simpleDraweeView;

  private FutureThemeInfoDialogPreviewWallpaperBinding(@NonNull MaterialCardView rootView,
      @NonNull SimpleDraweeView simpleDraweeView) {
    this.rootView = rootView;
    this.simpleDraweeView = simpleDraweeView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FutureThemeInfoDialogPreviewWallpaperBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is supplied, so the card's XML layout params are dropped and it is returned
    // unattached. Use the three-argument form to keep them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FutureThemeInfoDialogPreviewWallpaperBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching the view. The manual addView below does it instead,
    // and fails on a null parent.
    View root = inflater.inflate(R.layout.future_theme_info_dialog_preview_wallpaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FutureThemeInfoDialogPreviewWallpaperBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Only simpleDraweeView can be missing, so a failure always reports that id.
    missingId: {
      id = R.id.simpleDraweeView;
      SimpleDraweeView simpleDraweeView = ViewBindings.findChildViewById(rootView, id);
      if (simpleDraweeView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a MaterialCardView.
      return new FutureThemeInfoDialogPreviewWallpaperBinding((MaterialCardView) rootView,
          simpleDraweeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
