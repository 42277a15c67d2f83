/*
 * Connects FeedFragment's recyclerView field to the view with id recyclerview inside the given
 * root, and undoes that on unbind. The stored target is cleared first, so a second unbind call
 * returns at once.
 */
package com.zenveza.gmanrainy.emuithemestore.activity.main.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenveza.gmanrainy.themestore.R;

public class FeedFragment_ViewBinding implements Unbinder {
    private FeedFragment target;

    public FeedFragment_ViewBinding(FeedFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        FeedFragment target = this.target;
        if (target == null) {
            return;
        }
        this.target = null;
        target.recyclerView = null;
    }
}
