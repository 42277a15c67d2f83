/*
 * Binds one horizontal feed carousel of themes or icons. bind casts the untyped payload according
 * to feedType, copies its theme entries into themeItems, sets the heading label (for some feed
 * types a tappable one that opens a preview dialog) and records themesType. It then fills a fresh
 * Groupie adapter with one item per theme. Each item reports its loaded bitmap back; the bitmap is
 * cached in storedBitmaps by index and painted onto the shared background, at once for index 0 and
 * later whenever the scroll callback reaches an index with a cached bitmap.
 */
package com.zenveza.gmanrainy.emuithemestore.feed.view

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.view.View
import com.zenveza.gmanrainy.emuithemestore.R
import com.zenveza.gmanrainy.emuithemestore.databinding.FeedThemeItemCarouselBinding
import com.zenveza.gmanrainy.emuithemestore.adapter.themes.FeedThemeItem
import com.zenveza.gmanrainy.emuithemestore.adapter.themes.FeedThemeItemSquare
import com.zenveza.gmanrainy.emuithemestore.dialogs.PreviewThemesBottomDialog
import com.zenveza.gmanrainy.emuithemestore.feed.DataTypes
import com.zenveza.gmanrainy.emuithemestore.feed.model.FeedBestContentThemesModel
import com.zenveza.gmanrainy.emuithemestore.feed.model.FeedCustomContentModel
import com.zenveza.gmanrainy.emuithemestore.feed.model.FeedLatestSalesModel
import com.zenveza.gmanrainy.emuithemestore.feed.model.FeedLatestUpdatedThemesModel
import com.zenveza.gmanrainy.emuithemestore.fragments.FeedFragment
import com.zenveza.gmanrainy.emuithemestore.items.ThemeItem
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.viewbinding.BindableItem

