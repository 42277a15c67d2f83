/*
 * Binds theme_screenshoots_tumbnail, whose whole layout is a single SimpleDraweeView, so bind just
 * casts the inflated root and holds it.
 */
package com.zenveza.gmanrainy.emuithemestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenveza.gmanrainy.emuithemestore.R;

public final class ThemeScreenshootsTumbnailBinding implements ViewBinding {
  @NonNull
  private final SimpleDraweeView rootView;

  private ThemeScreenshootsTumbnailBinding(@NonNull SimpleDraweeView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SimpleDraweeView getRoot() {
    return rootView;
  }

  @NonNull
  public static ThemeScreenshootsTumbnailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container and leaves the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThemeScreenshootsTumbnailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; a true attachToParent needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.theme_screenshoots_tumbnail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThemeScreenshootsTumbnailBinding bind(@NonNull View rootView) {
    // Casting null would pass silently and store a null root, so this check throws first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a SimpleDraweeView.
    return new ThemeScreenshootsTumbnailBinding((SimpleDraweeView) rootView);
  }
}
