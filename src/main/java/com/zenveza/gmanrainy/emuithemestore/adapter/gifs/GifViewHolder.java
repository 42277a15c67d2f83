/*
 * Drives one Fresco image cell for a Gif. Binding stores the Gif and starts a controller that
 * shows the preview image as a low-resolution placeholder while a smaller animated variant loads.
 * When the final image arrives, the view is sized to its aspect ratio. Clicking the cell opens a
 * GifDownloadDialog for whichever Gif was bound last.
 */
package com.zenveza.gmanrainy.emuithemestore.adapter.gifs;

import android.graphics.drawable.Animatable;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.zenveza.gmanrainy.emuithemestore.R;
import com.zenveza.gmanrainy.emuithemestore.dialogs.GifDownloadDialog;
import com.zenveza.gmanrainy.emuithemestore.views.CircleProgressBarDrawable;

import in.myinnos.gifimages.model.Gif;

public class GifViewHolder extends RecyclerView.ViewHolder{

    private SimpleDraweeView simpleDraweeView;
    private Gif gif;

    public GifViewHolder(@NonNull SimpleDraweeView itemView) {
        super(itemView);
        simpleDraweeView = itemView;
        initListeners();
    }

    private void initListeners() {
        // The listener reads the gif field at click time, not when it is registered, so it follows
        // rebinding. A click before any binding passes null to the dialog.
        simpleDraweeView.setOnClickListener(view ->
                (new GifDownloadDialog(simpleDraweeView.getContext(),gif)).show());
    }

    public void loadGifPreview(Gif gif) {
        this.gif = gif;
        loadGifPreview();
    }

    /**
     * Loads only the still preview image, with the same aspect-ratio and progress-bar handling as
     * the animated path.
     */
    private void loadJpgPreview() {
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setUri(Uri.parse(gif.getPreviewImageUrl())).setControllerListener(new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable
                    animatable) {
                simpleDraweeView.setAspectRatio((float) (imageInfo.getWidth())
                        / (float) (imageInfo.getHeight()));
            }}).build();
        simpleDraweeView.getHierarchy().setProgressBarImage
                (new CircleProgressBarDrawable(simpleDraweeView.getContext().getResources().getColor(R.color.colorAccent)));
        simpleDraweeView.setController(controller);
    }

    private void loadGifPreview() {
        String tempGifUrl = gif.getGifUrl();
        // Takes the text after the last '/' as the file name; for ".../media/id/giphy.gif" that is
        // "giphy.gif". With no '/' at all, lastIndexOf gives -1, so the whole URL counts as the
        // name.
        String tempName = tempGifUrl.substring(tempGifUrl.lastIndexOf('/') + 1);
        // Swaps that name for "200w_d.gif", giving ".../media/id/200w_d.gif". String.replace
        // changes every occurrence of the name in the URL, not only the last segment.
        Uri uri = Uri.parse(gif.getGifUrl().replace(tempName, "200w_d.gif"));
        // The preview URL is the low-resolution request shown first, and autoplay starts the
        // animation as soon as the final image is set.
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setUri(uri).setLowResImageRequest(ImageRequestBuilder.newBuilderWithSource(Uri.parse(gif.getPreviewImageUrl())).build()).setAutoPlayAnimations(true).setControllerListener(new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable
                    animatable) {
                // Width over height of the decoded image, e.g. 480x270 gives about 1.78, so the
                // cell's height follows the picture.
                simpleDraweeView.setAspectRatio((float) (imageInfo.getWidth())
                        / (float) (imageInfo.getHeight()));
            }}).build();
        simpleDraweeView.getHierarchy().setProgressBarImage
                (new CircleProgressBarDrawable(simpleDraweeView.getContext().getResources().getColor(R.color.colorAccent)));
        simpleDraweeView.setController(controller);
    }
}
