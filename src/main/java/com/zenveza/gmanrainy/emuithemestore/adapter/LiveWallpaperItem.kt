/*
 * Renders a live wallpaper as a grid cell with its small preview, its name and, for video
 * wallpapers, a video badge. A tap shows an interstitial ad and then a
 * LiveWallpapersDownloadDialog. The two constructor flags choose how the preview is loaded and
 * which listener handles the tap. Subclasses can override storedBitmap to receive the loaded
 * preview when storeBitmap is set.
 */
package com.zenveza.gmanrainy.emuithemestore.adapter

import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.LinearLayout

import com.zenveza.gmanrainy.adversting.providers.InterstitialAdProvider
import com.zenveza.gmanrainy.emuithemestore.R
import com.zenveza.gmanrainy.emuithemestore.databinding.LiveWallppaersGridItemBinding
import com.zenveza.gmanrainy.emuithemestore.dialogs.LiveWallpapersDownloadDialog
import com.zenveza.gmanrainy.emuithemestore.imageloader.ImageLoaderProvider
import com.zenveza.gmanrainy.emuithemestore.listeners.setTouchAnimationListener
import com.zenveza.gmanrainy.emuithemestore.views.BubbleIcon
import com.xwray.groupie.viewbinding.BindableItem
import com.xwray.groupie.viewbinding.GroupieViewHolder

open class LiveWallpaperItem(private val liveWallpaperItem: com.zenveza.gmanrainy.emuithemestore.items.LiveWallpaperItem,
                             private val storeBitmap: Boolean = false,
                             private val useTouchAnimation: Boolean = true) :
    BindableItem<LiveWallppaersGridItemBinding>() {

    override fun bind(viewBinding: LiveWallppaersGridItemBinding, position: Int) {
        // With storeBitmap true, the preview is parsed into a Uri and loaded as a Bitmap, and the
        // callback forwards the result to storedBitmap. Otherwise the URL string is loaded with no
        // callback.
        if (storeBitmap) {
            viewBinding.apply {
                ImageLoaderProvider.loadImage<Bitmap>(simpleDraweeView, Uri.parse(liveWallpaperItem.previewSmallUrl)) {
                    storedBitmap(it)
                }

            }
        } else {
            viewBinding.apply {
                ImageLoaderProvider.loadImage(simpleDraweeView, liveWallpaperItem.previewSmallUrl)
            }
        }


        viewBinding.liveWallpaperNameTextView.text = liveWallpaperItem.name

        // Both branches do the same thing, showing the ad first and then the dialog; only the
        // listener type differs. Each needs the root's context to be an Activity for the casts to
        // succeed.
        if (useTouchAnimation) {
            viewBinding.root.setTouchAnimationListener {
                InterstitialAdProvider.getInstance().show(viewBinding.root.context as Activity)
                LiveWallpapersDownloadDialog(
                    viewBinding.root.context as Activity,
                    viewBinding.root.context,
                    liveWallpaperItem
                ).show()
            }
        } else {
            viewBinding.root.setOnClickListener {
                InterstitialAdProvider.getInstance().show(viewBinding.root.context as Activity)
                LiveWallpapersDownloadDialog(
                    viewBinding.root.context as Activity,
                    viewBinding.root.context,
                    liveWallpaperItem
                ).show()
            }
        }
        // bind adds a badge every time it runs for a video wallpaper. Without the removeAllViews
        // call in unbind, a recycled cell would pile up duplicate badges.
        if (liveWallpaperItem.isVideoWallpaper()) {
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            viewBinding.bubblesLinearLayout.addView(
                BubbleIcon(
                    viewBinding.root.context,
                    R.drawable.ic_video_svg,
                    R.string.video_wallpaper
                ), params
            )
        }
    }

    override fun getLayout() = R.layout.live_wallppaers_grid_item

    override fun initializeViewBinding(view: View) = LiveWallppaersGridItemBinding.bind(view)

    override fun getViewType(): Int {
        // This is the wrapped wallpaper's hashCode, so cells for equal wallpaper items share one
        // view type.
        return this.liveWallpaperItem.hashCode()
    }

    override fun unbind(viewHolder: GroupieViewHolder<LiveWallppaersGridItemBinding>) {
        viewHolder.binding.bubblesLinearLayout.removeAllViews()
        super.unbind(viewHolder)
    }

    override fun getSpanSize(spanCount: Int, position: Int) = 1

    /**
     * Does nothing by default. bind calls it only when storeBitmap is true.
     */
    open fun storedBitmap(bitmap: Bitmap) {}
}
