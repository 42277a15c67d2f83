package com.zenveza.gmanrainy.toolkits.blurredalertdialog

/**
 * How the screen behind a dialog is captured before it is blurred.
 */
enum class BlurMethod {
    /** Copies the window's pixels from its surface (API 26 and later), falling back to [VIEW_DRAW]. */
    PIXEL_COPY,

    /** Draws the activity's view hierarchy into a bitmap. */
    VIEW_DRAW
}
