/*
 * Lets the user pick a GIF and previews it scaled to the screen's shape. Applying it saves its
 * path to preferences, broadcasts a refresh for the live wallpaper and then offers to open the
 * system live wallpaper chooser. The field source links the steps: initCurrentGif restores it from
 * the saved path, readResult replaces it from a background thread, and applyGifImage reads it.
 * Every UI change from the picker path is posted through runOnUiThread, because readResult runs
 * off the main thread.
 */
package com.zenveza.gmanrainy.emuithemestore.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenveza.gmanrainy.emuithemestore.R;
import com.zenveza.gmanrainy.emuithemestore.dialogs.CustomAlertDialog;
import com.zenveza.gmanrainy.emuithemestore.preferences.AppPrefs;
import com.zenveza.gmanrainy.emuithemestore.utils.AppThemesHelper;

import ir.androidexception.filepicker.dialog.SingleFilePickerDialog;

import java.io.File;
import java.util.Collections;

public class GifActivity extends FragmentActivity {
    private SimpleDraweeView previewGifSimpleDraweeView;
    /**
     * The GIF being previewed and applied. It stays null until a file is picked or a non-empty
     * path was saved earlier.
     */
    private File source;

    private Activity getActivity() {
        return this;
    }

    private Context getContext() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView, so the inflated layout picks it up.
        AppThemesHelper.applyTheme(getContext());
        setContentView(R.layout.activity_gif);

        findViewById(R.id.select_gif_button).setOnClickListener(v -> showFileChooser());

