/*
 * Builds a feed row that shows tags in a horizontally scrolling grid of two rows. Each time the
 * outer item binds, it makes a fresh GroupAdapter and adds one TagViewItem for each entry of
 * tagsData.data. Each inner item shows the tag name and an optional count chip. It loads the tag
 * image with a circle crop and, once the image arrives, tints the chip with the image's average
 * colour. Releasing a touch on a tag opens a bottom dialog filtered to that tag, and unbind clears
 * the text and image so a recycled view shows no stale content.
 */
package com.zenveza.gmanrainy.emuithemestore.feed.view

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import coil.clear

import com.zenveza.gmanrainy.emuithemestore.R
import com.zenveza.gmanrainy.emuithemestore.databinding.FeedTagsCarouselBinding
import com.zenveza.gmanrainy.emuithemestore.databinding.TagViewLayoutBinding
import com.zenveza.gmanrainy.emuithemestore.dialogs.PreviewThemesBottomDialog
import com.zenveza.gmanrainy.emuithemestore.feed.model.FeedTagsModel
import com.zenveza.gmanrainy.emuithemestore.fragments.FeedFragment
import com.zenveza.gmanrainy.emuithemestore.imageloader.ImageLoaderProvider
import com.zenveza.gmanrainy.emuithemestore.imageloader.Transformation
import com.zenveza.gmanrainy.emuithemestore.items.TagItem
import com.zenveza.gmanrainy.emuithemestore.listeners.TouchAnimationListener
import com.zenveza.gmanrainy.emuithemestore.utils.ImageUtils
import com.zenveza.gmanrainy.toolkits.extensions.calculateAverageColor
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.viewbinding.BindableItem
import com.xwray.groupie.viewbinding.GroupieViewHolder

import de.jupf.staticlog.Log

/**
 * Outer feed row that holds the tag carousel; it owns no state beyond the tag data it was built
 * with.
 */
