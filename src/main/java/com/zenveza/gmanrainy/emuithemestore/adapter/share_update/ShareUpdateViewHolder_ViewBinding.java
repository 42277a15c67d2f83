/*
 * Fills the two view fields of a ShareUpdateViewHolder by looking up required views by id in a
 * source view and casting each to its declared type.
 */
package com.zenveza.gmanrainy.emuithemestore.adapter.share_update;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenveza.gmanrainy.themestore.R;

public class ShareUpdateViewHolder_ViewBinding implements Unbinder {

    public ShareUpdateViewHolder_ViewBinding(ShareUpdateViewHolder target, View source) {
        target.themeTitleTextView = Utils.findRequiredViewAsType(source, R.id.theme_title_textview,
                "field 'themeTitleTextView'", TextView.class);
        target.simpleDraweeView = Utils.findRequiredViewAsType(source, R.id.tumbnile_preview_imageview,
                "field 'simpleDraweeView'", SimpleDraweeView.class);
    }

    /**
     * This binding keeps no reference to the target or to any listener, so there is nothing to
     * release here.
     */
    @Override
    public void unbind() {
    }
}
