/*
 * Binds the simple_download_pixabay_dialog layout: a CardView root with two download ImageButtons
 * and a PhotoDraweeView preview. The inflate overloads build the tree and hand its root to bind.
 * bind resolves the three children in a fixed order and throws with the first missing one's
 * resource name. Only when all three are found is the root cast to CardView and the binding
 * returned.
 */
package com.zenveza.gmanrainy.emuithemestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveza.gmanrainy.emuithemestore.R;

import me.relex.photodraweeview.PhotoDraweeView;

public final class SimpleDownloadPixabayDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton downloadWallpaperOriginalButton;

  @NonNull
  public final ImageButton downloadWallpaperSquareButton;

  @NonNull
  public final PhotoDraweeView previewSimpledraweeview;

  /**
   * Private, so each instance comes from bind with both buttons and the preview already found.
   */
  private SimpleDownloadPixabayDialogBinding(@NonNull CardView rootView,
      @NonNull ImageButton downloadWallpaperOriginalButton,
      @NonNull ImageButton downloadWallpaperSquareButton,
      @NonNull PhotoDraweeView previewSimpledraweeview) {
    this.rootView = rootView;
    this.downloadWallpaperOriginalButton = downloadWallpaperOriginalButton;
    this.downloadWallpaperSquareButton = downloadWallpaperSquareButton;
    this.previewSimpledraweeview = previewSimpledraweeview;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleDownloadPixabayDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleDownloadPixabayDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets LayoutInflater build layout params for the root; passing false keeps the
    // root unattached until the step below.
    View root = inflater.inflate(R.layout.simple_download_pixabay_dialog, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleDownloadPixabayDialogBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      // The original-size button is checked before the square one, so if both are missing only
      // download_wallpaper_original_button is named.
      id = R.id.download_wallpaper_original_button;
      ImageButton downloadWallpaperOriginalButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadWallpaperOriginalButton == null) {
        break missingId;
      }

      id = R.id.download_wallpaper_square_button;
      ImageButton downloadWallpaperSquareButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadWallpaperSquareButton == null) {
        break missingId;
      }

      // The preview is looked up last, so a layout missing a button fails before the preview is
      // checked at all.
      id = R.id.preview_simpledraweeview;
      PhotoDraweeView previewSimpledraweeview = ViewBindings.findChildViewById(rootView, id);
      if (previewSimpledraweeview == null) {
        break missingId;
      }

      // Casting the root to CardView happens only after all three lookups pass.
      return new SimpleDownloadPixabayDialogBinding((CardView) rootView,
          downloadWallpaperOriginalButton, downloadWallpaperSquareButton,
          previewSimpledraweeview);
    }
    // id still holds the failed lookup, which getResourceName turns into the package:id/name form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
