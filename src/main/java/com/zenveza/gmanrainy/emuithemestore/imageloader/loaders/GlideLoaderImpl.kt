/*
 * Loads images from a Uri into a SimpleDraweeView through Glide, as the ImageLoader
 * implementation. Each load method builds a request bound to the view and passes it through
 * applyRequestOptions for decode format, downsampling, size scaling and disk caching. It then adds
 * an optional rounded-corner or circle crop before starting the load. The bitmap and drawable
 * variants attach a listener that puts the result on the view itself and hands it to storeImage.
 * useCache decides whether disk caching is on for every request.
 */
package com.zenveza.gmanrainy.emuithemestore.imageloader.loaders

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri

import androidx.annotation.CheckResult

import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.facebook.drawee.view.SimpleDraweeView
import com.zenveza.gmanrainy.emuithemestore.imageloader.Transformation
import com.zenveza.gmanrainy.toolkits.extensions.toBitmap

import de.jupf.staticlog.Log

internal class GlideLoaderImpl(private val useCache: Boolean) : AppGlideModule(), ImageLoader {

    @CheckResult
    private fun <T> RequestBuilder<T>.applyRequestOptions(
        format: DecodeFormat = DecodeFormat.PREFER_RGB_565
    ): RequestBuilder<T> {
        // run yields the value of its last call; the earlier settings stay in it because each call
        // acts on the same RequestOptions.
        val requestOptions = RequestOptions().run {
            format(format)
            downsample(DownsampleStrategy.FIT_CENTER)
            // Decodes at 70% of the target size, so a 1000x800 view gets a 700x560 image.
            sizeMultiplier(0.7F)
            // ALL keeps both the source data and the decoded results on disk; NONE writes nothing,
            // so every load reads from the Uri again.
            diskCacheStrategy(if (useCache) DiskCacheStrategy.ALL else DiskCacheStrategy.NONE)
        }
        return apply(requestOptions)
    }

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        Log.debug("applyConfig")
        // Same cache rule as applyRequestOptions, set here as the default for requests made from
        // this GlideBuilder.
        val options = RequestOptions().diskCacheStrategy(if (useCache) DiskCacheStrategy.ALL else DiskCacheStrategy.NONE)
        builder.setDefaultRequestOptions(options)
    }

    override fun onLowMemory() {
        // Nothing to do
    }

    override fun loadImage(imageView: SimpleDraweeView, uri: Uri, transformation: Transformation?) {
        Log.debug("loadImage $uri")
        // Binding the request to the view ties it to the view's lifecycle and replaces any earlier
        // request into that view.
        with(Glide.with(imageView)) {
            load(uri)
        }.applyRequestOptions().apply {
            if (transformation != null) {
                when (transformation.transformationType) {
                    // cornerRadius is truncated to whole pixels, so 12.7 becomes a 12 px radius;
                    // any other type leaves the image untransformed.
                    Transformation.TransformationType.ROUNDED_CORNERS ->
                        transform(RoundedCorners(transformation.cornerRadius.toInt()))
                    Transformation.TransformationType.CIRCLE_CROP ->
                        transform(CircleCrop())
                    else -> {
                    }
                }
            }
        }.into(imageView)
    }

    override fun loadImageBitmap(
        imageView: SimpleDraweeView,
        uri: Uri,
        transformation: Transformation?,
        storeImage: (image: Bitmap) -> Unit
    ) {
        with(Glide.with(imageView)) {
            load(uri)
        }.applyRequestOptions(DecodeFormat.PREFER_ARGB_8888).apply {
            if (transformation != null) {
                when (transformation.transformationType) {
                    Transformation.TransformationType.ROUNDED_CORNERS ->
                        transform(RoundedCorners(transformation.cornerRadius.toInt()))
                    Transformation.TransformationType.CIRCLE_CROP ->
                        transform(CircleCrop())
                    else -> {
                    }
                }
            }
        }.listener(object : RequestListener<Drawable> {
            // Returning true marks the failure as handled, so Glide skips its own failure handling
            // on the target and storeImage is never called.
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>?,
                isFirstResource: Boolean
            ): Boolean = true

            override fun onResourceReady(
                resource: Drawable?,
                model: Any?,
                target: Target<Drawable>?,
                dataSource: DataSource?,
                isFirstResource: Boolean
            ): Boolean {
                // Because this method returns true, Glide does not set the image itself, so this
                // call is what puts it on the view.
                imageView.setImageDrawable(resource)
                // storeImage receives a Bitmap converted from the already transformed drawable; a
                // null resource skips it.
                resource?.let { storeImage(it.toBitmap()) }
                return true
            }
        }).into(imageView)
    }

    override fun loadImageDrawable(
        imageView: SimpleDraweeView,
        uri: Uri,
        transformation: Transformation?,
        storeImage: (image: Drawable) -> Unit
    ) {
        with(Glide.with(imageView)) {
            load(uri)
        }.applyRequestOptions(DecodeFormat.PREFER_ARGB_8888).apply {
            if (transformation != null) {
                when (transformation.transformationType) {
                    Transformation.TransformationType.ROUNDED_CORNERS ->
                        transform(RoundedCorners(transformation.cornerRadius.toInt()))
                    Transformation.TransformationType.CIRCLE_CROP ->
                        transform(CircleCrop())
                    else -> {
                    }
                }
            }
        }.listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>?,
                isFirstResource: Boolean
            ): Boolean = true

            override fun onResourceReady(
                resource: Drawable?,
                model: Any?,
                target: Target<Drawable>?,
                dataSource: DataSource?,
                isFirstResource: Boolean
            ): Boolean {
                // Same as in loadImageBitmap, but storeImage gets the Drawable itself with no
                // conversion.
                imageView.setImageDrawable(resource)
                resource?.let { storeImage(it) }
                return true
            }
        }).into(imageView)
    }

    override fun clear(imageView: SimpleDraweeView) {
        // Cancels any pending request for the view and frees the resource Glide loaded into it.
        Glide.with(imageView.context).clear(imageView)
    }
}
