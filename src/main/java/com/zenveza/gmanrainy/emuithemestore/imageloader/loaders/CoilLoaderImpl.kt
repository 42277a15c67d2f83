/*
 * Implements ImageLoader with Coil by building one Coil loader in the constructor and installing
 * it as Coil's process-wide default. Each load method builds an ImageRequest for the URI and maps
 * the optional Transformation to one Coil transformation. It then enqueues the request on the
 * loader Coil returns for the view's context, which is the one set here once an instance exists.
 * The bitmap and drawable variants swap the view target for a success callback that shows the
 * image and also hands it to storeImage.
 */
package com.zenveza.gmanrainy.emuithemestore.imageloader.loaders

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import coil.Coil
import coil.clear
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.size.Precision
import coil.transform.CircleCropTransformation
import coil.transform.RoundedCornersTransformation
import coil.util.CoilUtils
import com.facebook.drawee.view.SimpleDraweeView
import com.zenveza.gmanrainy.emuithemestore.imageloader.Transformation
import com.zenveza.gmanrainy.emuithemestore.network.OkHttpProvider
import com.zenveza.gmanrainy.toolkits.extensions.toBitmap

internal class CoilLoaderImpl(context: Context, private val useCache: Boolean) : ImageLoader {

    /**
     * The OkHttp client from OkHttpProvider gets Coil's default disk cache attached. useCache
     * switches only Coil's disk cache policy; the memory and network policies are enabled either
     * way.
     */
    init {
        val builder = coil.ImageLoader.Builder(context)
            .okHttpClient(
                OkHttpProvider.newInstance().newBuilder()
                    .cache(CoilUtils.createDefaultCache(context))
                    .build()
            )
        if (useCache)
            builder.diskCachePolicy(CachePolicy.ENABLED) else builder.diskCachePolicy(
            CachePolicy.DISABLED)
        // EXACT precision makes Coil decode to the exact size it resolves for the request.
        builder.precision(Precision.EXACT)
        builder.memoryCachePolicy(CachePolicy.ENABLED)
        builder.networkCachePolicy(CachePolicy.ENABLED)
        // This replaces Coil's singleton loader, so building a second instance overrides the first
        // one's settings for every later request.
        Coil.setImageLoader(builder.build())
    }

    override fun loadImage(imageView: SimpleDraweeView, uri: Uri, transformation: Transformation?) {
        val request = ImageRequest.Builder(imageView.context)
            .data(uri)
            .target(imageView)
        // Hardware bitmaps are allowed here because the result is only drawn into the view and its
        // pixels are never read.
        request.allowHardware(true)
        // A null transformation leaves the image unchanged. Each branch passes exactly one
        // transformation, so ROUNDED_CORNERS with the default radius gives
        // RoundedCornersTransformation(8f) on all four corners.
        transformation?.let {
            request.apply {
                when (it.transformationType) {
                    Transformation.TransformationType.ROUNDED_CORNERS -> transformations(
                        RoundedCornersTransformation(it.cornerRadius))
                    Transformation.TransformationType.CIRCLE_CROP -> transformations(
                        CircleCropTransformation())
                }
            }
        }
        Coil.imageLoader(imageView.context).enqueue(request.build())
    }

    override fun loadImageBitmap(
        imageView: SimpleDraweeView,
        uri: Uri,
        transformation: Transformation?,
        storeImage: ((bitmap: Bitmap) -> Unit),
    ) {
        val request = ImageRequest.Builder(imageView.context)
            .data(uri)
            .target(imageView)
        // Hardware bitmaps are disabled because the result is later converted with toBitmap and
        // passed to storeImage, and a hardware bitmap's pixels cannot be read.
        request.allowHardware(false)
        transformation?.let {
            request.apply {
                when (it.transformationType) {
                    Transformation.TransformationType.ROUNDED_CORNERS -> transformations(
                        RoundedCornersTransformation(it.cornerRadius))
                    Transformation.TransformationType.CIRCLE_CROP -> transformations(
                        CircleCropTransformation())
                }
            }
        }
        // A request holds a single target, so this callback replaces the imageView target set
        // above, and onSuccess must clear the view and set the drawable itself. No error callback
        // is given, so on failure the view is left as it was and storeImage is not called.
        request.target(
            onSuccess = {
                imageView.clear()
                imageView.setImageDrawable(it)
                storeImage.invoke(it.toBitmap())
            })

        Coil.imageLoader(imageView.context).enqueue(request.build())
    }

    override fun loadImageDrawable(
        imageView: SimpleDraweeView,
        uri: Uri,
        transformation: Transformation?,
        storeImage: ((drawable: Drawable) -> Unit),
    ) {
        val request = ImageRequest.Builder(imageView.context)
            .data(uri)
            .target(imageView)

        // Software bitmaps are used here too, so the drawable handed to storeImage wraps readable
        // pixels.
        request.allowHardware(false)
        transformation?.let {
            request.apply {
                when (it.transformationType) {
                    Transformation.TransformationType.ROUNDED_CORNERS -> transformations(
                        RoundedCornersTransformation(it.cornerRadius))
                    Transformation.TransformationType.CIRCLE_CROP -> transformations(
                        CircleCropTransformation())
                }
            }
        }
        request.target(
            onSuccess = {
                imageView.clear()
                imageView.setImageDrawable(it)
                storeImage.invoke(it)
            })

        Coil.imageLoader(imageView.context).enqueue(request.build())
    }

    /**
     * Coil's clear extension cancels any request in flight for this view and drops the resources
     * tied to it.
     */
    override fun clear(imageView: SimpleDraweeView) {
        imageView.clear()
    }

    /**
     * Left empty for Coil, so the memory cache enabled in the constructor is not trimmed here.
     */
    override fun onLowMemory() {

    }
}
