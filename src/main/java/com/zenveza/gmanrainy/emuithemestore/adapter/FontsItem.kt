/*
 * Shows one font as a Groupie grid cell. bind puts the title in the text view and passes the
 * preview URL to ImageLoaderProvider. It also installs a touch listener that opens a
 * FontDownloadDialog for the same FontItem. getLayout and initializeViewBinding tie the cell to
 * font_item, and the cell spans one column.
 */
package com.zenveza.gmanrainy.emuithemestore.adapter

import android.app.Activity
import android.view.View

import com.zenveza.gmanrainy.emuithemestore.R
import com.zenveza.gmanrainy.emuithemestore.databinding.FontItemBinding
import com.zenveza.gmanrainy.emuithemestore.dialogs.FontDownloadDialog
import com.zenveza.gmanrainy.emuithemestore.imageloader.ImageLoaderProvider
import com.zenveza.gmanrainy.emuithemestore.items.FontItem
import com.zenveza.gmanrainy.emuithemestore.listeners.TouchAnimationListener
import com.xwray.groupie.viewbinding.BindableItem

class FontsItem(private val fontItem: FontItem)
    : BindableItem<FontItemBinding>() {

    override fun bind(viewBinding: FontItemBinding, position: Int) {
        viewBinding.apply {
            fontNameTextview.text = fontItem.title

            ImageLoaderProvider.loadImage(viewBinding.fontItemImageview, fontItem.previewUrl)
            // A new dialog is built on each touch release. root.context must be an Activity, or
            // the cast throws ClassCastException.
            root.setOnTouchListener(object : TouchAnimationListener() {
                override fun onUp(): Boolean {
                    FontDownloadDialog(
                        root.context as Activity,
                        root.context,
                        fontItem
                    ).show()
                    return super.onUp()
                }
            })
        }

    }

    override fun getLayout() = R.layout.font_item

    override fun initializeViewBinding(view: View) = FontItemBinding.bind(view)

    override fun getViewType(): Int {
        // FontsItem does not override hashCode, so this is the identity hash and each instance
        // gets a view type of its own.
        return this.hashCode()
    }

    override fun getSpanSize(spanCount: Int, position: Int) = 1

}
