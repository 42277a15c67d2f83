/*
 * Holds the preview_icon_pack_item layout, which is a single ImageView with no children. inflate
 * loads it and passes the root to bind, which rejects null and casts the root into the holder.
 */
package com.zenveza.gmanrainy.emuithemestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenveza.gmanrainy.emuithemestore.R;

public final class PreviewIconPackItemBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private PreviewIconPackItemBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewIconPackItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewIconPackItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; addView attaches the view when asked, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.preview_icon_pack_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewIconPackItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be an ImageView itself; any other type throws ClassCastException at this cast.
    return new PreviewIconPackItemBinding((ImageView) rootView);
  }
}