class ThemesViewItem(private val anyItem: Any, private val feedType: Int):
    BindableItem<FeedThemeItemCarouselBinding>(), ICarouselFeedItem {
    /**
     * Keyed by a theme's position in themeItems and filled from the item callbacks below as
     * bitmaps arrive; the scroll callback reads it.
     */
    internal val storedBitmaps = mutableMapOf<Int, Bitmap>()
    private val themeItems = mutableListOf<ThemeItem>()
    /**
     * A value of 1 selects FeedThemeItemSquare and any other value selects FeedThemeItem; the
     * value is also passed to each item. It stays -1 until a feed branch assigns it.
     */
    private var themesType = -1
    @SuppressLint("SetTextI18n")
    override fun bind(viewBinding: FeedThemeItemCarouselBinding, position: Int) {
        viewBinding.backgroundShapeableImageView.configure()
        // bind can run again for the same item when its view is recycled; without clearing, the
        // entries would be appended a second time.
        themeItems.clear()
        // Each bind builds its own adapter, so items from an earlier bind are not carried over.
        val groupAdapter = GroupAdapter<GroupieViewHolder>().apply {
            setHasStableIds(true)
        }
        // feedType decides which model class anyItem is cast to, and a payload of another class
        // throws ClassCastException at the cast. If no branch matches, themeItems stays empty and
        // the carousel gets an empty adapter.
        when (feedType) {
            DataTypes.FeedType.LATEST_SALES.code -> {
                (anyItem as FeedLatestSalesModel).let {
                    themeItems.addAll(it.data)
                    // Only PAID_THEMES and PAID_ICONS are handled here. Any other content type
                    // leaves the label text and themesType as they were.
                    when (it.contentType) {
                        DataTypes.ContentType.PAID_THEMES.code -> {
                            viewBinding.label.text = viewBinding.label.context.getString(R.string.themes_sales)
                            viewBinding.label.makeClickable {
                                PreviewThemesBottomDialog(viewBinding.label.context, feedPreview = 0, previewType = 0)
                                    .run {
                                        setTitle(viewBinding.label.context.getString(R.string.themes_sales))
                                        // FeedFragment.instance must be non-null at the moment the
                                        // heading is tapped, or the !! throws.
                                        show(FeedFragment.instance!!.parentFragmentManager)
                                    }
                            }
                            themesType = 0
                        }
                        DataTypes.ContentType.PAID_ICONS.code -> {
                            viewBinding.label.text = viewBinding.label.context.getString(R.string.icons_sales)
                            viewBinding.label.makeClickable {
                                PreviewThemesBottomDialog(viewBinding.label.context, feedPreview = 0, previewType = 1)
                                    .run {
                                        setTitle(viewBinding.label.context.getString(R.string.icons_sales))
                                        show(FeedFragment.instance!!.parentFragmentManager)
                                    }
                            }
                            themesType = 1
                        }
                    }
                }
            }
            DataTypes.FeedType.BEST_CONTENT.code -> {
                (anyItem as FeedBestContentThemesModel).let {
                    // all() returns true for an empty list, so an empty data list passes this
                    // check and adds nothing.
                    val isThemesData = it.data.all { item ->
                       item is ThemeItem
                    }
                    // skip this feed's data but still set up the carousel
                    if (!isThemesData)
                        return@let
                    // Every element is already known to be a ThemeItem at this point, so these
                    // casts cannot fail.
                    themeItems.addAll(it.data.map { item -> item as ThemeItem })
                    when (it.contentType) {
                        DataTypes.ContentType.PAID_THEMES.ordinal -> {
                            viewBinding.label.text = viewBinding.label.context.getString(R.string.top_paid_themes)
                            themesType = 0
                        }
                        DataTypes.ContentType.FREE_THEMES.code -> {
                            viewBinding.label.text = viewBinding.label.context.getString(R.string.top_free_themes)
                            themesType = 0
                        }
                        DataTypes.ContentType.PAID_ICONS.code -> {
                            viewBinding.label.text = viewBinding.label.context.getString(R.string.top_icons)
                            themesType = 1
                        }
                    }
                }
            }
            // This branch sets no click handler and does not touch themesType. On a first bind the
            // value is -1, so the wide FeedThemeItem is used.
            DataTypes.FeedType.CUSTOM_DATA.code -> {
                (anyItem as FeedCustomContentModel).let {
                    themeItems.addAll(it.data)
                    viewBinding.label.text = it.getCustomTitle(viewBinding.label.context)
                }
            }
            DataTypes.FeedType.LATEST_UPDATES.code -> {
                (anyItem as FeedLatestUpdatedThemesModel).let {
                    viewBinding.label.text = viewBinding.label.context.getString(R.string.latest_updates)
                    viewBinding.label.makeClickable {
                        PreviewThemesBottomDialog(viewBinding.label.context, feedPreview = 4, previewType = -1)
                            .run {
                                setTitle(viewBinding.label.context.getString(R.string.latest_updates))
                                show(FeedFragment.instance!!.parentFragmentManager)
                            }
                    }
                    themeItems.addAll(it.data)
                }
            }
            // Uses the same model as CUSTOM_DATA, but the heading also opens a preview with
            // feedPreview 5. The title is recomputed when the heading is tapped.
            DataTypes.FeedType.BONUS_CONTENT.code -> {
                (anyItem as FeedCustomContentModel).let {
                    themeItems.addAll(it.data)
                    viewBinding.label.text = it.getCustomTitle(viewBinding.label.context)
                    viewBinding.label.makeClickable {
                        PreviewThemesBottomDialog(viewBinding.label.context, feedPreview = 5, previewType = -1)
                            .run {
                                setTitle(it.getCustomTitle(viewBinding.label.context))
                                show(FeedFragment.instance!!.parentFragmentManager)
                            }
                    }
                }
            }
        }
        viewBinding.discretescrollview.apply {
            // The callback's Int is looked up as an index into storedBitmaps. If that theme's
            // bitmap has not loaded yet, nothing happens and the background keeps its current
            // image.
            configureDiscreteScrollView(groupAdapter) {
                if (storedBitmaps.containsKey(it)) {
                    storedBitmaps[it]?.let { b ->
                        viewBinding.backgroundShapeableImageView.setBackground(
                            viewBinding.label,
                            b
                        )
                    }
                }
            }
        }
        // Each anonymous item captures its own index, so its bitmap lands in the matching slot.
        // For example, the third theme's bitmap is stored under key 2.
        for (theme in themeItems.indices) {
            val item = if (themesType == 1) {
                object : FeedThemeItemSquare(themeItems[theme], themesType) {
                    override fun storedBitmap(bitmap: Bitmap) {
                        super.storedBitmap(bitmap)
                        storedBitmaps[theme] = bitmap
                        // Only index 0 paints the background as soon as its bitmap arrives. The
                        // others wait for the scroll callback to select them.
                        if (theme == 0) { // set 1st as background
                            viewBinding.backgroundShapeableImageView.setBackground(viewBinding.label, bitmap)
                        }
                    }
                }
            } else {
                object : FeedThemeItem(themeItems[theme], themesType) {
                    override fun storedBitmap(bitmap: Bitmap) {
                        super.storedBitmap(bitmap)
                        storedBitmaps[theme] = bitmap
                        if (theme == 0) { // set 1st as background
                            viewBinding.backgroundShapeableImageView.setBackground(viewBinding.label, bitmap)
                        }
                    }
                }
            }
            // Items are added in themeItems order, so an adapter position matches the
            // storedBitmaps key for the same theme.
            groupAdapter.add(item)
        }

    }

    override fun getLayout(): Int = R.layout.feed_theme_item_carousel

    override fun initializeViewBinding(view: View): FeedThemeItemCarouselBinding {
        return FeedThemeItemCarouselBinding.bind(view)
    }

    /**
     * The view type comes from this instance's hashCode, so two carousels with different hash
     * codes never share a recycled view.
     */
    override fun getViewType(): Int {
       return hashCode()
    }
}
