/*
 * Holds the preview_covert_icon_item layout, which is one SimpleDraweeView with no children, so
 * the root itself is the only view kept. inflate loads the layout and passes it to bind, which
 * rejects null and casts it.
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

public final class PreviewCovertIconItemBinding implements ViewBinding {
  @NonNull
  private final SimpleDraweeView rootView;

  private PreviewCovertIconItemBinding(@NonNull SimpleDraweeView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SimpleDraweeView getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewCovertIconItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewCovertIconItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; addView attaches the view when asked and needs
    // a non-null parent for that.
    View root = inflater.inflate(R.layout.preview_covert_icon_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewCovertIconItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must itself be a SimpleDraweeView; any other view type throws ClassCastException at
    // this cast.
    return new PreviewCovertIconItemBinding((SimpleDraweeView) rootView);
  }
}
