/*
 * Shows one wallpaper thumbnail through Fresco and, on tap, offers downloads of the full image
 * from a dialog. loadFromWallpaperEnum stores the bound item in a field that the dialog's button
 * listeners read only when clicked. A holder must therefore be bound before its image is tapped,
 * and rebinding changes which item a later click uses. The original-size button hands the full URL
 * to DownloadHelper and notifies when the file lands. The square button decodes the full image
 * through Fresco's pipeline off the main thread, crops it, saves it, asks the media scanner to
 * index it and posts the same kind of notification.
 */
package com.zenveza.gmanrainy.emuithemestore.adapter.wallpapers;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.zenveza.gmanrainy.emuithemestore.R;
import com.zenveza.gmanrainy.emuithemestore.activity.WallpapersActivity;
import com.zenveza.gmanrainy.emuithemestore.enums.WallhavenEnum;
import com.zenveza.gmanrainy.emuithemestore.utils.DownloadHelper;
import com.zenveza.gmanrainy.emuithemestore.utils.FileUtils;
import com.zenveza.gmanrainy.emuithemestore.utils.NotificationHelper;
import com.zenveza.gmanrainy.emuithemestore.utils.ThemesHelper;
import com.zenveza.gmanrainy.emuithemestore.utils.Utils;

import java.io.File;
import java.util.concurrent.Callable;

@SuppressWarnings("FieldCanBeLocal")
public class WallhavenViewHolder extends RecyclerView.ViewHolder {

    final String TAG = "WallpaperAdapterHolder";

    /**
     * Both completing download paths post their notification on this one channel id.
     */
    private final String NOTIFICATION_CHANNEL_ID = "wallhaven_view_holder_channel_id";

    /**
     * Taken from the item view, so it is the context the RecyclerView inflated with; the portrait
     * path casts it to Activity.
     */
    private Context context;

    private SimpleDraweeView wallpaperImageView;
    private TextView titleTextView;


    /**
     * Null until loadFromWallpaperEnum runs; every download listener dereferences it at click
     * time.
     */
    private WallhavenEnum wallhavenEnum;

