/*
 * Shows a theme as a grid tile. bindTheme loads the preview through Fresco, can also fetch the
 * decoded bitmap for the onBitmapLoaded hook, fills the download count and adds bubbles, then sets
 * bound so later calls return at once. Touch handling is chosen at construction: with the
 * long-press listener, a tap calls the ActionListener and a long press opens a ThemeActionMenu;
 * without it, any click opens the menu. The menu subclass routes downloads, rating, screenshots
 * and links back through this holder's theme and flags. Setters such as setLoadBitmap and
 * setHideDownloads only affect binds that happen after them.
 */
package com.zenveza.gmanrainy.emuithemestore.adapter.themes;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.zenveza.gmanrainy.emuithemestore.download.DownloadListener;
import com.zenveza.gmanrainy.emuithemestore.download.ThemeDownloader;
import com.zenveza.gmanrainy.emuithemestore.model.ThemeItem;
import com.zenveza.gmanrainy.emuithemestore.touch.LongPressTouchListener;
import com.zenveza.gmanrainy.themestore.R;

public class GridThemeAdapterViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tumbnile_preview_imageview)
    SimpleDraweeView tumbnailPreviewImageView;
    @BindView(R.id.theme_downloads_textview)
    TextView downloadsTextView;
    @BindView(R.id.download_icon_imageview)
    ImageView downloadIconImageView;
    @BindView(R.id.bubblesRelativeLayout)
    RelativeLayout bubblesRelativeLayout;

    private ThemeItem theme;
    private ThemeActionMenu actionMenu;
    private View itemView;
    private boolean linksDisabled = false;
    private boolean downloading = false;
    private boolean bound = false, menuOpen = false, loadBitmap = false, hideDownloads = false;
    private boolean selectable = false;
    /**
     * Consulted only on a single tap; when null, the tap does nothing.
     */
    private ActionListener actionListener;

    /**
     * Defaults to the long-press touch listener.
     */
    public GridThemeAdapterViewHolder(View v) {
        this(v, true);
    }

    public GridThemeAdapterViewHolder(View v, boolean addTouchListener) {
        super(v);
        ButterKnife.bind(this, v);
        itemView = v;
        if (addTouchListener)
            v.setOnTouchListener(new LongPressTouchListener(true) {
                @Override
                public void onPress() {
                    super.onPress();
                }

                @Override
                public void onRelease() {
                    super.onRelease();
                }

                @Override
                public void onSingleTap() {
                    super.onSingleTap();
                    if (actionListener != null)
                        actionListener.onAction();
                }

                @Override
                public boolean onLongPress() {
                    showContextMenu();
                    return true;
                }
            });
        else
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showContextMenu();
                }
            });
    }

    private void showContextMenu() {
        // menuOpen prevents stacking menus and is cleared by the menu's onDismiss. A new menu is
        // built on each opening with the current theme and selectable flag.
        if (!menuOpen) {
            ThemeViewUtils.prepareForPreview();
            menuOpen = true;
            actionMenu = new ThemeActionMenu(itemView.getContext(), theme, selectable) {
                @Override
                public void onDownloadClick() {
                    // Download callbacks update whichever menu actionMenu refers to when they
                    // fire, and they keep the holder's downloading flag in step, so a later menu
                    // can start in the downloading state.
                    ThemeDownloader downloader = new ThemeDownloader(itemView.getContext(), theme);
                    downloader.setSilent(true);
                    downloader.setDownloadListener(new DownloadListener() {
                        @Override
                        public void onFinished() {
                            super.onFinished();
                            downloading = false;
                            actionMenu.setDownloaded();
                        }

                        @Override
                        public void onStarted() {
                            super.onStarted();
                            downloading = true;
                            actionMenu.setDownloading();
                        }
                    });
                    downloader.start();
                }

                @Override
                public void bindRating(ImageView img) {
                    ThemeViewUtils.setRatingImage(theme.getRating(), img);
                }

                @Override
                public void loadScreenshots(LinearLayout screenshotsLinearLayout) {
                    ThemeViewUtils.loadScreenshots(screenshotsLinearLayout, theme);
                }

                @Override
                public void onDesignerClick() {
                    // Designer and tag links are ignored while linksDisabled is set.
                    if (!linksDisabled)
                        ThemeViewUtils.openThemeList(itemView.getContext(), "designer", theme.getDesignerId());
                }

                @Override
                public void onDismiss() {
                    menuOpen = false;
                }

                @Override
                public void onTagClick(String tag) {
                    if (!linksDisabled)
                        ThemeViewUtils.openThemeList(itemView.getContext(), "tag", tag);
                }
            };
            // This restores the downloading state on a menu reopened while a download started from
            // an earlier menu is still running.
            if (downloading) actionMenu.setDownloading();
            actionMenu.showMenu();
        }
    }

    void setLinksDisabled(boolean linksDisabled) {
        this.linksDisabled = linksDisabled;
    }

    public void setHideDownloads(boolean hideDownloads) {
        this.hideDownloads = hideDownloads;
    }

    public void bindTheme(ThemeItem theme) {
        if (bound) return;
        this.theme = theme;
        ImageRequest imageRequest = ImageRequestBuilder
                .newBuilderWithSource(theme.getPreviewUri())
                .setProgressiveRenderingEnabled(true)
                .build();
        // The extra fetch runs with a direct executor, so onBitmapLoaded runs on whatever thread
        // delivers the result. Failures and null bitmaps are ignored, and this happens alongside
        // the normal controller load below.
        if (loadBitmap)
            Fresco.getImagePipeline().fetchDecodedImage(imageRequest, tumbnailPreviewImageView).subscribe(new BaseBitmapDataSubscriber() {
                @Override
                public void onFailureImpl(DataSource dataSource) {

                }

                @Override
                public void onNewResultImpl(Bitmap bitmap) {
                    if (bitmap != null)
                        onBitmapLoaded(bitmap);
                }
            }, Runnable::run);
        AbstractDraweeController pipelineDraweeController =
                Fresco.newDraweeControllerBuilder()
                        .setImageRequest(imageRequest)
                        .setOldController(tumbnailPreviewImageView.getController())
                        .build();
        tumbnailPreviewImageView.setController(pipelineDraweeController);

        downloadsTextView.setText(theme.getDownloads());
        // This only hides the views; nothing in this class makes them visible again.
        if (hideDownloads) {
            downloadsTextView.setVisibility(View.GONE);
            downloadIconImageView.setVisibility(View.GONE);
        }

        if (bubblesRelativeLayout != null)
            ThemeViewUtils.addBubbles(theme, bubblesRelativeLayout);

        bound = true;
    }

    /**
     * Empty hook for subclasses. Fresco's bitmap subscriber gives a bitmap that is valid only
     * during this callback, so copy it to keep it.
     */
    public void onBitmapLoaded(Bitmap result) {

    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public void setLoadBitmap(boolean loadBitmap) {
        this.loadBitmap = loadBitmap;
    }

    /**
     * Single callback for a tap on a tile created with the long-press listener.
     */
    public static abstract class ActionListener {
        public abstract void onAction();
    }
}
