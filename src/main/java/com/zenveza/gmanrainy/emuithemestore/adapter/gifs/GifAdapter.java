/*
 * Shows a list of Gif models as SimpleDraweeView cells. Creating a holder casts the inflated
 * gif_item root to SimpleDraweeView, and binding passes the Gif at that position to
 * GifViewHolder.loadGifPreview.
 */
package com.zenveza.gmanrainy.emuithemestore.adapter.gifs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenveza.gmanrainy.emuithemestore.R;

import in.myinnos.gifimages.model.Gif;

import java.util.List;

public class GifAdapter extends RecyclerView.Adapter<GifViewHolder> {

    private Context context;
    private List<Gif> gifsList;

    public GifAdapter(Context context, List<Gif> gifs) {
        this.context = context;
        this.gifsList = gifs;
    }

    @NonNull
    @Override
    public GifViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The root of the gif_item layout must be a SimpleDraweeView, or this cast throws
        // ClassCastException. It inflates with the adapter's stored context, not the parent's.
        return new GifViewHolder((SimpleDraweeView) LayoutInflater.from(context).inflate(R.layout.gif_item,viewGroup,false));
    }

    @Override
    public void onBindViewHolder(@NonNull GifViewHolder gifViewHolder, int i) {
        gifViewHolder.loadGifPreview(gifsList.get(i));
    }

    @Override
    public int getItemCount() {
        return gifsList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every cell shares one view type, so any recycled holder can be rebound to any Gif.
        return 0;
    }
}
