/*
 * Binds the alert_preview_wallpaper layout, pairing its LinearLayout root with a single
 * SimpleDraweeView found by ID. Both inflate overloads end in bind. bind returns the binding when
 * that view is present beneath the root and otherwise throws a NullPointerException naming the
 * missing ID.
 */
package com.zenveza.gmanrainy.emuithemestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenveza.gmanrainy.emuithemestore.R;

public final class AlertPreviewWallpaperBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Non-null once constructed, because bind throws before the constructor runs if the lookup
   * fails.
   */
  @NonNull
  public final SimpleDraweeView simpleDraweeView;

  private AlertPreviewWallpaperBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView simpleDraweeView) {
    this.rootView = rootView;
    this.simpleDraweeView = simpleDraweeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertPreviewWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertPreviewWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; addView below attaches the root only when attachToParent is true, and
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.alert_preview_wallpaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertPreviewWallpaperBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.simpleDraweeView;
      SimpleDraweeView simpleDraweeView = ViewBindings.findChildViewById(rootView, id);
      if (simpleDraweeView == null) {
        break missingId;
      }

      return new AlertPreviewWallpaperBinding((LinearLayout) rootView, simpleDraweeView);
    }
    // getResourceName converts the failed ID into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
