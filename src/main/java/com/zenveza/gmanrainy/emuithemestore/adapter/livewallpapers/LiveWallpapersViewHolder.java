/*
 * Shows a live wallpaper's preview and name, opens a download dialog on long press, and adds badge
 * bubbles for the wallpaper's features. bind stores the item first, because the long-press handler
 * and addBubbles both read the stored wallpaper field. The bubble container may be absent from the
 * layout, and then no bubbles are drawn.
 */
package com.zenveza.gmanrainy.emuithemestore.adapter.livewallpapers;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenveza.gmanrainy.emuithemestore.activity.MainActivity;
import com.zenveza.gmanrainy.emuithemestore.dialogs.LiveWallpapersDownloadDialog;
import com.zenveza.gmanrainy.emuithemestore.tracking.ClickTracker;
import com.zenveza.gmanrainy.emuithemestore.model.LiveWallpaperItem;
import com.zenveza.gmanrainy.emuithemestore.views.BubbleView;
import com.zenveza.gmanrainy.emuithemestore.listeners.LongPressTouchListener;
import com.zenveza.gmanrainy.themestore.R;

import java.util.ArrayList;
import java.util.List;

public class LiveWallpapersViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tumbnile_preview_imageview)
    SimpleDraweeView wallpaperSimpleDraweeView;
    @BindView(R.id.liveWallpaperNameTextView)
    TextView liveWallpaperNameTextView;
    @BindView(R.id.bubblesRelativeLayout)
    RelativeLayout bubblesRelativeLayout;

    /**
     * Read by the long-press handler when the press happens, so the dialog always opens for the
     * most recently bound item.
     */
    private LiveWallpaperItem wallpaper;

    public LiveWallpapersViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, this.itemView);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupDownloadClick(){
        this.itemView.setOnTouchListener(new LongPressTouchListener() {
            @Override
            public boolean onLongPress() {
                // The click is tracked before the dialog opens.
                ClickTracker.track();

                new LiveWallpapersDownloadDialog((Activity) itemView.getContext(), itemView.getContext(), wallpaper, MainActivity.class).show();
                return true;
            }
        });
    }

    private void addBubbles(){
        // Holders are reused, so bubbles from the previous item are removed before new ones are
        // added.
        bubblesRelativeLayout.removeAllViews();
        List<BubbleView> bubbleViews = new ArrayList<>();

        // At present only a video bubble can be added, and only when the wallpaper has video.
        if (wallpaper.hasVideo()) bubbleViews.add(new BubbleView(bubblesRelativeLayout.getContext(), R.string.video_wallpaper, R.drawable.ic_video_svg, true));

        for (int i = 0; i < bubbleViews.size(); i++) {
            // Ids are assigned in a separate pass before layout so that each BELOW rule can refer
            // to the bubble before it. For example, with two bubbles the second is placed below
            // the first, and both align to the right edge.
            bubbleViews.get(i).setId(View.generateViewId());
        }

        // Stack the bubbles vertically along the right edge
        for (int i = 0; i < bubbleViews.size(); i++) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            if (i != 0) {
                int id = bubbleViews.get(i - 1).getId();
                lp.addRule(RelativeLayout.BELOW, id);
            }

            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            bubblesRelativeLayout.addView(bubbleViews.get(i), lp);
        }

    }

    public void bind(final LiveWallpaperItem item) {
        wallpaper = item;

        wallpaperSimpleDraweeView.setImageURI(item.getPreviewUri());
        liveWallpaperNameTextView.setText(item.getName());

        setupDownloadClick();

        // The container is bound as optional and is null in layouts that lack it.
        if (bubblesRelativeLayout != null){
            addBubbles();
        }

    }
}
