/*
 * Feeds an endless theme carousel. The adapter reports Integer.MAX_VALUE items and maps each
 * position back onto the theme list by remainder, so scrolling wraps around. Each cell uses the
 * grid theme layout and holder, bound with bitmap storing on and downloads hidden.
 */
package com.zenveza.gmanrainy.emuithemestore.adapter.carousel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveza.gmanrainy.emuithemestore.R;
import com.zenveza.gmanrainy.emuithemestore.adapter.themes.GridThemeAdapterViewHolder;
import com.zenveza.gmanrainy.emuithemestore.enums.ThemeEnum;

import java.util.List;

public class CarouselThemesAdapter extends RecyclerView.Adapter<GridThemeAdapterViewHolder>{
    private List<ThemeEnum> themeEnumList;

    public CarouselThemesAdapter(List<ThemeEnum> themeEnumList) {
        this.themeEnumList = themeEnumList;
    }


    @Override
    @NonNull
    public GridThemeAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_theme_item, parent, false);
        return new GridThemeAdapterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GridThemeAdapterViewHolder holder, int position) {
        // Wraps the virtual position onto the real list. With 3 themes, position 7 binds
        // themeEnumList.get(1). The list must hold at least one theme, because a size of 0 makes
        // this remainder throw ArithmeticException.
        int pos = position % themeEnumList.size();

        holder.storeBitmap(true);
        holder.hideDownloads(true);
        holder.loadThemeInfoFromThemeEnum(themeEnumList.get(pos));
    }

    @Override
    public int getItemCount() {
        return Integer.MAX_VALUE;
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
