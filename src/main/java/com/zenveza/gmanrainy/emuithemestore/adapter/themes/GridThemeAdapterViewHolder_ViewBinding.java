/*
 * Assigns the four view fields of a GridThemeAdapterViewHolder from a source view, with
 * bubblesRelativeLayout optional, and keeps the target so unbind can null those fields.
 */
package com.zenveza.gmanrainy.emuithemestore.adapter.themes;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenveza.gmanrainy.themestore.R;

public class GridThemeAdapterViewHolder_ViewBinding implements Unbinder {
    private GridThemeAdapterViewHolder target;

    public GridThemeAdapterViewHolder_ViewBinding(GridThemeAdapterViewHolder target, View source) {
        this.target = target;
        target.tumbnailPreviewImageView = Utils.findRequiredViewAsType(source, R.id.tumbnile_preview_imageview,
                "field 'tumbnailPreviewImageView'", SimpleDraweeView.class);
        target.downloadsTextView = Utils.findRequiredViewAsType(source, R.id.theme_downloads_textview,
                "field 'downloadsTextView'", TextView.class);
        target.downloadIconImageView = Utils.findRequiredViewAsType(source, R.id.download_icon_imageview,
                "field 'downloadIconImageView'", ImageView.class);
        // The field is null when the layout lacks this id; bindTheme checks for that before adding
        // bubbles.
        target.bubblesRelativeLayout = Utils.findOptionalViewAsType(source, R.id.bubblesRelativeLayout,
                "field 'bubblesRelativeLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        GridThemeAdapterViewHolder target = this.target;
        // The first unbind clears target, so any second call throws instead of clearing fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tumbnailPreviewImageView = null;
        target.downloadsTextView = null;
        target.downloadIconImageView = null;
        target.bubblesRelativeLayout = null;
    }
}
