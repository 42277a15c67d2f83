/*
 * Contract for loading a Uri into a SimpleDraweeView with an optional Transformation, either only
 * displaying it or also passing the result as a Bitmap or Drawable to storeImage; clear ends a
 * view's load.
 */
package com.zenveza.gmanrainy.emuithemestore.imageloader.loaders

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri

import com.facebook.drawee.view.SimpleDraweeView
import com.zenveza.gmanrainy.emuithemestore.imageloader.Transformation

interface ImageLoader {
    fun onLowMemory()
    fun loadImage(imageView: SimpleDraweeView, uri: Uri, transformation: Transformation? = null)
    fun loadImageBitmap(
        imageView: SimpleDraweeView,
        uri: Uri,
        transformation: Transformation? = null,
        storeImage: (image: Bitmap) -> Unit
    )
    fun loadImageDrawable(
        imageView: SimpleDraweeView,
        uri: Uri,
        transformation: Transformation? = null,
        storeImage: (image: Drawable) -> Unit
    )
    fun clear(imageView: SimpleDraweeView)
}
