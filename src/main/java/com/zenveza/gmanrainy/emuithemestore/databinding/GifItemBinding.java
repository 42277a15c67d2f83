/*
 * Binds the gif_item layout, whose root bind requires to be a SimpleDraweeView. That one view
 * makes up the whole binding, so nothing is looked up by id.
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

public final class GifItemBinding implements ViewBinding {
  @NonNull
  private final SimpleDraweeView rootView;

  @NonNull
  public final SimpleDraweeView gifSimpledraweeview;

  private GifItemBinding(@NonNull SimpleDraweeView rootView,
      @NonNull SimpleDraweeView gifSimpledraweeview) {
    this.rootView = rootView;
    this.gifSimpledraweeview = gifSimpledraweeview;
  }

  @Override
  @NonNull
  public SimpleDraweeView getRoot() {
    return rootView;
  }

  @NonNull
  public static GifItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GifItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.gif_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GifItemBinding bind(@NonNull View rootView) {
    // This is the only check bind makes: with no child views to find, there is no missing-id path,
    // just a guard against a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the image view, so getRoot and gifSimpledraweeview return the same
    // object. A root of any other class fails this cast with ClassCastException.
    SimpleDraweeView gifSimpledraweeview = (SimpleDraweeView) rootView;

    return new GifItemBinding((SimpleDraweeView) rootView, gifSimpledraweeview);
  }
}
