/*
 * Shows one Gif in a dialog and lets the user download it. The constructor inflates the layout,
 * wires the download button and makes the window background transparent with heavy dimming. show()
 * displays the dialog and then loads the Gif into the drawee view, the preview image first and
 * then the full animation. A download writes a randomly named .gif file into the wallpapers folder
 * and, when it completes, posts a notification whose click action targets MainActivity with a
 * live-wallpaper action string.
 */
package com.zenveza.gmanrainy.emuithemestore.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.zenveza.gmanrainy.emuithemestore.R;
import com.zenveza.gmanrainy.emuithemestore.activity.mainactivity.MainActivity;
import com.zenveza.gmanrainy.emuithemestore.utils.DownloadHelper;
import com.zenveza.gmanrainy.emuithemestore.utils.FileUtils;
import com.zenveza.gmanrainy.emuithemestore.utils.NotificationHelper;
import com.zenveza.gmanrainy.emuithemestore.views.CircleProgressBarDrawable;

import in.myinnos.gifimages.model.Gif;

import java.util.UUID;

public class GifDownloadDialog extends AlertDialog {

    /**
     * Notification channel used for the download-complete notice.
     */
    private final String NOTIFICATION_CHANNEL_ID = "download_gif_notification_id";
    private final Gif gif;
    private final Context context;


    private View rootView;
    private SimpleDraweeView simpleDraweeView;
    private Button downloadGifButton;

    /**
     * initView() must run before initListeners(), because the listener is set on a button that
     * initView() finds.
     */
    public GifDownloadDialog(Context context, Gif gif) {
        super(context);
        this.context = context;
        this.gif = gif;

        initView();
        initListeners();
        setAlertBackground();
    }

    private void initView() {
        // Inflated with a null parent and attachToRoot false; the root is then handed to
        // setView().
        rootView = LayoutInflater.from(context).inflate(R.layout.gif_download_dialog, null, false);
        setView(rootView);
        simpleDraweeView = rootView.findViewById(R.id.gif_simpledraweeview);
        downloadGifButton = rootView.findViewById(R.id.download_gif_button);
    }

    private void initListeners() {
        downloadGifButton.setOnClickListener(v -> {
            // Each click builds a new download with a fresh UUID name such as <uuid>.gif, so two
            // clicks give two different target file names.
            new DownloadHelper.Builder(context)
                    .setTitle("Downloading Gif")
                    .setDownloadUrl(gif.getGifUrl())
                    .setDownloadTo(FileUtils.getWallpapersFolder(), UUID.randomUUID().toString() + ".gif")
                    .setDownloadListener(new DownloadHelper.DownloadListener() {
                        // The start and progress callbacks are empty; only completion has an
                        // effect.
                        @Override
                        public void downloadStart() {

                        }

                        @Override
                        public void downloadComplete() {
                            // Uses the root view's context for the notification and the dialog's
                            // context for the strings.
                            new NotificationHelper.Builder(rootView.getContext())
                                    .setNotificationChannel(NOTIFICATION_CHANNEL_ID)
                                    .setSmallIcon(R.drawable.ic_download_black)
                                    .setContentTitle(context.getString(R.string.downloading_gif_complete))
                                    .setContentText(context.getString(R.string.press_for_open_live_wallpapers))
                                    .setClickAction(MainActivity.class, "open_live_wallpaper_action")
                                    .build().show();
                        }

                        @Override
                        public void progressUpdated(int percent) {

                        }
                    }).build().start();
        });
    }

    /**
     * Public and chainable, and show() also calls it, so each show() builds a new controller, with
     * setOldController passing in the previous one; the preview URL is the low-resolution request
     * shown until the full Gif arrives.
     */
    public GifDownloadDialog loadGif() {
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(gif.getGifUrl()))
                .build();

        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setOldController(simpleDraweeView.getController())
                .setImageRequest(request)
                .setAutoPlayAnimations(true)
                .setLowResImageRequest(ImageRequestBuilder.newBuilderWithSource(Uri.parse(gif.getPreviewImageUrl())).build())
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(
                            String id,
                            ImageInfo imageInfo,
                            @Nullable Animatable anim) {
                        // The cast makes this float division, so a 480 x 270 Gif gives an aspect
                        // ratio of 1.777…, and the view's height follows its width.
                        simpleDraweeView.setAspectRatio((float) imageInfo.getWidth() / imageInfo.getHeight());
                    }
                })
                .build();

        simpleDraweeView.setController(controller);
        // While the image loads, the view shows a circular progress drawable in the accent colour.
        simpleDraweeView.getHierarchy().setProgressBarImage(new CircleProgressBarDrawable(simpleDraweeView.getContext().getResources().getColor(R.color.colorAccent)));
        return this;
    }

    /**
     * Runs from the constructor; the null check skips the styling when there is no window, and a
     * dim amount of 0.8 strongly darkens what lies behind the dialog.
     */
    private void setAlertBackground() {
        if (getWindow() != null) {
            this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            this.getWindow().setDimAmount(0.8F);
        }
    }

    /**
     * The load starts only after super.show() has displayed the dialog.
     */
    @Override
    public void show() {
        super.show();
        loadGif();
    }
}
