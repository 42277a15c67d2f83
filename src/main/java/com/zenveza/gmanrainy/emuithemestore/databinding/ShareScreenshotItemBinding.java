/*
 * Binds the share_screenshot_item layout, a ConstraintLayout root with a delete ImageButton and a
 * SimpleDraweeView for the image. The inflate overloads build one such tree and bind looks up both
 * children in order. bind throws on the first missing child and otherwise casts the root and
 * returns the binding.
 */
package com.zenveza.gmanrainy.emuithemestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenveza.gmanrainy.emuithemestore.R;

public final class ShareScreenshotItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton deleteImageButton;

  @NonNull
  public final SimpleDraweeView simpleDraweeView;

  /**
   * Private, so each instance comes from bind with both children already resolved.
   */
  private ShareScreenshotItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton deleteImageButton, @NonNull SimpleDraweeView simpleDraweeView) {
    this.rootView = rootView;
    this.deleteImageButton = deleteImageButton;
    this.simpleDraweeView = simpleDraweeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareScreenshotItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareScreenshotItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params for the root even when attachToParent is false, which
    // matters when this layout is placed inside a list or row container.
    View root = inflater.inflate(R.layout.share_screenshot_item, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareScreenshotItemBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      // Checked before simpleDraweeView, so if both are absent the error names
      // delete_image_button.
      id = R.id.delete_image_button;
      ImageButton deleteImageButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteImageButton == null) {
        break missingId;
      }

      id = R.id.simpleDraweeView;
      SimpleDraweeView simpleDraweeView = ViewBindings.findChildViewById(rootView, id);
      if (simpleDraweeView == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after both lookups succeed.
      return new ShareScreenshotItemBinding((ConstraintLayout) rootView, deleteImageButton,
          simpleDraweeView);
    }
    // Resolves the failed id to its package:id/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