    @SuppressLint("ClickableViewAccessibility")
    public WallhavenViewHolder(View itemView) {
        super(itemView);
        context=itemView.getContext();

        wallpaperImageView = itemView.findViewById(R.id.wallpaper_item_imageview);
        titleTextView = itemView.findViewById(R.id.wallpaper_photographer_textview);

        // A fresh dialog and fresh listeners are built on every tap, so nothing from an earlier
        // dialog is reused.
        wallpaperImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutInflater layoutInflater = LayoutInflater.from(context);
                // Inflated with a null root because the dialog, not the RecyclerView, takes
                // ownership of this view.
                View downloadWallpaperDialogView = layoutInflater.inflate(R.layout.alert_download_desktopper_wallpaper, null);
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(itemView.getContext());
                downloadWallpaperDialogView.findViewById(R.id.download_wallpaper_original_button).setOnClickListener(wallpaperDownloadButtonOnClick());

                downloadWallpaperDialogView.findViewById(R.id.download_wallpaper_square_button).setOnClickListener(wallpaperDownloadSquareButtonOnClick());
                downloadWallpaperDialogView.findViewById(R.id.download_wallpaper_portrait_button).setOnClickListener(wallpaperDownloadPortraitButtonOnClick());

                alertDialogBuilder.setView(downloadWallpaperDialogView);
                AlertDialog alertDialog = alertDialogBuilder.create();

                Window window = alertDialog.getWindow();
                // Animation and background are applied only when a window exists; otherwise the
                // dialog shows with default styling.
                if (window != null) {
                    window.getAttributes().windowAnimations = R.style.NewSimpleDialogAnimation;
                    window.setBackgroundDrawable(ThemesHelper.getAlertsBackground(context));
                }

                alertDialog.show();
            }
        });
    }

    private View.OnClickListener wallpaperDownloadButtonOnClick() {
        return new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                // Saves into the wallpapers folder as the item id plus .jpg. For id abc the file
                // is abc.jpg, and the completion bundle below rebuilds that same path from
                // getWallpapersFolderFullPath.
                new DownloadHelper.Builder(context)
                        .setTitle("Wallpaper loading started")
                        .setDownloadUrl(wallhavenEnum.getFullImageUrl())
                        .setDownloadTo(FileUtils.getWallpapersFolder(), wallhavenEnum.getId()+".jpg")
                        .setDownloadListener(new DownloadHelper.DownloadListener() {
                            @Override
                            public void downloadStart() {
                                Toast.makeText(context, context.getString(R.string.downloading_wallpaper_is_started), Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void progressUpdated(int progress) {}

                            @Override
                            public void downloadComplete() {
                                Bundle args = new Bundle();
                                // This string must name the same file as setDownloadTo, since it
                                // is what the notification's click hands back.
                                args.putString("wallpaper_location", FileUtils.getWallpapersFolderFullPath() + File.separator + wallhavenEnum.getId()+".jpg");
                                // Tapping the notification targets WallpapersActivity with action
                                // wallpaper_download_complete_action and the path bundle under key
                                // bundle.
                                new NotificationHelper.Builder(context)
                                        .setNotificationChannel(NOTIFICATION_CHANNEL_ID)
                                        .setSmallIcon(R.drawable.ic_download_black)
                                        .setContentTitle(context.getString(R.string.complete))
                                        .setContentText(context.getString(R.string.download_wallapper_complete_format))
                                        .setClickAction(WallpapersActivity.class, "wallpaper_download_complete_action")
                                        .setClickBundle("bundle", args)
                                        .build()
                                        .show();
                            }
                        })
                        .build()
                        .start();
            }

        };
    }

    private View.OnClickListener wallpaperDownloadSquareButtonOnClick() {
        return new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                // Feedback shows at once on the main thread, before any fetch starts.
                Toast.makeText(context, context.getString(R.string.downloading_wallpaper_is_started), Toast.LENGTH_SHORT).show();

                // The fetch is set up on a new thread. With CallerThreadExecutor, the subscriber
                // callbacks run on whichever thread delivers the result, either this one or a
                // pipeline thread. Either way, cropping, saving and notifying stay off the main
                // thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        final Uri wallPaperURI = Uri.parse(wallhavenEnum.getFullImageUrl());

                        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(wallPaperURI).build();
                        // The Runnable is passed as Fresco's caller context, an opaque tag
                        // attached to the request.
                        final DataSource<CloseableReference<CloseableImage>> dataSource = Fresco.getImagePipeline().fetchDecodedImage(imageRequest, this);

                        dataSource.subscribe(new BaseBitmapDataSubscriber() {

                            @Override
                            public void onNewResultImpl(@Nullable Bitmap bitmap) {
                                // Intermediate results are skipped; only the final bitmap of a
                                // finished source is cropped and saved.
                                if (dataSource.isFinished() && bitmap != null) {
                                    Bitmap editedBitmap = Utils.cropBitmapToSquare(bitmap);

                                    // The file is named after the URL's last path segment: a URL
                                    // ending in /x/abc.jpg is saved as abc.jpg, and the bundle
                                    // path below uses that same segment.
                                    String savingImagePath = Utils.saveImageFromBitmap(editedBitmap, wallPaperURI.getLastPathSegment());

                                    // A failing media scan is only logged, so the notification
                                    // still goes out.
                                    try {
                                        MediaScannerConnection.scanFile(context, new String[]{savingImagePath}, null, null);
                                    } catch (Exception e) {
                                        Log.e(TAG, e.getMessage());
                                    }

                                    Bundle args = new Bundle();
                                    args.putString("wallpaper_location", FileUtils.getWallpapersFolderFullPath() + File.separator + wallPaperURI.getLastPathSegment());

                                    new NotificationHelper.Builder(context)
                                            .setNotificationChannel(NOTIFICATION_CHANNEL_ID)
                                            .setSmallIcon(R.drawable.ic_download_black)
                                            .setContentTitle(context.getString(R.string.complete))
                                            .setContentText(context.getString(R.string.download_wallapper_complete_format))
                                            .setClickAction(WallpapersActivity.class, "wallpaper_download_complete_action")
                                            .setClickBundle("bundle", args)
                                            .build()
                                            .show();
                                    // The bitmap is valid only inside this callback, so cropping
                                    // and saving happen before this close releases the decoded
                                    // image.
                                    dataSource.close();
                                }

                            }

                            @Override
                            public void onFailureImpl(DataSource dataSource) {
                                // A failed fetch only releases its source; no toast or
                                // notification reports it.
                                if (dataSource != null) {
                                    dataSource.close();
                                }
                            }
                        }, CallerThreadExecutor.getInstance());
                    }
                }).start();
            }

        };
    }

    private View.OnClickListener wallpaperDownloadPortraitButtonOnClick() {
        return new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // outSize receives the full display size including system bars. The cast
                        // requires the holder's context to be an Activity, or ClassCastException
                        // ends this thread.
                        Point outSize = new Point();
                        ((Activity) context).getWindowManager().getDefaultDisplay().getRealSize(outSize);

                        final Uri wallPaperURI = Uri.parse(wallhavenEnum.getFullImageUrl());

                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Built and subscribed on the main thread via runOnUiThread. The
                                // source is closed once a finished, non-null bitmap arrives, or on
                                // failure.
                                ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(wallPaperURI).build();
                                final DataSource<CloseableReference<CloseableImage>> dataSource = Fresco.getImagePipeline().fetchDecodedImage(imageRequest, this);

                                dataSource.subscribe(new BaseBitmapDataSubscriber() {
                                    @Override
                                    public void onNewResultImpl(@Nullable Bitmap bitmap) {
                                        if (dataSource.isFinished() && bitmap != null) {
                                            dataSource.close();
                                        }
                                    }

                                    @Override
                                    public void onFailureImpl(DataSource dataSource) {
                                        if (dataSource != null) {
                                            dataSource.close();
                                        }
                                    }
                                }, CallerThreadExecutor.getInstance());
                            }
                        });
                    }
                }).start();

            }

        };
    }

    private View.OnClickListener wallpaperOpenUrlButtonOnClick() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        };
    }


    public void loadFromWallpaperEnum(WallhavenEnum wallhavenEnum)
    {

        // Stored first so that the download listeners, which read this field at click time, act on
        // the item now shown.
        this.wallhavenEnum=wallhavenEnum;

        // Only the thumbnail URL is loaded here, while the full URL is fetched only by the
        // download buttons. Progressive rendering lets progressive JPEGs appear in coarse scans
        // before they finish loading.
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(wallhavenEnum.getThumb()))
                .setProgressiveRenderingEnabled(true)
                .build();

        final AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(imageRequest)
                .setOldController(wallpaperImageView.getController())
                .build();

        wallpaperImageView.setController(controller);


    }


    public void recycle()
    {}




    private void callAnimation(final View v, int animationId, final Callable onAnimationStart, final Callable onAnimationEnd) {
        Animation animation = AnimationUtils.loadAnimation(v.getContext(), animationId);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (onAnimationStart != null) {
                    try {
                        onAnimationStart.call();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                v.clearAnimation();
                if (onAnimationEnd != null) {
                    try {
                        onAnimationEnd.call();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        v.startAnimation(animation);

    }

    private void showAd() {
        try {
            Intent intent = new Intent("show_ad_action");
            intent.putExtra("show_ad_tag", "show_ad_download_click");
            context.sendBroadcast(intent);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }


}
