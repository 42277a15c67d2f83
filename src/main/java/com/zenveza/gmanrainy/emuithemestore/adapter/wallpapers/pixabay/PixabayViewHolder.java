/*
 * Shows one Pixabay wallpaper in a RecyclerView item and opens WallpaperOptionsDialog on a long
 * press. bind() records the item and loads either its preview image or, when forceBestQuality is
 * set, its large image through Fresco's builders.
 */
package com.zenveza.gmanrainy.emuithemestore.adapter.wallpapers.pixabay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.zenveza.gmanrainy.emuithemestore.activity.MainActivity;
import com.zenveza.gmanrainy.emuithemestore.dialogs.WallpaperOptionsDialog;
import com.zenveza.gmanrainy.emuithemestore.models.PixabayItem;
import com.zenveza.gmanrainy.emuithemestore.listeners.LongPressTouchListener;
import com.zenveza.gmanrainy.themestore.R;

public class PixabayViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.wallpaper_item_imageview)
    SimpleDraweeView wallpaperImageView;
    @BindView(R.id.wallpaper_photographer_textview)
    TextView titleTextView;

    private PixabayItem wallpaper;
    /**
     * Taken once from the item view and reused for every dialog.
     */
    private Context context;

    @SuppressLint("ClickableViewAccessibility")
    public PixabayViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        context = itemView.getContext();
        // Attached once per holder. When pressed, it reads the wallpaper field, so it uses
        // whatever bind() stored last; before any bind() that field is null.
        itemView.setOnTouchListener(new LongPressTouchListener() {
            @Override
            public boolean onLongPress() {
                WallpaperOptionsDialog optionsDialog = new WallpaperOptionsDialog(
                        context,
                        wallpaper,
                        false,
                        MainActivity.class
                );
                optionsDialog.show();
                return true;
            }
        });
    }

    public void bind(PixabayItem bindWallpaper, boolean forceBestQuality) {
        wallpaper = bindWallpaper;

        String wallpaperUrl = bindWallpaper.getPreviewUrl();

        // The preview URL is the default, and forceBestQuality swaps in the large image URL.
        if (forceBestQuality) {
            wallpaperUrl = bindWallpaper.getLargeImageUrl();
        }

        ImageRequest imageRequest = ImageRequestBuilder
                .newBuilderWithSource(
                        Uri.parse(wallpaperUrl))
                .z(true)
                .build();
        AbstractDraweeController controller = Fresco
                .newDraweeControllerBuilder()
                .C(imageRequest)
                .E(wallpaperImageView.getController())
                .build();
        // Setting the new controller replaces the image the recycled view was showing.
        wallpaperImageView.setController(controller);
    }
}
