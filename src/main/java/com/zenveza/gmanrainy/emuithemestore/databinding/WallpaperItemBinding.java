/*
 * Binds the wallpaper_item layout, a LinearLayout root with a SimpleDraweeView and a TextView
 * found by id. inflate creates the tree and calls bind. bind checks the image view first and then
 * the text view, and the first missing id ends the method with a NullPointerException that names
 * it. An instance is created only after both checks pass, so both fields are always non-null.
 */
package com.zenveza.gmanrainy.emuithemestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenveza.gmanrainy.emuithemestore.R;

public final class WallpaperItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView wallpaperItemImageview;

  @NonNull
  public final TextView wallpaperPhotographerTextview;

  private WallpaperItemBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView wallpaperItemImageview,
      @NonNull TextView wallpaperPhotographerTextview) {
    this.rootView = rootView;
    this.wallpaperItemImageview = wallpaperItemImageview;
    this.wallpaperPhotographerTextview = wallpaperPhotographerTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WallpaperItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WallpaperItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root, not parent; the addView
    // below attaches it only when asked.
    View root = inflater.inflate(R.layout.wallpaper_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WallpaperItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; its id is reported below.
    int id;
    missingId: {
      id = R.id.wallpaper_item_imageview;
      SimpleDraweeView wallpaperItemImageview = ViewBindings.findChildViewById(rootView, id);
      if (wallpaperItemImageview == null) {
        break missingId;
      }

      // For example, if the image view exists but this one does not, id now holds
      // R.id.wallpaper_photographer_textview, and the message names that resource.
      id = R.id.wallpaper_photographer_textview;
      TextView wallpaperPhotographerTextview = ViewBindings.findChildViewById(rootView, id);
      if (wallpaperPhotographerTextview == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new WallpaperItemBinding((LinearLayout) rootView, wallpaperItemImageview,
          wallpaperPhotographerTextview);
    }
    // getResourceName converts the int id to its package:type/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
