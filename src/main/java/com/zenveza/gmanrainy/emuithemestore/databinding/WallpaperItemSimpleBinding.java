/*
 * Binds the wallpaper_item_simple layout, a LinearLayout root holding a SimpleDraweeView and a
 * TextView, to typed fields. It looks up the same two ids as WallpaperItemBinding, in the same
 * order, but inflates its own layout, so that layout must keep both ids for bind to succeed.
 * inflate feeds the new tree to bind, which throws on the first missing id; otherwise the private
 * constructor stores both views.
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

public final class WallpaperItemSimpleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView wallpaperItemImageview;

  @NonNull
  public final TextView wallpaperPhotographerTextview;

  private WallpaperItemSimpleBinding(@NonNull LinearLayout rootView,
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
  public static WallpaperItemSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WallpaperItemSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root suitable layout params while still
    // returning the LinearLayout itself.
    View root = inflater.inflate(R.layout.wallpaper_item_simple, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WallpaperItemSimpleBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; its id is reported below.
    int id;
    missingId: {
      id = R.id.wallpaper_item_imageview;
      // If both views are missing, the error names wallpaper_item_imageview, because this lookup
      // runs first.
      SimpleDraweeView wallpaperItemImageview = ViewBindings.findChildViewById(rootView, id);
      if (wallpaperItemImageview == null) {
        break missingId;
      }

      id = R.id.wallpaper_photographer_textview;
      TextView wallpaperPhotographerTextview = ViewBindings.findChildViewById(rootView, id);
      if (wallpaperPhotographerTextview == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; the cast throws ClassCastException if the root is
      // not a LinearLayout.
      return new WallpaperItemSimpleBinding((LinearLayout) rootView, wallpaperItemImageview,
          wallpaperPhotographerTextview);
    }
    // The int id left by the break is turned into its package:type/name text so the message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
