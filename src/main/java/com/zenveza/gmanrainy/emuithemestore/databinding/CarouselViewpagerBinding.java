/*
 * Binds the carousel_viewpager layout, whose root view is itself the ViewPager. carouselViewpager
 * and getRoot therefore return the same object. bind performs no child lookups: it only checks for
 * null and casts.
 */
package com.zenveza.gmanrainy.emuithemestore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.zenveza.gmanrainy.emuithemestore.R;

public final class CarouselViewpagerBinding implements ViewBinding {
  @NonNull
  private final ViewPager rootView;

  @NonNull
  public final ViewPager carouselViewpager;

  private CarouselViewpagerBinding(@NonNull ViewPager rootView,
      @NonNull ViewPager carouselViewpager) {
    this.rootView = rootView;
    this.carouselViewpager = carouselViewpager;
  }

  @Override
  @NonNull
  public ViewPager getRoot() {
    return rootView;
  }

  @NonNull
  public static CarouselViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarouselViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.carousel_viewpager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarouselViewpagerBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would yield a binding with
    // null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    ViewPager carouselViewpager = (ViewPager) rootView;

    return new CarouselViewpagerBinding((ViewPager) rootView, carouselViewpager);
  }
}
