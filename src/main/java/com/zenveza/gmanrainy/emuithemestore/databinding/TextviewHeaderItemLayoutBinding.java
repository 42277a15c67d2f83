/*
 * Binds textview_header_item_layout, whose root is itself a MaterialTextView, so bind looks up no
 * children and the binding holds just that one view.
 */
package com.zenveza.gmanrainy.emuithemestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.zenveza.gmanrainy.emuithemestore.R;

public final class TextviewHeaderItemLayoutBinding implements ViewBinding {
  @NonNull
  private final MaterialTextView rootView;

  private TextviewHeaderItemLayoutBinding(@NonNull MaterialTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TextviewHeaderItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextviewHeaderItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; a true attachToParent needs a non-null parent for the
    // addView below.
    View root = inflater.inflate(R.layout.textview_header_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextviewHeaderItemLayoutBinding bind(@NonNull View rootView) {
    // Casting null would succeed and store a null root, so this check throws first and names
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a MaterialTextView.
    return new TextviewHeaderItemLayoutBinding((MaterialTextView) rootView);
  }
}
