/*
 * Shows one wallpaper preview image in a Groupie list. On bind, a touch listener fires the click
 * callback on release, and Coil loads the URL into a custom target that sizes the image view to
 * the picture before showing it. The row's root is made visible only once a load succeeds, because
 * the start and error callbacks do nothing.
 */
package com.zenveza.gmanrainy.emuithemestore.adapter

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import coil.load
import coil.target.Target

import com.zenveza.gmanrainy.emuithemestore.R
import com.zenveza.gmanrainy.emuithemestore.databinding.FutureThemeInfoDialogPreviewWallpaperBinding
import com.zenveza.gmanrainy.emuithemestore.listeners.TouchAnimationListener
import com.zenveza.gmanrainy.toolkits.extensions.visible
import com.xwray.groupie.viewbinding.BindableItem

class PreviewWallpaperItem(
    private val imageUrl: String,
    private val onClick: () -> Unit
) :
    BindableItem<FutureThemeInfoDialogPreviewWallpaperBinding>() {
    override fun bind(viewBinding: FutureThemeInfoDialogPreviewWallpaperBinding, position: Int) {
        // The callback runs before the parent's onUp, and the parent's return value is passed on
        // unchanged.
        viewBinding.root.setOnTouchListener(object : TouchAnimationListener() {
            override fun onUp(): Boolean {
                onClick.invoke()
                return super.onUp()
            }
        })
        viewBinding.simpleDraweeView.load(imageUrl) {
            target(object : Target {
                override fun onStart(placeholder: Drawable?) {
                }

                override fun onSuccess(result: Drawable) {
                    viewBinding.simpleDraweeView.apply {
                        // This is the loaded drawable's width over its height, so a 1080 by 1920
                        // image gives 0.5625.
                        aspectRatio =
                            result.intrinsicWidth.toFloat() / result.intrinsicHeight
                        // Width becomes wrap-content while the height from the existing layout
                        // params is reused.
                        layoutParams = FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            layoutParams.height
                        )
                        setImageDrawable(result)
                    }
                    viewBinding.root.visible()
                }

                override fun onError(error: Drawable?) {
                }

            })
        }
    }

    override fun initializeViewBinding(view: View): FutureThemeInfoDialogPreviewWallpaperBinding =
        FutureThemeInfoDialogPreviewWallpaperBinding.bind(view)

    override fun getLayout(): Int = R.layout.future_theme_info_dialog_preview_wallpaper
}
