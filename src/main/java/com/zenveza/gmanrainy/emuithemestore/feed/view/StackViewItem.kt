/*
 * Builds a feed row with a swipeable pager of stacked preview cards and tints the row to match
 * those images. StackViewItem fills the pager with one ChildStackViewItem per latest-content
 * entry. Each child sets its title and a click that broadcasts a tab change, then loads its
 * preview images and averages their colors. It reports the result back together with its own page
 * index. The parent caches these colors by index and fades its background and label toward a color
 * when page 0 reports or when a page whose color is known gets selected. ParallaxPageTransformer
 * shifts each page's title sideways while the user swipes.
 */
package com.zenveza.gmanrainy.emuithemestore.feed.view

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable
import android.net.Uri
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.facebook.drawee.view.SimpleDraweeView
import com.zenveza.gmanrainy.emuithemestore.Config
import com.zenveza.gmanrainy.emuithemestore.R
import com.zenveza.gmanrainy.emuithemestore.consts.BroadcastProvider
import com.zenveza.gmanrainy.emuithemestore.databinding.FeedStackImageCarouselBinding
import com.zenveza.gmanrainy.emuithemestore.databinding.StackShapeableSimpledraweeviewBinding
import com.zenveza.gmanrainy.emuithemestore.feed.DataTypes
import com.zenveza.gmanrainy.emuithemestore.feed.model.FeedLatestContentModel
import com.zenveza.gmanrainy.emuithemestore.fragments.LiveWallpapersFragment
import com.zenveza.gmanrainy.emuithemestore.fragments.themes.IconsFragment
import com.zenveza.gmanrainy.emuithemestore.fragments.themes.FreeThemesFragment
import com.zenveza.gmanrainy.emuithemestore.fragments.themes.PaidThemesFragment
import com.zenveza.gmanrainy.emuithemestore.fragments.themes.ThemesFragment
import com.zenveza.gmanrainy.emuithemestore.imageloader.ImageLoaderProvider
import com.zenveza.gmanrainy.emuithemestore.imageloader.Transformation
import com.zenveza.gmanrainy.emuithemestore.utils.ImageUtils
import com.zenveza.gmanrainy.emuithemestore.utils.Utils
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.viewbinding.BindableItem

/**
 * Row item that owns the pager. It receives colors from its children through callbacks, so the
 * child items must be created inside bind, where the callbacks can capture this row's binding.
 */
