/*
 * Collects screenshot files for sharing in a plain AlertDialog. Each accepted file path becomes a
 * preview row in a LinearLayout and an entry in screenshotsPathList. The two stay in step because
 * both are added together and both are removed on delete. Previews load through Fresco and resize
 * to the image's aspect ratio once it is decoded. The add button only calls an overridable hook,
 * so picking pictures is left to code that overrides it and then calls addScreenshot or
 * addScreenshots.
 */
package com.zenveza.gmanrainy.emuithemestore.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.zenveza.gmanrainy.emuithemestore.R;
import com.zenveza.gmanrainy.emuithemestore.utils.AppThemesHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ShareScreenshotsDialog extends AlertDialog {

    private View rootView;
    private View addScreenshotButton;
    private LinearLayout screenshotsLinearLayout;

    /**
     * Holds the paths currently shown. It is used to reject duplicates, and each entry matches one
     * preview view.
     */
    private final List<String> screenshotsPathList = new ArrayList<>();

    public ShareScreenshotsDialog(@NonNull Context context) {
        super(context);
        initViews();
        initListeners();
        setDialogBackground();
    }

    private void initViews(){
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.share_screenshots_dialog, null, false);
        addScreenshotButton = rootView.findViewById(R.id.add_screenshot_imageButton);
        screenshotsLinearLayout = rootView.findViewById(R.id.screenshots_linearlayout);
        setView(rootView);
    }

    private void initListeners(){
        addScreenshotButton.setOnClickListener(v -> onAddScreenshotButtonClick());
    }

    /**
     * This is empty here, so clicking the add button does nothing unless a subclass overrides it.
     */
    public void onAddScreenshotButtonClick(){}

    /**
     * Null entries are skipped, and only each Uri's path component is passed on. addScreenshot
     * later turns that path back into a file Uri, so any scheme or authority in the input is
     * dropped.
     */
    public ShareScreenshotsDialog addScreenshots(ArrayList<Uri> pathList){
        for(Uri path : pathList){
            if(path != null)
                addScreenshot(path.getPath());
        }
        return this;
    }

    /**
     * A null path, or one already listed, is ignored. The method returns this either way so calls
     * can be chained.
     */
    public ShareScreenshotsDialog addScreenshot(String path){
        if(path != null && !screenshotsPathList.contains(path)){
            try{
                View view = LayoutInflater.from(getContext()).inflate(R.layout.share_screenshot_item, screenshotsLinearLayout, false);
                SimpleDraweeView previewImage = view.findViewById(R.id.simpleDraweeView);

                ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.fromFile(new File(path))).build();
                DraweeController controller = Fresco.newDraweeControllerBuilder()
                        .setImageRequest(imageRequest)
                        .setOldController(previewImage.getController())
                        .setControllerListener(new BaseControllerListener<ImageInfo>() {
                            @Override
                            public void onFinalImageSet(
                                    String id,
                                    @Nullable ImageInfo imageInfo,
                                    @Nullable Animatable animatable) {
                                // This runs once the image is decoded. The aspect ratio is width
                                // over height, so 1080 by 2340 gives about 0.46. The new layout
                                // params keep the container's height and wrap the width, so tall
                                // images get narrow previews.
                                previewImage.setAspectRatio((float)imageInfo.getWidth()/imageInfo.getHeight());
                                previewImage.setLayoutParams(new ConstraintLayout.LayoutParams(
                                        ConstraintLayout.LayoutParams.WRAP_CONTENT,
                                        screenshotsLinearLayout.getLayoutParams().height
                                ));
                            }
                        })
                        .build();
                previewImage.setController(controller);
                // Deleting removes both the path and the view, so the same file can be added again
                // afterwards.
                view.findViewById(R.id.delete_image_button).setOnClickListener(v -> {
                    screenshotsPathList.remove(path);
                    screenshotsLinearLayout.removeView(view);
                });
                // Index 0 puts the newest screenshot first. The path is recorded only after the
                // view is attached. If anything above throws, the exception is swallowed and
                // nothing is recorded, so a later call with the same path can try again.
                screenshotsLinearLayout.addView(view, 0);
                screenshotsPathList.add(path);
            }catch (Exception e){}

        }
        return this;
    }

    private void setDialogBackground(){
        getWindow().setBackgroundDrawable(AppThemesHelper.getAlertsBackground(getContext()));
    }



}
