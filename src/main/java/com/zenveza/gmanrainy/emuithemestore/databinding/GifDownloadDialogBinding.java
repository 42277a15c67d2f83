/*
 * Binds the gif_download_dialog layout, whose root is a CardView holding a download button and a
 * Fresco image view. inflate builds the view tree and passes it to bind. bind looks up both ids
 * and returns a binding only if both views are found; otherwise it throws a NullPointerException
 * naming the first id it could not find.
 */
package com.zenveza.gmanrainy.emuithemestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenveza.gmanrainy.emuithemestore.R;

public final class GifDownloadDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button downloadGifButton;

  @NonNull
  public final SimpleDraweeView gifSimpledraweeview;

  private GifDownloadDialogBinding(@NonNull CardView rootView, @NonNull Button downloadGifButton,
      @NonNull SimpleDraweeView gifSimpledraweeview) {
    this.rootView = rootView;
    this.downloadGifButton = downloadGifButton;
    this.gifSimpledraweeview = gifSimpledraweeview;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static GifDownloadDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GifDownloadDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that LayoutInflater returns the CardView instead of the parent.
    // A given parent only supplies LayoutParams, and addView does the attaching.
    View root = inflater.inflate(R.layout.gif_download_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GifDownloadDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The button is looked up before the image view, so if both are absent the message names
      // download_gif_button.
      id = R.id.download_gif_button;
      Button downloadGifButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadGifButton == null) {
        break missingId;
      }

      id = R.id.gif_simpledraweeview;
      SimpleDraweeView gifSimpledraweeview = ViewBindings.findChildViewById(rootView, id);
      if (gifSimpledraweeview == null) {
        break missingId;
      }

      // The root must be a CardView, or this cast throws ClassCastException.
      return new GifDownloadDialogBinding((CardView) rootView, downloadGifButton,
          gifSimpledraweeview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
