/*
 * Groupie list item that inflates the develop live wallpaper layout, binds no data into it and
 * spans a full grid row.
 */
package com.zenveza.gmanrainy.emuithemestore.adapter.other

import android.view.View
import com.zenveza.gmanrainy.emuithemestore.R
import com.zenveza.gmanrainy.emuithemestore.databinding.DevelopLiveWallpaperItemLayoutBinding
import com.xwray.groupie.viewbinding.BindableItem

class DevelopLiveWallpaperItem : BindableItem<DevelopLiveWallpaperItemLayoutBinding>() {

    override fun getLayout(): Int = R.layout.develop_live_wallpaper_item_layout

    override fun bind(viewBinding: DevelopLiveWallpaperItemLayoutBinding, position: Int) {

    }

    override fun initializeViewBinding(view: View): DevelopLiveWallpaperItemLayoutBinding =
        DevelopLiveWallpaperItemLayoutBinding.bind(view)

    /**
     * Returning spanCount makes the item take every column, so with a span count of 3 it returns 3
     * and fills the row alone.
     */
    override fun getSpanSize(spanCount: Int, position: Int): Int = spanCount
}