class StackViewItem(
    private val latestContentData: FeedLatestContentModel
) : BindableItem<FeedStackImageCarouselBinding>(), ICarouselFeedItem {

    /**
     * Maps a page index to the averaged preview color that the page's child reported. A page has
     * an entry only after its third image has loaded.
     */
    private val colors = SparseIntArray()

    override fun bind(binding: FeedStackImageCarouselBinding, position: Int) {
        binding.label.setText(R.string.latest_content)

        val groupAdapters = GroupAdapter<GroupieViewHolder>()

        binding.viewPager.apply {

            overScrollMode = View.OVER_SCROLL_ALWAYS

            // Keeps up to ten pages on each side of the current one created and bound. Their image
            // loads, and so their color callbacks, run before the user swipes to them.
            offscreenPageLimit = 10
            adapter = groupAdapters

            // Parallax effect on each page's title while swiping
            val transform = CompositePageTransformer().apply {
                // The direction is -1, so the title moves with the swipe instead of against it
                // (see transformPage).
                addTransformer(
                    ParallaxPageTransformer(
                        ParallaxPageTransformer.ParallaxItem(R.id.title, -1)
                    )
                )
            }

            setPageTransformer(transform)

            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(pos: Int) {
                    super.onPageSelected(pos)
                    // A page whose images have not finished averaging has no entry yet. Selecting
                    // it then leaves the current background and label color unchanged.
                    if (colors.indexOfKey(pos) >= 0) {
                        setBackground(binding.backgroundAppCompatImageView, colors[pos])
                        binding.label.updateTextViewColor(colors[pos])
                    }
                }
            })
        }

        latestContentData.data.let { content ->
            for ((idx, model) in content.withIndex()) {
                // The child's index in the list is also its pager position. This lets the callback
                // key colors by page and lets onPageSelected find them.
                groupAdapters.add(ChildStackViewItem(idx, model) { curIdx, color ->
                    colors.put(curIdx, color)
                    // Only page 0 applies its color as soon as it reports, because it is the page
                    // shown first. Every other page's color waits for onPageSelected.
                    if (curIdx == 0) {
                        setBackground(binding.backgroundAppCompatImageView, color)
                        // Posted to the label's message queue, so the color change runs after the
                        // current pass, not inside the image-load callback.
                        binding.label.post {
                            binding.label.updateTextViewColor(color)
                        }
                    }
                })
            }
        }
    }

    /**
     * Fades from the image view's current background color to the new one. The existing background
     * is read as a ColorDrawable, so the layout has to give this view a plain color background.
     */
    private fun setBackground(imageView: ImageView, color: Int) {
        try {
            Utils.runOnUi {

                val colorDrawables = arrayOfNulls<Drawable>(2)
                colorDrawables[0] = ColorDrawable((imageView.background as ColorDrawable).color)
                colorDrawables[1] = ColorDrawable(color)

                // The background jumps to the new color at once. The TransitionDrawable drawn on
                // top starts fully at the old color and shows the new one over 1000 ms. For
                // example, going from gray to blue shows gray at first and ends solid blue, with
                // blue underneath from the start.
                imageView.background = ColorDrawable(color)
                val transitionDrawable = TransitionDrawable(colorDrawables)
                imageView.setImageDrawable(transitionDrawable)
                transitionDrawable.startTransition(1000)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * One pager page showing up to three stacked previews. It calls backgroundCallback with its
     * index and the averaged color once three image colors have been gathered.
     */
    class ChildStackViewItem(
        private val index: Int,
        private val latestContentItem: FeedLatestContentModel.FeedLatestModel,
        private val backgroundCallback: (Int, Int) -> Unit
    ) : BindableItem<StackShapeableSimpledraweeviewBinding>() {

        /**
         * Holds one average color per loaded image. It is never cleared, so binding the same item
         * again adds further entries.
         */
        private val backgroundAverageColors = arrayListOf<Int>()
        private lateinit var binding: StackShapeableSimpledraweeviewBinding

        @Suppress("KotlinConstantConditions")
        override fun bind(binding: StackShapeableSimpledraweeviewBinding, position: Int) {
            this.binding = binding

            // Chooses the title and the click target by comparing contentType with enum ordinals.
            // With separated paid themes turned on in Config, free and paid themes point to their
            // own fragments; otherwise both point to ThemesFragment. Any unmatched type gets an
            // empty title and no new click listener.
            val text: String =
                when {
                    latestContentItem.contentType == DataTypes.ContentType.FREE_THEMES.ordinal -> {
                        binding.root.context.getString(R.string.free_themes).also {
                            binding.root.setOnClickListener {
                                BroadcastProvider.ChangeTab.sendBroadcast(
                                    binding.root.context,
                                    (if (Config.USE_SEPARATED_PAID_THEMES) FreeThemesFragment.instance else ThemesFragment.instance).uuid
                                )
                            }
                        }
                    }

                    latestContentItem.contentType == DataTypes.ContentType.PAID_THEMES.ordinal -> {
                        binding.root.context.getString(R.string.paid_themes).also {
                            binding.root.setOnClickListener {
                                BroadcastProvider.ChangeTab.sendBroadcast(
                                    binding.root.context,
                                    (if (Config.USE_SEPARATED_PAID_THEMES) PaidThemesFragment.instance else ThemesFragment.instance).uuid
                                )
                            }
                        }
                    }

                    latestContentItem.contentType == DataTypes.ContentType.ICONS.ordinal -> {
                        binding.root.context.getString(R.string.icons).also {
                            binding.root.setOnClickListener {
                                BroadcastProvider.ChangeTab.sendBroadcast(
                                    binding.root.context,
                                    IconsFragment.instance.uuid
                                )
                            }
                        }
                    }

                    latestContentItem.contentType == DataTypes.ContentType.LIVE_WALLPAPERS.ordinal -> {
                        binding.root.context.getString(R.string.live_wallpaper).also {
                            binding.root.setOnClickListener {
                                BroadcastProvider.ChangeTab.sendBroadcast(
                                    binding.root.context,
                                    LiveWallpapersFragment.instance.uuid
                                )
                            }
                        }
                    }

                    else -> ""
                }

            binding.title.text = text

            // Index 0 goes to the top view and 1 to the middle view. Index 2 and every later index
            // go to the back view, so with five URIs the back view is loaded three times and ends
            // up showing the fifth.
            for (idx in 0 until latestContentItem.previewUris.size) {
                val imageView = when (idx) {
                    0 -> binding.topSimpledraweeview
                    1 -> binding.middleSimpledraweeview
                    else -> binding.backSimpledraweeview
                }
                val imageUri = latestContentItem.previewUris[idx]
                loadImage(imageView, imageUri)
            }
        }

        private fun loadImage(simpleDraweeView: SimpleDraweeView, imageUri: Uri) {
            ImageLoaderProvider.imageLoader.apply {
                val imageTransformation = Transformation(Transformation.TransformationType.ROUNDED_CORNERS, 8f)

                when (Bitmap::class) {
                    // Each loaded bitmap adds its own average color. From the third load onward,
                    // the stored colors are averaged together and reported. With only two preview
                    // URIs, the list stays below three on the first bind, so no color is reported.
                    Bitmap::class -> loadImageBitmap(
                        imageView = simpleDraweeView,
                        uri = imageUri,
                        transformation = imageTransformation
                    ) {
                        @Suppress("UNCHECKED_CAST")
                        val average = ImageUtils.calculateAverageColor(it as Bitmap, 5)
                        backgroundAverageColors.add(average)

                        if (backgroundAverageColors.size >= 3) {
                            val avg = ImageUtils.calculateAverageColor(backgroundAverageColors)
                            backgroundColor = avg
                            backgroundCallback.invoke(index, avg)
                            updateTextViewColor(avg)
                        }
                    }

                    Drawable::class -> loadImageDrawable(
                        imageView = simpleDraweeView,
                        uri = imageUri,
                        transformation = imageTransformation
                    ) {
                        val average = ImageUtils.calculateAverageColor(it as Bitmap, 5)
                        backgroundAverageColors.add(average)

                        if (backgroundAverageColors.size >= 3) {
                            val avg = ImageUtils.calculateAverageColor(backgroundAverageColors)
                            backgroundColor = avg
                            backgroundCallback.invoke(index, avg)
                            updateTextViewColor(avg)
                        }
                    }

                }
            }

        }

        /**
         * Picks white text for a dark background color and black otherwise. It then animates the
         * title from its current color to that target over 500 ms, interpolating ARGB values, and
         * starts the animation on the UI thread.
         */
        private fun updateTextViewColor(avgColor: Int) {
            val colorFrom: Int = binding.title.currentTextColor
            val colorTo: Int =
                if (ImageUtils.isColorDark(avgColor)) Color.WHITE else Color.BLACK

            val colorAnimator = ValueAnimator.ofObject(ArgbEvaluator(), colorFrom, colorTo).apply {
                addUpdateListener { animator -> binding.title.setTextColor(animator.animatedValue as Int) }
                duration = 500
            }

            Utils.runOnUi {
                colorAnimator.start()
            }
        }

        private var backgroundColor: Int = 0

        override fun initializeViewBinding(view: View): StackShapeableSimpledraweeviewBinding =
            StackShapeableSimpledraweeviewBinding.bind(view)

        override fun getLayout(): Int = R.layout.stack_shapeable_simpledraweeview
    }

    override fun initializeViewBinding(view: View): FeedStackImageCarouselBinding =
        FeedStackImageCarouselBinding.bind(view)

    override fun getLayout(): Int = R.layout.feed_stack_image_carousel


    /**
     * Page transformer that moves chosen child views of each page horizontally according to the
     * page's scroll position. Only the one ParallaxItem passed to the constructor is ever stored.
     */
    class ParallaxPageTransformer(parallaxItem: ParallaxItem) : ViewPager2.PageTransformer {

        data class ParallaxItem(val viewId: Int, val direction: Int)

        private val parallaxItems: MutableList<ParallaxItem> = ArrayList()

        init {
            parallaxItems.add(parallaxItem)
        }

        override fun transformPage(page: View, position: Float) {
            for (item in parallaxItems) {
                page.findViewById<View>(item.viewId)?.apply {
                    when {
                        // Pages fully off screen only get their alpha reset. Their translationX
                        // keeps whatever value it had last.
                        position < -1 -> alpha = 1f
                        position <= 1 -> {
                            // width / 2 is integer division. For example, a title 300 px wide at
                            // position 0.5 with direction -1 gives -0.5 × 150 × -1 = 75 px. At
                            // position 0 the title is not shifted.
                            translationX = -position * (width / 2) * item.direction
                        }
                        else -> alpha = 1f
                    }
                }
            }
        }
    }
}
