/*
 * Binds the live_wallpaper_preview_dialog layout, whose root is a MaterialCardView holding one
 * PhotoDraweeView. inflate passes the new root to bind, which returns a binding only if that
 * single child is present and otherwise throws with the child's resource name.
 */
package com.zenveza.gmanrainy.emuithemestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zenveza.gmanrainy.emuithemestore.R;

import me.relex.photodraweeview.PhotoDraweeView;

public final class LiveWallpaperPreviewDialogBinding implements ViewBinding {
  /**
   * bind casts to MaterialCardView, so the layout root must be that class.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final PhotoDraweeView previewSimpledraweeview;

  private LiveWallpaperPreviewDialogBinding(@NonNull MaterialCardView rootView,
      @NonNull PhotoDraweeView previewSimpledraweeview) {
    this.rootView = rootView;
    this.previewSimpledraweeview = previewSimpledraweeview;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveWallpaperPreviewDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveWallpaperPreviewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so the returned view is the card itself; attaching, when asked for,
    // happens on the next lines.
    View root = inflater.inflate(R.layout.live_wallpaper_preview_dialog, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveWallpaperPreviewDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by ID.
    int id;
    // With only one child, the labeled block has a single exit to the throw.
    missingId: {
      id = R.id.preview_simpledraweeview;
      PhotoDraweeView previewSimpledraweeview = ViewBindings.findChildViewById(rootView, id);
      if (previewSimpledraweeview == null) {
        break missingId;
      }

      return new LiveWallpaperPreviewDialogBinding((MaterialCardView) rootView,
          previewSimpledraweeview);
    }
    // The exception message carries the full resource name of preview_simpledraweeview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
