/*
 * Binds a download_pixabay_wallpaper_dialog layout: a MaterialCardView root containing a download
 * button, an inner MaterialCardView and a PhotoDraweeView preview, all required. inflate produces
 * the tree without attaching it, adds it to the parent only when asked, and hands it to bind. bind
 * looks up the button, the inner card and the preview in that order. It returns the binding once
 * all are found, or throws with the resource name of the first one missing.
 */
package com.zenveza.gmanrainy.emuithemestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zenveza.gmanrainy.emuithemestore.R;

import me.relex.photodraweeview.PhotoDraweeView;

public final class DownloadPixabayWallpaperDialogBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final Button downloadWallpaperButton;

  /**
   * This is a separate card inside the root, not the root itself, since bind finds it by its own
   * id.
   */
  @NonNull
  public final MaterialCardView materialCardView4;

  @NonNull
  public final PhotoDraweeView previewSimpledraweeview;

  private DownloadPixabayWallpaperDialogBinding(@NonNull MaterialCardView rootView,
      @NonNull Button downloadWallpaperButton, @NonNull MaterialCardView materialCardView4,
      @NonNull PhotoDraweeView previewSimpledraweeview) {
    this.rootView = rootView;
    this.downloadWallpaperButton = downloadWallpaperButton;
    this.materialCardView4 = materialCardView4;
    this.previewSimpledraweeview = previewSimpledraweeview;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadPixabayWallpaperDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadPixabayWallpaperDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout parameters here. Attaching is left to addView, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.download_pixabay_wallpaper_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadPixabayWallpaperDialogBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup so that the message after the block can name it. For example, a
    // layout lacking only the preview reports preview_simpledraweeview.
    missingId: {
      id = R.id.download_wallpaper_button;
      Button downloadWallpaperButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadWallpaperButton == null) {
        break missingId;
      }

      id = R.id.materialCardView4;
      MaterialCardView materialCardView4 = ViewBindings.findChildViewById(rootView, id);
      if (materialCardView4 == null) {
        break missingId;
      }

      id = R.id.preview_simpledraweeview;
      PhotoDraweeView previewSimpledraweeview = ViewBindings.findChildViewById(rootView, id);
      if (previewSimpledraweeview == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a MaterialCardView.
      return new DownloadPixabayWallpaperDialogBinding((MaterialCardView) rootView,
          downloadWallpaperButton, materialCardView4, previewSimpledraweeview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
