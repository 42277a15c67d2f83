/*
 * Binds the live_wallpapers_item layout: a LinearLayout root with a downloads TextView and a
 * SimpleDraweeView. Either inflate overload produces the root, and bind resolves the two children
 * in order. bind builds the binding when both are found and throws NullPointerException with the
 * resource name of the first one missing.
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

public final class LiveWallpapersItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView downloadsTextview;

  @NonNull
  public final SimpleDraweeView wallpaperSimpledraweeview;

  /**
   * Reached only through bind, after both lookups returned non-null.
   */
  private LiveWallpapersItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView downloadsTextview, @NonNull SimpleDraweeView wallpaperSimpledraweeview) {
    this.rootView = rootView;
    this.downloadsTextview = downloadsTextview;
    this.wallpaperSimpledraweeview = wallpaperSimpledraweeview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveWallpapersItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, layout_ attributes on the root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveWallpapersItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the item root rather than the parent, which bind
    // relies on.
    View root = inflater.inflate(R.layout.live_wallpapers_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveWallpapersItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by ID.
    int id;
    // If downloads_textview is missing, the break leaves id at that ID and the
    // wallpaper_simpledraweeview lookup never runs.
    missingId: {
      id = R.id.downloads_textview;
      TextView downloadsTextview = ViewBindings.findChildViewById(rootView, id);
      if (downloadsTextview == null) {
        break missingId;
      }

      id = R.id.wallpaper_simpledraweeview;
      SimpleDraweeView wallpaperSimpledraweeview = ViewBindings.findChildViewById(rootView, id);
      if (wallpaperSimpledraweeview == null) {
        break missingId;
      }

      return new LiveWallpapersItemBinding((LinearLayout) rootView, downloadsTextview,
          wallpaperSimpledraweeview);
    }
    // The full resource name, rather than the numeric ID, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
