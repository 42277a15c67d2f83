/*
 * Shows a list of icon bitmaps, one ImageView holder per bitmap. Binding hands the bitmap to the
 * holder, which fades it in, and recycling hides the holder until it is bound again.
 */
package com.zenveza.gmanrainy.emuithemestore.adapter.icons;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenveza.gmanrainy.emuithemestore.R;

import java.util.List;

public class IconPackAdapter extends RecyclerView.Adapter<IconPackAdapterViewHolder> {

    public IconPackAdapter(List<Bitmap> iconsList) {
        this.iconsList = iconsList;
    }
    private static final int ICON_VIEWTYPE = 0;
    private List<Bitmap> iconsList;

    @Override
    public IconPackAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType)
        {
            case ICON_VIEWTYPE:{
                return  (new IconPackAdapterViewHolder(LayoutInflater.from(parent.getContext()).
                        inflate(R.layout.preview_icon_pack_item,parent,false)));
            }
            // getItemViewType always returns ICON_VIEWTYPE, so every holder comes from the case
            // above; any other type would get null.
            default: return null;
        }
    }

    @Override
    public void onBindViewHolder(IconPackAdapterViewHolder holder, int position) {
        holder.loadImage(iconsList.get(position));
    }

    @Override
    public void onViewRecycled(IconPackAdapterViewHolder holder) {
        // Hides the view before reuse, so a recycled cell stays invisible until loadImage shows it
        // again.
        if (holder!=null)
            holder.recycle();
    }

    @Override
    public int getItemCount() {
        return iconsList.size();
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public int getItemViewType(int position) {
        return ICON_VIEWTYPE;
    }

}
