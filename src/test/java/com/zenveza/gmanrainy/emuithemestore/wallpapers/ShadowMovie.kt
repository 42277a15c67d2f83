package com.zenveza.gmanrainy.emuithemestore.wallpapers

import android.graphics.Canvas
import android.graphics.Movie
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.io.InputStream

/** Test-only: Robolectric has no android.graphics.Movie behaviour; this one reads a GIF's size and draws nothing. */
@Implements(Movie::class)
class ShadowMovie {
    private var width = 0
    private var height = 0

    @Implementation fun width() = width
    @Implementation fun height() = height
    @Implementation fun duration() = 0
    @Implementation fun setTime(time: Int) = true
    @Implementation fun draw(canvas: Canvas, x: Float, y: Float) {}

    companion object {
        /** A GIF's logical screen size is at bytes 6-9; anything else is no movie, as on the phone. */
        @JvmStatic
        @Implementation
        fun decodeStream(input: InputStream): Movie? {
            val head = input.readNBytes(10)
            if (head.size < 10 || String(head, 0, 3) != "GIF") return null
            val movie = ReflectionHelpers.callConstructor(Movie::class.java, ClassParameter.from(Long::class.javaPrimitiveType, 1L))
            Shadow.extract<ShadowMovie>(movie).apply {
                width = (head[6].toInt() and 0xff) or ((head[7].toInt() and 0xff) shl 8)
                height = (head[8].toInt() and 0xff) or ((head[9].toInt() and 0xff) shl 8)
            }
            return movie
        }
    }
}
