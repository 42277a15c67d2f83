/*
 * Picks one image-loading backend from Config.IMAGE_LOADER when init runs, stores it in a shared
 * static field, and sends every load and clear call through it. init must run before any loadImage
 * call, because imageLoader is lateinit and reading it earlier throws. The generic overloads use
 * the reified type to choose between bitmap and drawable delivery. The String overloads first
 * parse the URL into a Uri.
 */
package com.zenveza.gmanrainy.emuithemestore.imageloader

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import com.facebook.drawee.view.SimpleDraweeView
import com.zenveza.gmanrainy.emuithemestore.Config
import com.zenveza.gmanrainy.emuithemestore.imageloader.loaders.CoilLoaderImpl
import com.zenveza.gmanrainy.emuithemestore.imageloader.loaders.FrescoLoaderImpl
import com.zenveza.gmanrainy.emuithemestore.imageloader.loaders.GlideLoaderImpl
import com.zenveza.gmanrainy.emuithemestore.imageloader.loaders.ImageLoader

class ImageLoaderProvider {
    companion object {

        /**
         * Private, so its only use here is being handed to the backend constructor inside init.
         */
        private var useCache = true

        fun init(context: Context, useCache: Boolean) {

            this.useCache = useCache


            // FRESCO, and any other value, falls through to the else branch and gets the Fresco
            // backend.
            imageLoader =

                when (Config.IMAGE_LOADER) {
                    ImageLoaders.GLIDE -> {
                        GlideLoaderImpl(useCache)
                    }
                    ImageLoaders.COIL -> CoilLoaderImpl(context, useCache)
                    else -> {
                        FrescoLoaderImpl(context, useCache)
                    }
                }

        }

        lateinit var imageLoader: ImageLoader

        inline fun <reified T> loadImage(
            imageView: SimpleDraweeView, uri: Uri,
            transformation: Transformation? = null, noinline storeImage: (T) -> Unit
        ) {
            // The match is on the exact class, so a T such as BitmapDrawable matches no branch. In
            // that case nothing loads and storeImage is never called.
            when (T::class) {
                Bitmap::class -> {
                    imageLoader.loadImageBitmap(imageView, uri, transformation) {
                        storeImage(it as T)
                    }
                }
                Drawable::class -> {
                    imageLoader.loadImageDrawable(imageView, uri, transformation) {
                        storeImage(it as T)
                    }
                }
            }
        }

        inline fun <reified T> loadImage(
            imageView: SimpleDraweeView,
            url: String,
            transformation: Transformation? = null,
            noinline storeImage: (T) -> Unit,
        ) {
            val uri = Uri.parse(url)
            when (T::class) {
                Bitmap::class -> {
                    imageLoader.loadImageBitmap(imageView, uri, transformation) {
                        storeImage(it as T)
                    }
                }
                Drawable::class -> {
                    imageLoader.loadImageDrawable(imageView, uri, transformation) {
                        storeImage(it as T)
                    }
                }
            }

        }

        fun loadImage(
            imageView: SimpleDraweeView, uri: Uri,
            transformation: Transformation? = null,
        ) = imageLoader.loadImage(imageView, uri, transformation)


        fun loadImage(
            imageView: SimpleDraweeView,
            url: String,
            transformation: Transformation? = null,
        ) {
            val uri = Uri.parse(url)
            loadImage(imageView, uri, transformation)
        }

        fun onLowMemory() {}

        fun clear(imageView: SimpleDraweeView) {
            // Swallows every exception, including the one thrown when init has not run yet.
            try {
                imageLoader.clear(imageView)
            } catch (e: Exception) {
            }
        }
    }
}
