/*
 * Binds a custom_tab layout whose root is itself a MaterialTextView. There are no child lookups,
 * so bind only checks for null and casts.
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

public final class CustomTabBinding implements ViewBinding {
  @NonNull
  private final MaterialTextView rootView;

  @NonNull
  public final MaterialTextView textView;

  private CustomTabBinding(@NonNull MaterialTextView rootView, @NonNull MaterialTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public MaterialTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomTabBinding bind(@NonNull View rootView) {
    // Without this check, a null root would cast without error and yield a binding holding null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // textView and the root are the same object. The cast throws ClassCastException if the layout
    // root is some other view type.
    MaterialTextView textView = (MaterialTextView) rootView;

    return new CustomTabBinding((MaterialTextView) rootView, textView);
  }
}
