/*
 * Lists the backends ImageLoaderProvider can choose, each with an integer code.
 */
package com.zenveza.gmanrainy.emuithemestore.imageloader

enum class ImageLoaders(val code: Int) {
    FRESCO(0), COIL(1), GLIDE(2)
}
