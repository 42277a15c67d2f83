/*
 * Sets and clears the RecyclerView field of ThemesFragment. The constructor looks the view up by
 * id and type, and unbind nulls the field.
 */
package com.zenveza.gmanrainy.emuithemestore.activity.main.fragments.themes;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenveza.gmanrainy.themestore.R;

public class ThemesFragment_ViewBinding implements Unbinder {
  private ThemesFragment target;

  public ThemesFragment_ViewBinding(ThemesFragment target, View source) {
    this.target = target;

    target.contentMainRecyclerview = Utils.findRequiredViewAsType(source, R.id.content_main_recyclerview, "field 'contentMainRecyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ThemesFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentMainRecyclerview = null;
  }
}
