package com.zenveza.gmanrainy.emuithemestore.activity.profile.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenveza.gmanrainy.themestore.R;

/**
 * Binds the fragment's views from its inflated layout. A missing id throws rather than leaving a
 * null field.
 */
public class ThemesFragment_ViewBinding implements Unbinder {
  public ThemesFragment_ViewBinding(ThemesFragment target, View source) {
    target.contentMainRecyclerview = Utils.findRequiredViewAsType(source, R.id.content_main_recyclerview, "field 'contentMainRecyclerview'", RecyclerView.class);
    target.errorView = Utils.findRequiredView(source, R.id.error_linearlayout, "field 'errorView'");
  }
}
