/*
 * Lists fonts in a RecyclerView. It picks a plain or an effect-rich item layout from
 * Config.ENABLE_EFFECTS and hands each FontEnum to a FontsViewHolder, which is initialised at most
 * once.
 */
package com.zenveza.gmanrainy.emuithemestore.adapter.fonts;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveza.gmanrainy.emuithemestore.Config;
import com.zenveza.gmanrainy.emuithemestore.R;
import com.zenveza.gmanrainy.emuithemestore.enums.FontEnum;

import java.util.List;

public class FontsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<FontEnum> fontEnumList;

    public FontsAdapter(List<FontEnum> fontEnumList) {
        this.fontEnumList = fontEnumList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The flag is read each time a holder is created; with effects disabled, the holder gets
        // font_item_simple instead of font_item.
        if (!Config.ENABLE_EFFECTS)
            return new FontsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.font_item_simple, parent, false));
        return new FontsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.font_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FontsViewHolder) {
            FontsViewHolder fVH = (FontsViewHolder) holder;
            // Skips init for a holder that has already loaded. getItemViewType gives each position
            // its own type, so a holder is only rebound at the position it was created for.
            if (!fVH.isLoaded())
                fVH.init(fontEnumList.get(position));
        }

    }

    @Override
    public int getItemCount() {
        return fontEnumList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
