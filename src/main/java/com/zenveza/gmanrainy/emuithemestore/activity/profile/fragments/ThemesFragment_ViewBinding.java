/*
 * Fills a ThemesFragment's recycler view and error view fields from an inflated layout and clears
 * them again on unbind; the fields stay unset until the constructor runs.
 */
package com.zenveza.gmanrainy.emuithemestore.activity.profile.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenveza.gmanrainy.themestore.R;

public class ThemesFragment_ViewBinding implements Unbinder {
  private ThemesFragment target;

  public ThemesFragment_ViewBinding(ThemesFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source, so a layout without either view fails
    // at bind time rather than on later use.
    target.contentMainRecyclerview = Utils.findRequiredViewAsType(source, R.id.content_main_recyclerview, "field 'contentMainRecyclerview'", RecyclerView.class);
    target.errorView = Utils.findRequiredView(source, R.id.error_linearlayout, "field 'errorView'");
  }

  @Override
  public void unbind() {
    ThemesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentMainRecyclerview = null;
    target.errorView = null;
  }
}
