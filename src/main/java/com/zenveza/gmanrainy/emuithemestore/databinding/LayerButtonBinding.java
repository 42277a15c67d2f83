/*
 * Wraps a layout whose only view is an ImageButton, so the binding holds nothing but its root.
 * inflate loads R.layout.layer_button, and bind casts the result without any child lookups.
 */
package com.zenveza.gmanrainy.emuithemestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenveza.gmanrainy.emuithemestore.R;

public final class LayerButtonBinding implements ViewBinding {
  @NonNull
  private final ImageButton rootView;

  private LayerButtonBinding(@NonNull ImageButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageButton getRoot() {
    return rootView;
  }

  @NonNull
  public static LayerButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayerButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layer_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayerButtonBinding bind(@NonNull View rootView) {
    // Explicit check despite the @NonNull annotation, since annotations do not stop a null at run
    // time; the message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not an ImageButton.
    return new LayerButtonBinding((ImageButton) rootView);
  }
}
