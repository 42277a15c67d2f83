/*
 * Holds typed references to the root ConstraintLayout of the live_wallpaper_download_dialog layout
 * and to thirteen child views found in it by ID. Both inflate overloads end in bind. bind looks
 * the children up in a fixed order and calls the private constructor only after all thirteen are
 * found. Callers therefore get either a fully populated binding or a NullPointerException naming
 * the first absent ID, never a partial object. All references are final and set once, so a binding
 * stays tied to the view tree it was built from.
 */
package com.zenveza.gmanrainy.emuithemestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveza.gmanrainy.emuithemestore.R;
import com.zenveza.gmanrainy.emuithemestore.views.FavoriteButton;
import com.zenveza.gmanrainy.emuithemestore.views.SquareLayout;

import me.relex.photodraweeview.PhotoDraweeView;

public final class LiveWallpaperDownloadDialogBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the incoming view to ConstraintLayout, so a layout
   * whose top-level element is of another class fails with ClassCastException rather than the
   * missing-ID error.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button applyButton;

  @NonNull
  public final LinearLayout applySection;

  @NonNull
  public final ImageButton deleteImageButton;

  @NonNull
  public final Button downloadButton;

  @NonNull
  public final TextView downloadsTextView;

  @NonNull
  public final FavoriteButton likeImagebutton;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ConstraintLayout liveWallpaperPreview;

  @NonNull
  public final PhotoDraweeView previewSimpledraweeview;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SquareLayout squareLayout;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView titleTextView;

  /**
   * Private, so instances come only from bind once every lookup has succeeded. It stores its
   * arguments without checking them and relies on bind's null checks.
   */
  private LiveWallpaperDownloadDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button applyButton, @NonNull LinearLayout applySection,
      @NonNull ImageButton deleteImageButton, @NonNull Button downloadButton,
      @NonNull TextView downloadsTextView, @NonNull FavoriteButton likeImagebutton,
      @NonNull LinearLayout linearLayout, @NonNull ConstraintLayout liveWallpaperPreview,
      @NonNull PhotoDraweeView previewSimpledraweeview, @NonNull ProgressBar progressBar,
      @NonNull SquareLayout squareLayout, @NonNull TextView textView8,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.applySection = applySection;
    this.deleteImageButton = deleteImageButton;
    this.downloadButton = downloadButton;
    this.downloadsTextView = downloadsTextView;
    this.likeImagebutton = likeImagebutton;
    this.linearLayout = linearLayout;
    this.liveWallpaperPreview = liveWallpaperPreview;
    this.previewSimpledraweeview = previewSimpledraweeview;
    this.progressBar = progressBar;
    this.squareLayout = squareLayout;
    this.textView8 = textView8;
    this.titleTextView = titleTextView;
  }

  /**
   * Narrows the return type to ConstraintLayout, so callers can use its methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes have no ViewGroup to build LayoutParams from and
   * are dropped.
   */
  @NonNull
  public static LiveWallpaperDownloadDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveWallpaperDownloadDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attaching is wanted. With true, inflate would
    // return the parent instead of the new root, and bind would search the wrong view. The parent
    // is still passed so the root gets LayoutParams matching it.
    View root = inflater.inflate(R.layout.live_wallpaper_download_dialog, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a view inflated elsewhere, provided it is a ConstraintLayout containing all
   * thirteen IDs.
   */
  @NonNull
  public static LiveWallpaperDownloadDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by ID.
    int id;
    // The labeled block lets any failed lookup skip the return and reach the throw below while id
    // still holds the failing ID. For example, if download_button is absent, id equals
    // R.id.download_button and the nine lookups after it never run.
    missingId: {
      // id is reassigned before every lookup so that it always names the view being sought when a
      // break happens.
      id = R.id.apply_button;
      // The result type is inferred from the variable. A view of a different class under this ID
      // raises ClassCastException here instead of breaking out.
      Button applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.applySection;
      LinearLayout applySection = ViewBindings.findChildViewById(rootView, id);
      if (applySection == null) {
        break missingId;
      }

      id = R.id.delete_image_button;
      ImageButton deleteImageButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteImageButton == null) {
        break missingId;
      }

      id = R.id.download_button;
      Button downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.downloadsTextView;
      TextView downloadsTextView = ViewBindings.findChildViewById(rootView, id);
      if (downloadsTextView == null) {
        break missingId;
      }

      id = R.id.like_imagebutton;
      FavoriteButton likeImagebutton = ViewBindings.findChildViewById(rootView, id);
      if (likeImagebutton == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.liveWallpaperPreview;
      ConstraintLayout liveWallpaperPreview = ViewBindings.findChildViewById(rootView, id);
      if (liveWallpaperPreview == null) {
        break missingId;
      }

      id = R.id.preview_simpledraweeview;
      PhotoDraweeView previewSimpledraweeview = ViewBindings.findChildViewById(rootView, id);
      if (previewSimpledraweeview == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.squareLayout;
      SquareLayout squareLayout = ViewBindings.findChildViewById(rootView, id);
      if (squareLayout == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null.
      return new LiveWallpaperDownloadDialogBinding((ConstraintLayout) rootView, applyButton,
          applySection, deleteImageButton, downloadButton, downloadsTextView, likeImagebutton,
          linearLayout, liveWallpaperPreview, previewSimpledraweeview, progressBar, squareLayout,
          textView8, titleTextView);
    }
    // getResourceName gives the full name (package, type and entry), so the message shows the
    // layout entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps the @NonNull return contract of bind and both
    // inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
