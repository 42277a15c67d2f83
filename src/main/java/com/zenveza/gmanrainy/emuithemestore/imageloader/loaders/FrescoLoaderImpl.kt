/*
 * Implements ImageLoader with Fresco. The constructor initializes Fresco's global pipeline, and
 * every load method relies on that static state through Fresco.newDraweeControllerBuilder and
 * Fresco.getImagePipeline. Each load method puts a new DraweeController for the URI on the
 * SimpleDraweeView and applies rounding through the view's hierarchy rather than the request. The
 * bitmap and drawable variants also fetch the decoded image from the same pipeline and subscribe
 * to it, passing a copy of the bitmap to storeImage. onLowMemory empties the pipeline's memory
 * caches, and clear does nothing.
 */
package com.zenveza.gmanrainy.emuithemestore.imageloader.loaders

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import androidx.core.content.ContextCompat
import com.facebook.cache.disk.DiskCacheConfig
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.facebook.imagepipeline.core.ImagePipelineFactory
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber
import com.facebook.imagepipeline.decoder.SimpleProgressiveJpegConfig
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.zenveza.gmanrainy.emuithemestore.imageloader.Transformation
import com.zenveza.gmanrainy.toolkits.extensions.toBitmapDrawable
import java.util.concurrent.Executor

internal class FrescoLoaderImpl(context: Context, useCache: Boolean) : ImageLoader {

    init {
        val config = ImagePipelineConfig.newBuilder(context)
            .setProgressiveJpegConfig(SimpleProgressiveJpegConfig())
            .setDownsampleEnabled(true)
        config.setDownsampleEnabled(true)
        // The custom disk cache, memory chunk type and transcoder type apply only when storage
        // write permission is granted and useCache is true; otherwise Fresco's defaults stay in
        // place.
        if (ContextCompat.checkSelfPermission(context,
                WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && useCache) {
            // The cache allows 200 MiB (209,715,200 bytes) normally, 100 MiB when disk space is
            // low and 10 MiB when it is very low.
            config.setMainDiskCacheConfig(
                DiskCacheConfig.newBuilder(context)
                    .setMaxCacheSize(200L * 1024 * 1024)
                    .setMaxCacheSizeOnLowDiskSpace(100L * 1024 * 1024)
                    .setMaxCacheSizeOnVeryLowDiskSpace(10L * 1024 * 1024)
                    .setVersion(1)
                    .build()
            )
            // The memory chunk type depends on whether the device runs below API level O_MR1.
            if (SDK_INT < Build.VERSION_CODES.O_MR1) {
                config.setMemoryChunkType(1)
            } else {
                config.setMemoryChunkType(2)
            }
            config.setImageTranscoderType(1)
        }

        // Fresco.initialize sets global state for the whole process, so the last instance
        // constructed decides the pipeline config.
        Fresco.initialize(context, config.build())
    }

    override fun loadImage(imageView: SimpleDraweeView, uri: Uri, transformation: Transformation?) {
        val imagePipeline = ImageRequestBuilder.newBuilderWithSource(uri)
            .setProgressiveRenderingEnabled(true)
            .setLocalThumbnailPreviewsEnabled(true)
        val request = imagePipeline.build()

        val controller = Fresco.newDraweeControllerBuilder()
        controller.imageRequest = request
        controller.autoPlayAnimations = true
        // Passing the view's current controller lets Fresco reuse it where possible instead of
        // building a new one.
        controller.oldController = imageView.controller
        imageView.controller = controller.build()
        // A zero fade makes the image appear at once instead of cross-fading over the placeholder.
        imageView.hierarchy.setFadeDuration(0)
        // Rounding lives on the view's hierarchy, so a null transformation keeps whatever
        // roundingParams the view already had from an earlier call.
        transformation?.let {
            when (it.transformationType) {
                Transformation.TransformationType.ROUNDED_CORNERS -> imageView.hierarchy.roundingParams =
                    RoundingParams.fromCornersRadius(it.cornerRadius)
                Transformation.TransformationType.CIRCLE_CROP -> imageView.hierarchy.roundingParams =
                    RoundingParams.asCircle()
            }
        }
    }

    override fun loadImageBitmap(
        imageView: SimpleDraweeView,
        uri: Uri,
        transformation: Transformation?,
        storeImage: ((bitmap: Bitmap) -> Unit),
    ) {
        val imagePipeline = ImageRequestBuilder.newBuilderWithSource(uri)
            .setProgressiveRenderingEnabled(true)
        val request = imagePipeline.build()

        // This fetch for storeImage runs alongside the controller set below, which loads the same
        // request for display; the view is passed as the caller context.
        val dataSource = Fresco.getImagePipeline().fetchDecodedImage(request, imageView)
        // The direct executor runs the callbacks on whatever thread delivers the result, so
        // storeImage may run off the main thread.
        dataSource.subscribe(object : BaseBitmapDataSubscriber() {
            override fun onNewResultImpl(bitmap: Bitmap?) {
                // Fresco releases the bitmap after onNewResultImpl returns, so storeImage gets a
                // copy. A null result is skipped.
                bitmap?.copy(bitmap.config ?: Bitmap.Config.ARGB_8888, false)?.let { storeImage(it) }
            }

            // Failures are ignored, so storeImage is never called when the fetch fails.
            override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage?>?>) {
            }
        }, Executor { obj: Runnable -> obj.run() })

        // Unlike loadImage, this controller does not auto-play animations, and the request has no
        // local thumbnail previews.
        val controller = Fresco.newDraweeControllerBuilder()
        controller.imageRequest = request
        controller.oldController = imageView.controller
        imageView.controller = controller.build()
        imageView.hierarchy.setFadeDuration(0)
        transformation?.let {
            when (it.transformationType) {
                Transformation.TransformationType.ROUNDED_CORNERS -> imageView.hierarchy.roundingParams =
                    RoundingParams.fromCornersRadius(it.cornerRadius)
                Transformation.TransformationType.CIRCLE_CROP -> imageView.hierarchy.roundingParams =
                    RoundingParams.asCircle()
            }
        }
    }

