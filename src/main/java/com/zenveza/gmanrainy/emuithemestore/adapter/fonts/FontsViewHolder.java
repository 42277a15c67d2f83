/*
 * Shows a font's name and preview image and opens a download dialog on long press. bind can run
 * many times on the same holder as it is reused, and each call replaces the touch listener so the
 * dialog always gets the font from the most recent bind.
 */
package com.zenveza.gmanrainy.emuithemestore.adapter.fonts;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenveza.gmanrainy.emuithemestore.dialogs.FontDownloadDialog;
import com.zenveza.gmanrainy.emuithemestore.model.FontItem;
import com.zenveza.gmanrainy.emuithemestore.listeners.LongPressTouchListener;
import com.zenveza.gmanrainy.themestore.R;

public class FontsViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.font_item_imageview)
    SimpleDraweeView previewImageView;
    @BindView(R.id.font_name_textview)
    TextView fontNameTextView;

    /**
     * This field shadows the base class's itemView and holds the same view that was passed to the
     * constructor.
     */
    private View itemView;
    /**
     * Becomes true on the first bind and is never reset, so isBound reports whether bind has ever
     * run, not which font is shown.
     */
    private boolean bound = false;

    public FontsViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        this.itemView = itemView;
    }

    public void bind(final FontItem font) {

        fontNameTextView.setText(font.getName());
        previewImageView.setImageURI(font.getPreviewUri());

        itemView.setOnTouchListener(new LongPressTouchListener() {

            @Override
            public boolean onLongPress() {
                // The cast requires the view's context to be an Activity; any other context throws
                // ClassCastException on long press.
                new FontDownloadDialog((Activity) itemView.getContext(), itemView.getContext(), font).show();
                return true;
            }
        });

        bound = true;
    }

    public boolean isBound(){
        return bound;
    }
}
