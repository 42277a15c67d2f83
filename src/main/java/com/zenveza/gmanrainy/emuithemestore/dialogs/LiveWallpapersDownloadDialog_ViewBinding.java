/*
 * Binds nine views of a LiveWallpapersDownloadDialog layout to the dialog's fields: a square
 * container, a zoomable photo view, a live preview, two text views and four action views. No click
 * listeners are attached here, so any button handling is set elsewhere and unbind only has fields
 * to null. Every lookup is required, so the layout must contain every id.
 */
package com.zenveza.gmanrainy.emuithemestore.dialogs;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenveza.gmanrainy.emuithemestore.views.SquareLayout;
import com.zenveza.gmanrainy.themestore.R;

import me.relex.photodraweeview.PhotoDraweeView;

public class LiveWallpapersDownloadDialog_ViewBinding implements Unbinder {
  private LiveWallpapersDownloadDialog target;

  public LiveWallpapersDownloadDialog_ViewBinding(LiveWallpapersDownloadDialog target,
      View source) {
    this.target = target;

    target.squareLayout = Utils.findRequiredViewAsType(source, R.id.squareLayout, "field 'squareLayout'", SquareLayout.class);
    // The photo view is found under preview_simpledraweeview and stored in wallpaperImageView; the
    // field name and the id differ here.
    target.wallpaperImageView = Utils.findRequiredViewAsType(source, R.id.preview_simpledraweeview, "field 'wallpaperImageView'", PhotoDraweeView.class);
    // Views found without a type stay plain Views, so the dialog gets only View methods on them,
    // such as visibility and click listeners.
    target.liveWallpaperPreview = Utils.findRequiredView(source, R.id.liveWallpaperPreview, "field 'liveWallpaperPreview'");
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.downloadsTextView = Utils.findRequiredViewAsType(source, R.id.downloadsTextView, "field 'downloadsTextView'", TextView.class);
    target.downloadButton = Utils.findRequiredView(source, R.id.download_button, "field 'downloadButton'");
    target.applySection = Utils.findRequiredView(source, R.id.applySection, "field 'applySection'");
    target.applyButton = Utils.findRequiredView(source, R.id.apply_button, "field 'applyButton'");
    target.deleteImageButton = Utils.findRequiredView(source, R.id.delete_image_button, "field 'deleteImageButton'");
  }

  @Override
  public void unbind() {
    LiveWallpapersDownloadDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail at the check above, before any field is
    // touched again.
    this.target = null;

    target.squareLayout = null;
    target.wallpaperImageView = null;
    target.liveWallpaperPreview = null;
    target.titleTextView = null;
    target.downloadsTextView = null;
    target.downloadButton = null;
    target.applySection = null;
    target.applyButton = null;
    target.deleteImageButton = null;
  }
}
