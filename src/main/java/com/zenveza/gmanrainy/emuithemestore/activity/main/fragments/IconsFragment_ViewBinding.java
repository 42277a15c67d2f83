/*
 * Assigns IconsFragment's two bound view fields by looking up their ids in the inflated root view;
 * ButterKnife's required lookups throw with the quoted field description when either id is absent
 * from the layout.
 */
package com.zenveza.gmanrainy.emuithemestore.activity.main.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenveza.gmanrainy.themestore.R;

public class IconsFragment_ViewBinding implements Unbinder {
    public IconsFragment_ViewBinding(IconsFragment iconsFragment, View view) {
        iconsFragment.contentMainRecyclerview = Utils.findRequiredViewAsType(view, R.id.content_main_recyclerview, "field 'contentMainRecyclerview'", RecyclerView.class);
        iconsFragment.errorView = Utils.findRequiredView(view, R.id.error_linearlayout, "field 'errorView'");
    }

    @Override
    public void unbind() {
    }
}
