/*
 * Looks up the profile fragment's recycler view and error view inside the source view, stores them
 * in the fragment's fields, and clears them again on unbind. The binding keeps the fragment only
 * so unbind can reach those fields. A second unbind finds no fragment and throws.
 */
package com.zenveza.gmanrainy.emuithemestore.activity.profile.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenveza.gmanrainy.themestore.R;

public class ProfileBaseFragment_ViewBinding implements Unbinder {
  private ProfileBaseFragment fragment;

  public ProfileBaseFragment_ViewBinding(ProfileBaseFragment fragment, View source) {
    this.fragment = fragment;

    fragment.contentMainRecyclerview = Utils.findRequiredViewAsType(source, R.id.content_main_recyclerview, "field 'contentMainRecyclerview'", RecyclerView.class);
    fragment.errorView = Utils.findRequiredView(source, R.id.error_linearlayout, "field 'errorView'");
  }

  @Override
  public void unbind() {
    ProfileBaseFragment fragment = this.fragment;
    // The fragment reference is nulled on the next line, so this check is what makes a second
    // unbind fail instead of silently doing nothing.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.contentMainRecyclerview = null;
    fragment.errorView = null;
  }
}
