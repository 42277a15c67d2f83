package com.zenveza.gmanrainy.emuithemestore.iconrepacker

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import androidx.annotation.ColorInt
import java.io.File
import java.io.FileOutputStream

fun Bitmap.resizeBitmap(resizePercent: Int): Bitmap {
    // Truncates toward zero. For example, a 150-px side at 33% gives 49.5, which becomes 49.
    val newWidth = (width / 100f * resizePercent).toInt()
    val newHeight = (height / 100f * resizePercent).toInt()
    return resizeBitmap(newWidth, newHeight)
}

fun Bitmap.resizeBitmap(newWidth: Int, newHeight: Int): Bitmap {
    val scaleWidth = newWidth.toFloat() / width
    val scaleHeight = newHeight.toFloat() / height
    val matrix = Matrix()
    matrix.postScale(scaleWidth, scaleHeight)
    // The matrix scales the whole source region, and filter=true smooths the result. The receiver
    // is left as is.
    return Bitmap.createBitmap(this, 0, 0, width, height, matrix, true)
}

fun Bitmap.saveToFile(
    dir: File,
    fileName: String,
    format: Bitmap.CompressFormat,
    quality: Int,
) {
    val file = File(dir, fileName)
    // use closes the stream even if compress throws. An existing file with that name is
    // overwritten.
    FileOutputStream(file).use { fos ->
        compress(format, quality, fos)
    }
}

fun Bitmap.saveToFile(
    dir: File,
    fileNames: List<String>,
    format: Bitmap.CompressFormat,
    quality: Int,
) {
    // The same bitmap is encoded once per name. An exception stops the remaining names.
    fileNames.forEach {
        this.saveToFile(dir, it, format, quality)
    }
}

fun Bitmap.invertTransparent(context: Context, @ColorInt color: Int = Color.BLACK): Bitmap {
    // Works on a mutable ARGB_8888 copy, so the receiver keeps its pixels.
    val bmOut = this.copy(Bitmap.Config.ARGB_8888, true)
    val size = bmOut.width * bmOut.height
    val pixels = IntArray(size)
    bmOut.getPixels(pixels, 0, bmOut.width, 0, 0, bmOut.width, bmOut.height)
    for (i in 0..size - 1)
        // Only a fully zero pixel takes the whole color. Any other pixel gets alpha 255 minus its
        // own alpha, with the color's RGB.
        if (pixels[i] == 0) {
            pixels[i] = color
        } else {
            pixels[i] = Color.argb(
                255 - Color.alpha(pixels[i]),
                Color.red(color),
                Color.green(color),
                Color.blue(color),
            )
        }
    bmOut.setPixels(pixels, 0, bmOut.width, 0, 0, bmOut.width, bmOut.height)
    return bmOut
}

fun Bitmap.iconPackMakerSolution(@ColorInt color: Int): Bitmap {
    val bmOut = this.copy(Bitmap.Config.ARGB_8888, true)
    val size = bmOut.width * bmOut.height
    val pixels = IntArray(size)
    // Flat index into pixels. It starts at -1 because it is incremented before use.
    var counter = -1
    bmOut.getPixels(pixels, 0, bmOut.width, 0, 0, bmOut.width, bmOut.height)
    // Mark transparent pixels from the left edge of each row up to the first opaque one
    pixels.toList().chunked(bmOut.width).forEach { lineList ->
        var clean = false
        lineList.forEach { px ->
            counter++
            if (!clean) {
                if (px == 0) {
                    pixels[counter] = Color.GREEN
                } else {
                    clean = true
                }
            }
        }
    }

    // Same from the right edge, walking the pixels backwards
    counter = size
    // Reversed chunks are whole rows read right to left. Counting down from size maps each back to
    // its index.
    pixels.toList().asReversed().chunked(bmOut.width).forEach { lineList ->
        var clean = false
        lineList.forEach { px ->
            counter--
            if (!clean) {
                if (px == 0) {
                    pixels[counter] = Color.GREEN
                } else {
                    clean = true
                }
            }
        }
    }

    // Pixels marked from either edge become transparent. Everything between a row's first and last
    // non-zero pixel, holes included, gets color. A pixel already equal to Color.GREEN counts as
    // marked.
    for (i in 0..size - 1) {
        if (pixels[i] != Color.GREEN) {
            pixels[i] = color
        } else {
            pixels[i] = Color.TRANSPARENT
        }
    }
    bmOut.setPixels(pixels, 0, bmOut.width, 0, 0, bmOut.width, bmOut.height)
    return bmOut
}

fun Bitmap.fillColor(@ColorInt color: Int): Bitmap {
    val bmOut = this.copy(Bitmap.Config.ARGB_8888, true)
    val size = bmOut.width * bmOut.height
    val pixels = IntArray(size)
    bmOut.getPixels(pixels, 0, bmOut.width, 0, 0, bmOut.width, bmOut.height)
    for (i in 0..size - 1) {
        // Fully zero pixels stay. Any other pixel, semi-transparent ones included, takes color
        // with color's own alpha.
        if (pixels[i] == 0) {
            continue
        }
        pixels[i] = color
    }
    bmOut.setPixels(pixels, 0, bmOut.width, 0, 0, bmOut.width, bmOut.height)
    return bmOut
}

fun Bitmap.createMask(): Bitmap {
    val bmOut = this.copy(Bitmap.Config.ARGB_8888, true)
    val size = bmOut.width * bmOut.height
    val pixels = IntArray(size)
    bmOut.getPixels(pixels, 0, bmOut.width, 0, 0, bmOut.width, bmOut.height)
    for (i in 0..size - 1) {
        if (pixels[i] == 0) {
            continue
        }
        // Keeps each pixel's alpha and forces its RGB to black.
        pixels[i] =
            Color.argb(
                Color.alpha(pixels[i]),
                Color.red(Color.BLACK),
                Color.green(Color.BLACK),
                Color.blue(Color.BLACK),
            )
    }
    bmOut.setPixels(pixels, 0, bmOut.width, 0, 0, bmOut.width, bmOut.height)
    return bmOut
}
