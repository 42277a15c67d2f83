/*
 * Connects ThemesFragment's three view fields to the views with matching ids in the inflated
 * layout, and sets them back to null on unbind. Construction fails if a view is missing or has the
 * wrong type. unbind works once; a second call throws IllegalStateException.
 */
package com.zenveza.gmanrainy.emuithemestore.new_activity.ui.main.fragments;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.zenveza.gmanrainy.emuithemestore.R;

public class ThemesFragment_ViewBinding implements Unbinder {
  private ThemesFragment target;

  @UiThread
  public ThemesFragment_ViewBinding(ThemesFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the given field, when the id is absent or the view
    // cannot be cast to the type.
    target.contentMainRecyclerview = Utils.findRequiredViewAsType(source, R.id.content_main_recyclerview, "field 'contentMainRecyclerview'", RecyclerView.class);
    target.lottieAnimationView = Utils.findRequiredViewAsType(source, R.id.lottie_animation_view, "field 'lottieAnimationView'", LottieAnimationView.class);
    target.splashViewFrameLayout = Utils.findRequiredViewAsType(source, R.id.splash_view, "field 'splashViewFrameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThemesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a later unbind fails at the check above instead of
    // clearing the fields again.
    this.target = null;

    target.contentMainRecyclerview = null;
    target.lottieAnimationView = null;
    target.splashViewFrameLayout = null;
  }
}
