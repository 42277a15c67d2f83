/*
 * Fills PixabayViewHolder's two view fields by id, throwing when either id is missing, and clears
 * them on unbind.
 */
package com.zenveza.gmanrainy.emuithemestore.adapter.wallpapers.pixabay;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenveza.gmanrainy.themestore.R;

public class PixabayViewHolder_ViewBinding implements Unbinder {
    private PixabayViewHolder target;

    public PixabayViewHolder_ViewBinding(PixabayViewHolder holder, View view) {
        this.target = holder;
        holder.wallpaperImageView = Utils.findRequiredViewAsType(view, R.id.wallpaper_item_imageview, "field 'wallpaperImageView'", SimpleDraweeView.class);
        holder.titleTextView = Utils.findRequiredViewAsType(view, R.id.wallpaper_photographer_textview, "field 'titleTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        PixabayViewHolder holder = this.target;
        // target is nulled on the first unbind, so any later call returns here and does nothing.
        if (holder == null) {
            return;
        }
        this.target = null;
        holder.wallpaperImageView = null;
        holder.titleTextView = null;
    }
}
