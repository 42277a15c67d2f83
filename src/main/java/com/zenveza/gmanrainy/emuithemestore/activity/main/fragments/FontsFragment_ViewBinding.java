/*
 * Assigns FontsFragment's contentMainRecyclerview from the view with id content_main_recyclerview
 * under the source root, and fails when that view is absent or of another type. unbind drops the
 * target reference before nulling the field, so repeat calls do nothing.
 */
package com.zenveza.gmanrainy.emuithemestore.activity.main.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenveza.gmanrainy.themestore.R;

public class FontsFragment_ViewBinding implements Unbinder {
    private FontsFragment target;


    public FontsFragment_ViewBinding(FontsFragment target, View source) {
        this.target = target;

        target.contentMainRecyclerview = Utils.findRequiredViewAsType(source, R.id.content_main_recyclerview, "field 'contentMainRecyclerview'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        FontsFragment target = this.target;
        if (target == null) {
            return;
        }
        this.target = null;
        target.contentMainRecyclerview = null;
    }
}
