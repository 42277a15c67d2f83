/*
 * Holds the pixi_promo_fragment layout, which exposes no child views, so the holder keeps only its
 * ConstraintLayout root. inflate loads the layout and hands the root to bind, which checks it for
 * null and casts it.
 */
package com.zenveza.gmanrainy.emuithemestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenveza.gmanrainy.emuithemestore.R;

public final class PixiPromoFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private PixiPromoFragmentBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PixiPromoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PixiPromoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; addView attaches the view when asked, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.pixi_promo_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PixiPromoFragmentBinding bind(@NonNull View rootView) {
    // With no children to look up, a null root is the only failure checked by hand; a root of
    // another type still throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PixiPromoFragmentBinding((ConstraintLayout) rootView);
  }
}
