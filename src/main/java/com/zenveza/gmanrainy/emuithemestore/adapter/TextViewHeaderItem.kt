/*
 * A header row whose root view displays a fixed string across the full width.
 */
package com.zenveza.gmanrainy.emuithemestore.adapter

import android.view.View

import com.zenveza.gmanrainy.emuithemestore.R
import com.zenveza.gmanrainy.emuithemestore.databinding.TextviewHeaderItemLayoutBinding
import com.xwray.groupie.viewbinding.BindableItem

class TextViewHeaderItem(private val text: String) :
    BindableItem<TextviewHeaderItemLayoutBinding>() {

    override fun bind(viewBinding: TextviewHeaderItemLayoutBinding, position: Int) {
        viewBinding.root.text = text
    }

    override fun initializeViewBinding(view: View): TextviewHeaderItemLayoutBinding =
        TextviewHeaderItemLayoutBinding.bind(view)

    override fun getLayout(): Int = R.layout.textview_header_item_layout

    /**
     * Returning the whole span count makes the header fill an entire grid row, such as all 3
     * columns of a 3-span layout.
     */
    override fun getSpanSize(spanCount: Int, position: Int): Int = spanCount
}
