/*
 * Contract for a page that exposes its position and callbacks for stored bitmaps and item changes.
 */
package com.zenveza.gmanrainy.emuithemestore.feed

import android.graphics.Bitmap

interface IBackgroundChangedListener {
    var onBitmapStoredListener: ((Int, Bitmap) -> Unit)
    var onItemChangeListener: ((Int, Int) -> Unit)
    val pagePosition: Int
}
