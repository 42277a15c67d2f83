/*
 * Wraps the icon_pack_item_view layout, whose root is a single Button with no child lookups.
 * inflate creates the Button and bind only casts it.
 */
package com.zenveza.gmanrainy.emuithemestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenveza.gmanrainy.emuithemestore.R;

public final class IconPackItemViewBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  private IconPackItemViewBinding(@NonNull Button rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static IconPackItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IconPackItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then adds the Button to parent only when attachToParent is true, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.icon_pack_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws a NullPointerException naming rootView when the root is null, then casts the root to
   * Button. Any other view type causes ClassCastException.
   */
  @NonNull
  public static IconPackItemViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new IconPackItemViewBinding((Button) rootView);
  }
}
