/*
 * Binds a develop_live_wallpaper_item_layout whose root MaterialCardView is the only view exposed.
 * No child views are looked up, so bind just rejects null and casts.
 */
package com.zenveza.gmanrainy.emuithemestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.zenveza.gmanrainy.emuithemestore.R;

public final class DevelopLiveWallpaperItemLayoutBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  private DevelopLiveWallpaperItemLayoutBinding(@NonNull MaterialCardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DevelopLiveWallpaperItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevelopLiveWallpaperItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attachment to the addView call below, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.develop_live_wallpaper_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevelopLiveWallpaperItemLayoutBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently, so this check is what keeps getRoot from returning
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

      // Throws ClassCastException if the layout root is not a MaterialCardView.
      return new DevelopLiveWallpaperItemLayoutBinding((MaterialCardView) rootView);
  }
}
