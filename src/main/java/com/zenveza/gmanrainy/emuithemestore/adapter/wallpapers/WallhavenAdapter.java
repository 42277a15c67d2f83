/*
 * Feeds a RecyclerView from a list of WallhavenEnum items. Each row inflates wallpaper_item into a
 * WallhavenViewHolder, and binding hands the item at that position to the holder's
 * loadFromWallpaperEnum. The list is kept by reference, so the count and the bound items follow
 * whatever the list holds when RecyclerView asks.
 */
package com.zenveza.gmanrainy.emuithemestore.adapter.wallpapers;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveza.gmanrainy.emuithemestore.R;
import com.zenveza.gmanrainy.emuithemestore.enums.WallhavenEnum;

import java.util.List;

@SuppressWarnings({"FieldCanBeLocal", "unused"})
public class WallhavenAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<WallhavenEnum> wallhavenEnumList;

    public WallhavenAdapter(List<WallhavenEnum> wallhavenEnumList) {
        this.wallhavenEnumList = wallhavenEnumList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored here, so every row gets the same layout and holder class. With
        // attachToRoot false, RecyclerView attaches the view itself later.
        return new WallhavenViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.wallpaper_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Holders of any other class are left as they are, with nothing bound.
        if (holder instanceof WallhavenViewHolder) {
            WallhavenViewHolder wallpaperViewHolder = (WallhavenViewHolder) holder;
            wallpaperViewHolder.loadFromWallpaperEnum(wallhavenEnumList.get(position));
        }

    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        if (holder instanceof WallhavenViewHolder) {
            WallhavenViewHolder wallpaperViewHolder = (WallhavenViewHolder) holder;
            wallpaperViewHolder.recycle();
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so an item's id changes when items ahead of it are
        // inserted or removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView only reuses a holder for the same
        // position it was created for.
        return position;
    }

    @Override
    public int getItemCount() {
        return wallhavenEnumList.size();
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        public ImageView wallpaperImageView;

        public HeaderViewHolder(View itemView) {
            super(itemView);

            // The whole inflated item view is cast, so its root must be an ImageView or this
            // throws ClassCastException.
            wallpaperImageView = (ImageView) itemView;

            wallpaperImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hands a fixed web address to whatever app handles ACTION_VIEW, started from
                    // the clicked view's context.
                    v.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.desktoppr.co")));

                }
            });

        }

    }

}