class TagsViewItem(private val tagsData: FeedTagsModel) :
    BindableItem<FeedTagsCarouselBinding>() {

    override fun bind(viewBinding: FeedTagsCarouselBinding, position: Int) {
        viewBinding.apply {
            label.setText(R.string.tags)
            // A new adapter is made on every bind and filled from empty, so binding the same row
            // again replaces the tags instead of adding them a second time.
            val groupAdapter = GroupAdapter<GroupieViewHolder<*>>()
            groupAdapter.setHasStableIds(true)
            recyclerview.apply {
                overScrollMode = View.OVER_SCROLL_ALWAYS
                // A horizontal grid with a span count of 2 means two rows, filled column by
                // column, so 5 tags take up 3 columns.
                layoutManager = GridLayoutManager(context, 2, RecyclerView.HORIZONTAL, false)
                adapter = groupAdapter
            }
            tagsData.data.forEach {
                groupAdapter.add(TagViewItem(it))
            }
        }
    }

    override fun initializeViewBinding(view: View): FeedTagsCarouselBinding {
        return FeedTagsCarouselBinding.bind(view)
    }

    override fun getLayout(): Int = R.layout.feed_tags_carousel

    /**
     * One tag cell; the TagItem it receives supplies the count, image URL and name that bind
     * reads.
     */
    class TagViewItem(private val tagItem: TagItem) : BindableItem<TagViewLayoutBinding>() {
        private var position: Int = 0
        override fun bind(viewBinding: TagViewLayoutBinding, position: Int) {
            this.position = position
            // The chip appears only for a positive count: a count of 3 shows "3", while 0 or a
            // negative count hides the chip with GONE, which also frees its space.
            if (tagItem.count > 0)
                viewBinding.counterChip.apply {
                    visibility = View.VISIBLE
                    text = tagItem.count.toString()
                }
            else viewBinding.counterChip.visibility = View.GONE
            val imageUrl = tagItem.imageUrl
            val simpleDraweeView = viewBinding.simpleDraweeView

            ImageLoaderProvider.imageLoader.apply {
                val transformation = Transformation(Transformation.TransformationType.CIRCLE_CROP)
                when (Bitmap::class) {
                    Bitmap::class -> loadImageBitmap(
                        imageView = simpleDraweeView,
                        uri = Uri.parse(imageUrl),
                        transformation = transformation
                    ) {
                        // The chip is restyled only after the bitmap has loaded and its average
                        // colour has been computed; until then it keeps its layout defaults.
                        it.calculateAverageColor(.2F) { averageColor ->
                            viewBinding.counterChip.post {
                                // View.post queues this change on the chip's UI thread, so the
                                // colour is applied there whichever thread delivered the average
                                // colour.
                                viewBinding.counterChip.chipBackgroundColor =
                                    ColorStateList.valueOf(averageColor)
                                // White text on dark backgrounds, black otherwise
                                val textColor =
                                    if (ImageUtils.isColorDark(averageColor)) Color.WHITE else Color.BLACK
                                // An alpha of 180 out of 255 draws the chosen white or black text
                                // at about 70% opacity over the tinted chip.
                                viewBinding.counterChip.setTextColor(
                                    Color.argb(
                                        180,
                                        Color.red(textColor),
                                        Color.green(textColor),
                                        Color.blue(textColor)
                                    )
                                )
                            }
                        }
                    }

                    Drawable::class -> loadImageDrawable(
                        imageView = simpleDraweeView,
                        uri = Uri.parse(imageUrl),
                        transformation = transformation
                    ) {
                        (it as Bitmap).calculateAverageColor(.2F) { averageColor ->
                            viewBinding.counterChip.post {
                                viewBinding.counterChip.chipBackgroundColor =
                                    ColorStateList.valueOf(averageColor)
                                // White text on dark backgrounds, black otherwise
                                val textColor =
                                    if (ImageUtils.isColorDark(averageColor)) Color.WHITE else Color.BLACK
                                viewBinding.counterChip.setTextColor(
                                    Color.argb(
                                        180,
                                        Color.red(textColor),
                                        Color.green(textColor),
                                        Color.blue(textColor)
                                    )
                                )
                            }
                        }
                    }

                    else -> {
                        //Nothing to do
                    }
                }
            }
            // The name is set on every bind because unbind sets it to null.
            viewBinding.nameTextView.text = tagItem.nameDefault
            viewBinding.root.apply {
                setOnTouchListener(object : TouchAnimationListener() {
                    // The dialog opens when the touch is released, and the dialog's title and its
                    // single-entry tag query list both come from the tag's default name.
                    override fun onUp(): Boolean {
                        PreviewThemesBottomDialog(
                            context,
                            2,
                            -1
                        ).apply {
                            setTitle(tagItem.nameDefault)
                            setTagsQueryList(listOf(tagItem.nameDefault))
                            show(FeedFragment.instance!!.childFragmentManager)
                        }
                        // Returning the parent result keeps whatever release handling
                        // TouchAnimationListener performs.
                        return super.onUp()
                    }
                })
            }
        }

        override fun initializeViewBinding(view: View): TagViewLayoutBinding {
            return TagViewLayoutBinding.bind(view)
        }

        override fun getLayout(): Int {
            return R.layout.tag_view_layout
        }

        /**
         * Clears the cell before its holder is reused for another tag.
         */
        override fun unbind(viewHolder: GroupieViewHolder<TagViewLayoutBinding>) {
            Log.debug("unbind: $viewType")
            viewHolder.binding.apply {
                nameTextView.text = null
                // Cancels any Coil request still pending for this view, so a late image cannot
                // land in a cell that now shows another tag.
                simpleDraweeView.clear()
                // Removes the current drawable so the reused view starts blank rather than showing
                // the previous tag's image.
                simpleDraweeView.setImageDrawable(null)
            }
            // The parent unbind runs last, after this item has reset its own views.
            super.unbind(viewHolder)
        }

        /**
         * Using the item's hashCode as the view type means a holder is reused only by items whose
         * hashCode is the same.
         */
        override fun getViewType(): Int {
            return hashCode()
        }
    }
}
