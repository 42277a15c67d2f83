/*
 * A blank list row whose minimum height is a dp value converted to pixels on each bind.
 */
package com.zenveza.gmanrainy.emuithemestore.adapter

import android.view.View

import com.zenveza.gmanrainy.emuithemestore.R
import com.zenveza.gmanrainy.emuithemestore.databinding.SpanItemLayoutBinding
import com.xwray.groupie.viewbinding.BindableItem

class SpanItem(private val heightDp: Int) : BindableItem<SpanItemLayoutBinding>() {
    override fun bind(viewBinding: SpanItemLayoutBinding, position: Int) {
        // Adding 0.5 before truncating rounds to the nearest pixel, so 10 dp at density 2.75 is
        // 27.5 and gives 28.
        viewBinding.root.minimumHeight = (heightDp * viewBinding.root.resources.displayMetrics.density + 0.5f).toInt()
    }

    override fun initializeViewBinding(view: View): SpanItemLayoutBinding =
        SpanItemLayoutBinding.bind(view)

    override fun getLayout(): Int = R.layout.span_item_layout
}
