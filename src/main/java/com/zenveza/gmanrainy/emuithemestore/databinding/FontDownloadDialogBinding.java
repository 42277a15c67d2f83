/*
 * Binds the font download dialog layout, a ConstraintLayout root with two buttons, two text views,
 * a FavoriteButton and an image view. inflate inflates the layout, can add it to a parent, and
 * hands the root to bind. bind resolves the six children in a fixed order. It either returns a
 * binding with all fields set or throws a NullPointerException naming the first absent ID.
 */
package com.zenveza.gmanrainy.emuithemestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenveza.gmanrainy.emuithemestore.R;
import com.zenveza.gmanrainy.emuithemestore.views.FavoriteButton;

public final class FontDownloadDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button downloadButton;

  @NonNull
  public final TextView downloadsTextview;

  @NonNull
  public final FavoriteButton likeImagebutton;

  @NonNull
  public final Button previewButton;

  @NonNull
  public final SimpleDraweeView simpleDraweeView;

  @NonNull
  public final TextView titleTextview;

  private FontDownloadDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button downloadButton, @NonNull TextView downloadsTextview,
      @NonNull FavoriteButton likeImagebutton, @NonNull Button previewButton,
      @NonNull SimpleDraweeView simpleDraweeView, @NonNull TextView titleTextview) {
    this.rootView = rootView;
    this.downloadButton = downloadButton;
    this.downloadsTextview = downloadsTextview;
    this.likeImagebutton = likeImagebutton;
    this.previewButton = previewButton;
    this.simpleDraweeView = simpleDraweeView;
    this.titleTextview = titleTextview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root passed to bind, the same view the inflate overloads produced.
    return rootView;
  }

  @NonNull
  public static FontDownloadDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's XML layout_ attributes yield no layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FontDownloadDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, so it returns the layout root that bind
    // expects. Attaching is done by hand below and needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.font_download_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FontDownloadDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so the error path reports the view that failed. Order
    // matters: with downloadButton and downloads_textview found but like_imagebutton and
    // previewButton both absent, only like_imagebutton is reported.
    missingId: {
      id = R.id.downloadButton;
      Button downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.downloads_textview;
      TextView downloadsTextview = ViewBindings.findChildViewById(rootView, id);
      if (downloadsTextview == null) {
        break missingId;
      }

      id = R.id.like_imagebutton;
      FavoriteButton likeImagebutton = ViewBindings.findChildViewById(rootView, id);
      if (likeImagebutton == null) {
        break missingId;
      }

      id = R.id.previewButton;
      Button previewButton = ViewBindings.findChildViewById(rootView, id);
      if (previewButton == null) {
        break missingId;
      }

      id = R.id.simpleDraweeView;
      SimpleDraweeView simpleDraweeView = ViewBindings.findChildViewById(rootView, id);
      if (simpleDraweeView == null) {
        break missingId;
      }

      id = R.id.title_textview;
      TextView titleTextview = ViewBindings.findChildViewById(rootView, id);
      if (titleTextview == null) {
        break missingId;
      }

      // All six children exist. The root is cast to ConstraintLayout only now, so any other root
      // type throws ClassCastException.
      return new FontDownloadDialogBinding((ConstraintLayout) rootView, downloadButton,
          downloadsTextview, likeImagebutton, previewButton, simpleDraweeView, titleTextview);
    }
    // For example "com.zenveza.gmanrainy.emuithemestore:id/like_imagebutton" when the favorite
    // button is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
