/*
 * A Groupie row whose floating button runs the supplied callback on each tap. The row inflates
 * load_more_themes_layout and binds it through view binding.
 */
package com.zenveza.gmanrainy.emuithemestore.feed

import android.view.View
import com.zenveza.gmanrainy.emuithemestore.R
import com.zenveza.gmanrainy.emuithemestore.databinding.LoadMoreThemesLayoutBinding
import com.xwray.groupie.viewbinding.BindableItem

class LoadMoreThemesView(
    private val callback: () -> Unit
) : BindableItem<LoadMoreThemesLayoutBinding>() {
    override fun bind(viewBinding: LoadMoreThemesLayoutBinding, position: Int) {
        viewBinding.apply {
            // The listener is reattached on every bind, so a recycled view always calls this row's
            // callback.
            floatingActionButton.setOnClickListener {
                callback()
            }
        }
    }

    override fun getLayout(): Int = R.layout.load_more_themes_layout

    override fun initializeViewBinding(view: View): LoadMoreThemesLayoutBinding =
        LoadMoreThemesLayoutBinding.bind(view)

}
