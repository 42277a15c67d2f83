/*
 * Binds one Pixabay image to a one-column wallpaper cell. The webformatURL preview goes to
 * ImageLoaderProvider, and a touch-animation listener opens a PixabayDownloadDialog. That dialog
 * is built from the cell's context, the same PixabayItem and MainActivity's class.
 */
package com.zenveza.gmanrainy.emuithemestore.adapter

import android.view.View

import com.zenveza.gmanrainy.emuithemestore.R
import com.zenveza.gmanrainy.emuithemestore.activity.mainactivity.MainActivity
import com.zenveza.gmanrainy.emuithemestore.databinding.WallpaperItemBinding
import com.zenveza.gmanrainy.emuithemestore.dialogs.PixabayDownloadDialog
import com.zenveza.gmanrainy.emuithemestore.imageloader.ImageLoaderProvider
import com.zenveza.gmanrainy.emuithemestore.listeners.setTouchAnimationListener
import com.xwray.groupie.viewbinding.BindableItem

class PixabayItem(private val pixabayItem: com.zenveza.gmanrainy.emuithemestore.items.PixabayItem)
    : BindableItem<WallpaperItemBinding>() {

    override fun bind(viewBinding: WallpaperItemBinding, position: Int) {

        ImageLoaderProvider.loadImage(viewBinding.wallpaperItemImageview, pixabayItem.webformatURL)

        viewBinding.root.setTouchAnimationListener {
            PixabayDownloadDialog(
                viewBinding.root.context,
                pixabayItem,
                MainActivity::class.java
            ).show()
        }
    }

    override fun getLayout() = R.layout.wallpaper_item

    override fun initializeViewBinding(view: View) = WallpaperItemBinding.bind(view)

    override fun getViewType(): Int {
        // This is the identity hash, since PixabayItem does not override hashCode. Each instance
        // therefore gets a view type of its own.
        return this.hashCode()
    }

    override fun getSpanSize(spanCount: Int, position: Int) = 1

}
