package com.zenveza.gmanrainy.toolkits.blurredalertdialog

/**
 * Blur settings shared by every dialog, set once through BlurredAlertDialog.init.
 *
 * @param blurEnabled false shows the dialogs over a plain dim instead of a blurred screen
 * @param animationDuration fade-in time of the blurred background, in ms
 * @param blurRadius blur radius, in pixels of the full-size screen
 * @param pixelCopyMinSdk lowest API level that captures with PixelCopy; below it the view is drawn
 * @param blurMethod how the screen is captured
 * @param darkenBackground darkens the blurred screen so the dialog stands out
 * @param fadeIn fades the blurred background in instead of showing it at once
 */
data class ConfigKt(
    val blurEnabled: Boolean = true,
    val animationDuration: Int = 300,
    val blurRadius: Float = 14f,
    val pixelCopyMinSdk: Int = 26,
    val blurMethod: BlurMethod = BlurMethod.PIXEL_COPY,
    val darkenBackground: Boolean = true,
    val fadeIn: Boolean = true,
)
