package com.zenveza.gmanrainy.toolkits.extensions

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.media.MediaScannerConnection
import android.os.Environment
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * The drawable's own bitmap when it is a [BitmapDrawable], otherwise a new bitmap of its
 * intrinsic size (at least 1x1) with the drawable drawn into it.
 */
fun Drawable.toBitmap(): Bitmap {
    if (this is BitmapDrawable && bitmap != null) return bitmap
    val bitmap = Bitmap.createBitmap(intrinsicWidth.coerceAtLeast(1), intrinsicHeight.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    val oldBounds = copyBounds()
    setBounds(0, 0, bitmap.width, bitmap.height)
    draw(Canvas(bitmap))
    bounds = oldBounds
    return bitmap
}

fun Bitmap.toBitmapDrawable(context: Context): BitmapDrawable = BitmapDrawable(context.resources, this)

/**
 * Averages the colour of all pixels of a copy scaled by [scale] (0.2 reads a fifth of the width
 * and height) and passes it, fully opaque, to [onCalculated]. Runs on the calling thread, so the
 * bitmap is read before the caller returns.
 */
fun Bitmap.calculateAverageColor(scale: Float, onCalculated: (Int) -> Unit) {
    val width = (width * scale).toInt().coerceAtLeast(1)
    val height = (height * scale).toInt().coerceAtLeast(1)
    val scaled = Bitmap.createScaledBitmap(this, width, height, true)
    val pixels = IntArray(width * height)
    scaled.getPixels(pixels, 0, width, 0, 0, width, height)
    if (scaled !== this) scaled.recycle()
    var red = 0L
    var green = 0L
    var blue = 0L
    pixels.forEach {
        red += Color.red(it)
        green += Color.green(it)
        blue += Color.blue(it)
    }
    onCalculated(Color.rgb((red / pixels.size).toInt(), (green / pixels.size).toInt(), (blue / pixels.size).toInt()))
}

/**
 * Writes the drawable as `<Pictures>/<folder>/<name>.<ext>` (JPEG for "jpg"/"jpeg", PNG
 * otherwise), lets the media scanner index it and then calls [onSaved]. Nothing is called when
 * the file cannot be written.
 */
fun Drawable.saveToStorage(context: Context, folder: String, name: String, ext: String, onSaved: () -> Unit) {
    val directory = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folder)
    val file = File(directory, "$name.$ext")
    val format = if (ext.equals("jpg", true) || ext.equals("jpeg", true)) Bitmap.CompressFormat.JPEG else Bitmap.CompressFormat.PNG
    try {
        directory.mkdirs()
        FileOutputStream(file).use { toBitmap().compress(format, 100, it) }
    } catch (e: IOException) {
        file.delete()
        return
    }
    MediaScannerConnection.scanFile(context, arrayOf(file.absolutePath), null, null)
    onSaved()
}
