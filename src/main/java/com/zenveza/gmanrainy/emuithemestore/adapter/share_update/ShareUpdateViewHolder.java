/*
 * Holds a title text view and a Fresco preview view for a RecyclerView row; both fields are filled
 * by the matching binding class, which looks each one up by its layout id.
 */
package com.zenveza.gmanrainy.emuithemestore.adapter.share_update;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenveza.gmanrainy.themestore.R;

public class ShareUpdateViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.theme_title_textview)
    TextView themeTitleTextView;
    @BindView(R.id.tumbnile_preview_imageview)
    SimpleDraweeView simpleDraweeView;

    protected ShareUpdateViewHolder() {
        super(null);
    }
}
