/*
 * Shows a feed entry as a horizontally paged carousel of special-content cards, using a Groupie
 * adapter inside a ViewPager2. Each outer bind builds a fresh adapter and page transformer, then
 * posts a task that adds one card for each entry in the model's data list. Each card loads a
 * background and a top image. Tapping a card opens its click URL in the browser, or, when there is
 * no URL, shows a bottom dialog that loads this special content's themes through the fragment
 * manager given to the outer item.
 */
package com.zenveza.gmanrainy.emuithemestore.feed.view

import android.view.View

import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.CompositePageTransformer

import com.zenveza.gmanrainy.emuithemestore.R
import com.zenveza.gmanrainy.emuithemestore.databinding.FeedSpecialContentCarouselBinding
import com.zenveza.gmanrainy.emuithemestore.databinding.SpecialContentItemBinding
import com.zenveza.gmanrainy.emuithemestore.dialogs.PreviewThemesBottomDialog
import com.zenveza.gmanrainy.emuithemestore.feed.model.FeedSpecialContentModel
import com.zenveza.gmanrainy.emuithemestore.imageloader.ImageLoaderProvider
import com.zenveza.gmanrainy.emuithemestore.utils.Utils
import com.zenveza.gmanrainy.emuithemestore.Config
import com.zenveza.gmanrainy.emuithemestore.networkservice.RestfulApi
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.viewbinding.BindableItem

import de.jupf.staticlog.Log

/**
 * The fragment manager is kept only so that cards can show the preview dialog.
 */
class SpecialContentViewItem(

        private val parentFragmentManager: FragmentManager,
        private val specialContentData: FeedSpecialContentModel

) : BindableItem<FeedSpecialContentCarouselBinding>() {

    /**
     * The class is inner so its cards can reach the enclosing item's parentFragmentManager.
     */
    private inner class InnerItem internal constructor(val specialContentData: FeedSpecialContentModel.FeedSpecialModel) : BindableItem<SpecialContentItemBinding>() {

        override fun bind(viewBinding: SpecialContentItemBinding, position: Int) {
            val backgroundSimpleDraweeView = viewBinding.backgroundSimpleDraweeView
            ImageLoaderProvider.loadImage(backgroundSimpleDraweeView, specialContentData.backgroundImageUrl)
            val topImageSimpleDraweeView = viewBinding.topImageSimpleDraweeView
            ImageLoaderProvider.loadImage(topImageSimpleDraweeView, specialContentData.topImageUrl)
            viewBinding.root.setOnClickListener {
                val clickUrl = specialContentData.clickUrl
                // Comparing with true sends both a null and an empty URL to the dialog branch.
                if (clickUrl?.isNotEmpty() == true) {
                    // Only the URL's length is logged.
                    Log.debug("open clickUrl (" + clickUrl.length + ")")
                    Utils.openPageInBrowser(viewBinding.root.context, clickUrl)
                } else {
                    // No link: show the themes of this special content in a preview dialog
                    val dialog = PreviewThemesBottomDialog(viewBinding.root.context, -1).also {
                        it.setTitle(specialContentData.title)
                        // The loader blocks on execute() and fails with NullPointerException when
                        // the response has no body. The last argument is true only when
                        // SERVICE_PROVIDER equals 1.
                        it.customThemesLoader = {
                            RestfulApi.themesService.getSpecialContentThemes(
                                    specialContentData.id, Config.shellVersion, Config.SERVICE_PROVIDER == 1
                            ).execute().body()!!
                        }
                    }
                    dialog.show(parentFragmentManager)
                }
            }
        }

        override fun getLayout(): Int = R.layout.special_content_item

        override fun initializeViewBinding(view: View): SpecialContentItemBinding = SpecialContentItemBinding.bind(view)

    }

    override fun bind(viewBinding: FeedSpecialContentCarouselBinding, position: Int) {
        // Each bind creates a new adapter, so a recycled carousel never keeps cards from its
        // earlier model.
        val groupAdapter = GroupAdapter<GroupieViewHolder>()
        viewBinding.viewPager.run {
            overScrollMode = View.OVER_SCROLL_ALWAYS
            // Up to three pages on each side stay created, so their images start loading before
            // they scroll into view.
            offscreenPageLimit = 3
            adapter = groupAdapter
            val compositePageTransformer = CompositePageTransformer()
            // The parallax transformer applies to the view with id top_image_simple_drawee_view on
            // each page.
            compositePageTransformer.addTransformer(StackViewItem.ParallaxPageTransformer(
                    StackViewItem.ParallaxPageTransformer.ParallaxItem(R.id.top_image_simple_drawee_view, -1)
            ))
            setPageTransformer(compositePageTransformer)
        }

        // The cards are added later on the UI thread, after the adapter and transformer are
        // already attached.
        viewBinding.viewPager.post {
            for (model in specialContentData.data) {
                groupAdapter.add(InnerItem(model))
            }
        }
    }

    override fun getLayout(): Int = R.layout.feed_special_content_carousel

    override fun initializeViewBinding(view: View): FeedSpecialContentCarouselBinding = FeedSpecialContentCarouselBinding.bind(view)
}