        // If no file was ever chosen, source is null and the exception from applyGifImage is
        // printed here with no dialog. A path without ".gif" shows the format alert instead.
        findViewById(R.id.apply_gif_button).setOnClickListener(v -> {
            try {
                if (applyGifImage()) {
                    CustomAlertDialog enableLiveWallpaperAlertDialog = new CustomAlertDialog(getContext(), R.string.please_note, R.string.enable_live_wallpaper_message);
                    enableLiveWallpaperAlertDialog.addAccentButton(R.string.open_wallpaper_manager, v1 -> {
                        // This action string opens the system live wallpaper picker, where the
                        // user can enable the live wallpaper.
                        Intent intent1 = new Intent("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
                        startActivity(intent1);
                        enableLiveWallpaperAlertDialog.dismiss();
                    }).addButton(R.string.cancel, v1 -> {
                        enableLiveWallpaperAlertDialog.dismiss();
                    }).show();
                } else {
                    wrongFileFormatAlert();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        previewGifSimpleDraweeView = findViewById(R.id.gif_preview_simpledraweeview);
        initCurrentGif();
    }

    private void initCurrentGif() {
        // An empty saved location means nothing was applied yet. For a non-empty path, source is
        // set even if the file is gone, but the preview appears only when it exists.
        String gifWallpaperLocation = AppPrefs.Companion.get(getContext()).getGifWallpaperLocation();
        if (!gifWallpaperLocation.isEmpty()) {
            source = new File(gifWallpaperLocation);
            if (source.exists()) {
                setPreviewGifSimpleDraweeView(source);
            }
        }
    }

    private void showFileChooser() {
        // The first callback does nothing. The selection callback uses only the first chosen file
        // and ignores an empty selection.
        new SingleFilePickerDialog(getContext(), () -> {
        }, files -> {
            if (files.length > 0) {
                readResult(files[0]);
            }
        }).setAllowedFileTypes(Collections.singletonList("gif")).show();
    }

    private boolean applyGifImage() {
        boolean correctFileFormat;
        String absolutePath = source.toString();

        // This is a substring test anywhere in the path, so "a.gif.png" passes and an upper-case
        // ".GIF" does not.
        if (absolutePath.contains(".gif")) {
            correctFileFormat = true;

            // save preference on disk
            AppPrefs.Companion.get(getContext()).setGifWallpaperLocation(source.toString());

            // refresh live wallpaper cache
            getContext().sendBroadcast(new Intent("com.zenveza.gmanrainy.themestore.REFRESH_LIVE_WALLPAPER"));
        } else {
            correctFileFormat = false;
        }
        return correctFileFormat;
    }

    private void wrongFileFormatAlert() {
        // Posted to the UI thread because readResult calls this from its background thread.
        runOnUiThread(() -> {
            CustomAlertDialog wrongFileAlertDialog = new CustomAlertDialog(getContext(), R.string.error, R.string.invalid_image_message);
            wrongFileAlertDialog.addAccentButton(R.string.ok, null);
            wrongFileAlertDialog.show();
        });
    }

    private void readResult(File file) {
        try {
            // A null file leaves source unchanged. A non-GIF path still replaces source, so a
            // later apply fails the format check and shows the alert again.
            new Thread(() -> {
                if (file != null) {
                    String absolutePath = file.getAbsolutePath();
                    source = new File(absolutePath);

                    if (absolutePath.contains(".gif")) {
                        try {
                            setPreviewGifSimpleDraweeView(source);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        wrongFileFormatAlert();
                    }
                }
            }).start();
        } catch (Exception ignored) {

        }
    }

    private void setPreviewGifSimpleDraweeView(final File file) {
        // Fresco loads the file by URI and autoplays the animation. Scaling is chosen in the
        // origin listener, which runs once the image has been obtained and by then knows the real
        // screen size.
        runOnUiThread(() -> {
            AbstractDraweeController draweeController = Fresco.newDraweeControllerBuilder()
                    .setUri(Uri.fromFile(file))
                    .setAutoPlayAnimations(true)
                    .setImageOriginListener((id, origin, isFirstImageSet, extraData) -> {
                        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
                        if (windowManager != null) {
                            Display display = windowManager.getDefaultDisplay();
                            Point size = new Point();
                            display.getRealSize(size);
                            // The file is decoded to a Bitmap only to read its width and height.
                            Bitmap bitmap = BitmapFactory.decodeFile(file.toString());

                            // choose the max scale from below calculations, different for
                            // portrait or landscape mode
                            float horizontalScale = 0;
                            float verticalScale = 0;
                            int scaleFitToWidth = 0;
                            int scaleFitToHeight = 0;

                            // Portrait case, for example a 480x800 GIF on a 1080x2340 screen: the
                            // scale is 1080/480 = 2.25 for both axes, and FIT_XY is chosen.
                            if (bitmap.getHeight() > bitmap.getWidth()) {
                                horizontalScale = (float) size.x / (float) bitmap.getWidth();
                                verticalScale = horizontalScale;
                                scaleFitToHeight = 1;
                            } else if (bitmap.getWidth() > bitmap.getHeight()) {
                                verticalScale = (float) size.y / (float) bitmap.getHeight();
                                horizontalScale = verticalScale;
                                scaleFitToWidth = 1;
                            }

                            // For a square image neither branch runs and both scales stay 0, so
                            // this test is always true and the image is stretched.
                            int stretch = 0;
                            // The test is whether the scaled image falls short of the screen on
                            // either axis. In the portrait example, 800 x 2.25 = 1800 < 2340, so
                            // stretch is set. In the landscape example, 480 x 4.875 = 2340, so
                            // nothing is stretched.
                            if ((bitmap.getWidth() * horizontalScale) < size.x ||
                                    (bitmap.getHeight() * verticalScale) < size.y) {
                                stretch = 1;
                            }
                            GenericDraweeHierarchy hierarchy = previewGifSimpleDraweeView.getHierarchy();

                            if (scaleFitToHeight != 0) {
                                hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
                                previewGifSimpleDraweeView.setHierarchy(hierarchy);
                            } else if (scaleFitToWidth != 0) {
                                hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
                                previewGifSimpleDraweeView.setHierarchy(hierarchy);
                            }

                            // Stretch runs last, so it overrides the orientation choice with
                            // FIT_XY. For example, on a 2340x1080 landscape screen an 800x600 GIF
                            // scales to 1440 wide, which is short of 2340.
                            if (stretch != 0) {
                                hierarchy = previewGifSimpleDraweeView.getHierarchy();
                                hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
                                previewGifSimpleDraweeView.setHierarchy(hierarchy);
                            }

                            // The view takes the screen's aspect ratio, for example 1080/2340,
                            // about 0.46, so the preview has the device's shape.
                            float aspectRatio = (float) size.x / (float) size.y;
                            previewGifSimpleDraweeView.setAspectRatio(aspectRatio);
                        }
                    }).build();

            previewGifSimpleDraweeView.setController(draweeController);
            // The preview container is revealed only after a controller has been attached.
            findViewById(R.id.preview_linearlayout).setVisibility(View.VISIBLE);
        });
    }
}