    override fun loadImageDrawable(
        imageView: SimpleDraweeView,
        uri: Uri,
        transformation: Transformation?,
        storeImage: ((drawable: Drawable) -> Unit),
    ) {
        val imagePipeline = ImageRequestBuilder.newBuilderWithSource(uri)
            .setProgressiveRenderingEnabled(true)
        val request = imagePipeline.build()

        // Same flow as loadImageBitmap; only the result is wrapped as a drawable before storeImage
        // gets it.
        val dataSource = Fresco.getImagePipeline().fetchDecodedImage(request, imageView)
        dataSource.subscribe(object : BaseBitmapDataSubscriber() {
            override fun onNewResultImpl(bitmap: Bitmap?) {
                // Copied and wrapped as a drawable using the view's context before it is handed to
                // storeImage.
                bitmap?.copy(bitmap.config ?: Bitmap.Config.ARGB_8888, false)
                    ?.let { storeImage(it.toBitmapDrawable(imageView.context)) }
            }

            // On failure storeImage is not called and nothing is reported.
            override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage?>?>) {
            }
        }, Executor { obj: Runnable -> obj.run() })
        val controller = Fresco.newDraweeControllerBuilder()
        controller.imageRequest = request
        controller.oldController = imageView.controller
        imageView.controller = controller.build()
        imageView.hierarchy.setFadeDuration(0)
        transformation?.let {
            when (it.transformationType) {
                Transformation.TransformationType.ROUNDED_CORNERS -> imageView.hierarchy.roundingParams =
                    RoundingParams.fromCornersRadius(it.cornerRadius)
                Transformation.TransformationType.CIRCLE_CROP -> imageView.hierarchy.roundingParams =
                    RoundingParams.asCircle()
            }
        }
    }

    /**
     * Only the memory caches are cleared; the disk cache set up in the constructor keeps its
     * entries.
     */
    override fun onLowMemory() {
        val imagePipeline = ImagePipelineFactory.getInstance().imagePipeline
        imagePipeline.clearMemoryCaches()
    }

    /**
     * Left empty for Fresco, so the view keeps its controller and any request in flight.
     */
    override fun clear(imageView: SimpleDraweeView) {
    }
}
