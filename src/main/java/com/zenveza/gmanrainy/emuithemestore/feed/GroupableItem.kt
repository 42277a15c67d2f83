/*
 * Renders one feed card as a titled tab strip over a pager, where each page is a horizontal
 * carousel built from one entry of items, and tints a shared background from the bitmap of the
 * item currently shown. bind resets the card and gives each page a BitmapsProvider and a current
 * item id of 0. It then lets each ContentModule in modulesList check the items, and a module whose
 * model type matches all of them sets the title, attaches a TabLayoutMediator and adds one
 * GroupableThemesView per entry. applyBackgroundChanger routes each page's bitmap loads and
 * carousel scrolls into the two per-page maps. Tab selection, carousel scrolls and item 0's first
 * bitmap load set the background, and its color callback recolors the title and tab texts through
 * updateTextViews.
 */
package com.zenveza.gmanrainy.emuithemestore.feed

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayout.OnTabSelectedListener
import com.google.android.material.tabs.TabLayout.Tab
import com.google.android.material.tabs.TabLayoutMediator
import com.zenveza.gmanrainy.emuithemestore.R
import com.zenveza.gmanrainy.emuithemestore.adapter.themes.FeedThemeItem
import com.zenveza.gmanrainy.emuithemestore.adapter.themes.FeedThemeItemSquare
import com.zenveza.gmanrainy.emuithemestore.databinding.FeedGroupableItemBinding
import com.zenveza.gmanrainy.emuithemestore.databinding.GroupableThemesViewBinding
import com.zenveza.gmanrainy.emuithemestore.dialogs.PreviewThemesBottomDialog
import com.zenveza.gmanrainy.emuithemestore.feed.DataTypes.ContentType
import com.zenveza.gmanrainy.emuithemestore.feed.DataTypes.FeedType
import com.zenveza.gmanrainy.emuithemestore.feed.model.FeedBestContentThemesModel
import com.zenveza.gmanrainy.emuithemestore.feed.model.FeedCustomContentModel
import com.zenveza.gmanrainy.emuithemestore.feed.model.FeedLatestSalesModel
import com.zenveza.gmanrainy.emuithemestore.feed.model.FeedLatestUpdatedThemesModel
import com.zenveza.gmanrainy.emuithemestore.feed.view.ICarouselFeedItem
import com.zenveza.gmanrainy.emuithemestore.fragments.FeedFragment
import com.zenveza.gmanrainy.emuithemestore.items.LiveWallpaperItem
import com.zenveza.gmanrainy.emuithemestore.items.ThemeItem
import com.zenveza.gmanrainy.toolkits.extensions.gone
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.viewbinding.BindableItem

class GroupableItem(private val items: List<Any>, private val feedType: FeedType) : BindableItem<FeedGroupableItemBinding>(), ICarouselFeedItem {

    /**
     * Holds the pager's pages, one per entry of items; it is cleared on every bind and refilled by
     * the matching ContentModule.
     */
    private val groupAdapter = GroupAdapter<GroupieViewHolder>()
    // Bitmaps and the currently shown item, keyed by tab (page) position
    private val storedBitmapsHashMap = HashMap<Int, BitmapsProvider>()
    private val currentPageItemIdHashMap = HashMap<Int, Int>()
    /**
     * Index of the selected tab, changed only by the tab listener in bind; it starts at 0 and a
     * rebind does not reset it.
     */
    private var tabPosition = 0
    /**
     * Each module checks every item in this order, so a list whose entries are not all one model
     * type fills no pages and no tabs.
     */
    private var modulesList: List<ContentModule> = listOf(
        LatestSalesDataModule(),
        BestContentDataModule(),
        CustomDataModule(),
        LatestUpdatesDataModule()
    )

    /**
     * Stores the loaded bitmaps of one page, keyed by the item's index in that page's carousel;
     * getBitmap returns null for an index whose bitmap has not loaded yet.
     */
    class BitmapsProvider {
        fun setBitmap(id: Int, bitmap: Bitmap) {
            bitmapsHashMap[id] = bitmap
        }

        fun getBitmap(id: Int): Bitmap? {
            // Records the id last asked for before the lookup, whether or not a bitmap is found.
            currentBitmapId = id
            return bitmapsHashMap[id]
        }

        private var bitmapsHashMap: HashMap<Int, Bitmap> = HashMap()
        private var currentBitmapId = 0
    }

    /**
     * One pager page: a discrete scroll view of theme items for one model entry, which reports the
     * shown item and every loaded bitmap through the two listeners.
     */
    inner class GroupableThemesView(
        private val themeItems: List<ThemeItem>,
        private val themeType: Int,
        val contentType: Int,
        private val feedType: FeedType,
        override val pagePosition: Int
    ) : BindableItem<GroupableThemesViewBinding>(), IBackgroundChangedListener {

        /**
         * A no-op until applyBackgroundChanger replaces it, so a page used without it never
         * touches the background.
         */
        override var onBitmapStoredListener: (id: Int, bitmap: Bitmap) -> Unit = { _, _ -> }
        override var onItemChangeListener: (
            pagePosition: Int, itemPosition: Int
        ) -> Unit = { pp, ip -> }
        /**
         * Each page owns its own adapter, separate from the outer pager's adapter.
         */
        private val groupAdapter = GroupAdapter<GroupieViewHolder>()

        override fun bind(viewBinding: GroupableThemesViewBinding, position: Int) {
            // The callback receives the shown item's id and tags it with this page's position,
            // which is the key into both per-page maps.
            viewBinding.discretescrollview.configureDiscreteScrollView(groupAdapter) { id ->
                onItemChangeListener.invoke(pagePosition, id)
            }
            // Clearing first keeps a rebind of the same page from adding the items a second time.
            groupAdapter.clear()
            // Theme type 1 uses the square item layout
            val items = themeItems.mapIndexed { index, it ->
                if (themeType == 1)
                    object : FeedThemeItemSquare(it, themeType) {
                        override fun storedBitmap(bitmap: Bitmap) {
                            super.storedBitmap(bitmap)
                            // Runs after the base item stores its bitmap, passing this item's
                            // index with the bitmap, so item 2's bitmap lands under id 2.
                            onBitmapStoredListener.invoke(index, bitmap)
                        }
                    }
                else
                    object : FeedThemeItem(it, themeType) {
                        override fun storedBitmap(bitmap: Bitmap) {
                            super.storedBitmap(bitmap)
                            onBitmapStoredListener.invoke(index, bitmap)
                        }
                    }
            }
            groupAdapter.addAll(items)
            // Only LATEST_SALES and LATEST_UPDATES feeds get a trailing LoadMoreThemesView; other
            // feed types end with the last theme.
            when (feedType) {
                FeedType.LATEST_SALES -> groupAdapter.add(LoadMoreThemesView {
                    // Each case opens a PreviewThemesBottomDialog with its own argument pair and
                    // title; a contentType matching no case leaves the lambda with nothing to do.
                    when {
                        contentType == ContentType.PAID_THEMES.code -> PreviewThemesBottomDialog(
                            viewBinding.root.context,
                            0,
                            0
                        ).apply {
                            setTitle(viewBinding.root.context.getString(R.string.themes_sales))
                        }.show(FeedFragment.instance.parentFragmentManager)
                        contentType == ContentType.PAID_ICONS.code -> PreviewThemesBottomDialog(
                            viewBinding.root.context,
                            0,
                            1
                        ).apply {
                            setTitle(viewBinding.root.context.getString(R.string.icons_sales))
                        }.show(FeedFragment.instance.parentFragmentManager)
                    }
                })
                FeedType.LATEST_UPDATES -> groupAdapter.add(LoadMoreThemesView {
                    when {
                        contentType == ContentType.THEMES.code -> PreviewThemesBottomDialog(
                            viewBinding.root.context,
                            4,
                            0
                        ).apply {
                            setTitle(viewBinding.root.context.getString(R.string.latest_updates))
                        }.show(FeedFragment.instance.parentFragmentManager)
                        contentType == ContentType.ICONS.code -> PreviewThemesBottomDialog(
                            viewBinding.root.context,
                            4,
                            1
                        ).apply {
                            setTitle(viewBinding.root.context.getString(R.string.latest_updates))
                        }.show(FeedFragment.instance.parentFragmentManager)
                    }
                })
                else -> {}
            }
        }

        override fun initializeViewBinding(view: View) = GroupableThemesViewBinding.bind(view)
        override fun getLayout() = R.layout.groupable_themes_view
        /**
         * Using the instance's hash code as view type keeps pages with different hash codes from
         * sharing a recycled view holder.
         */
        override fun getViewType(): Int {
            return hashCode()
        }
    }

    /**
     * Same page layout as GroupableThemesView, but the carousel holds live wallpaper items and has
     * no load-more entry.
     */
    inner class GroupableLiveWallpapersView(
        private val liveWallpaperItems: List<LiveWallpaperItem>,
        private val contentType: Int,
        private val feedType: FeedType,
        override val pagePosition: Int
    ) : BindableItem<GroupableThemesViewBinding>(), IBackgroundChangedListener {
        override var onItemChangeListener: (
            pagePosition: Int, itemPosition: Int
        ) -> Unit = { _, _ -> }
        override var onBitmapStoredListener: (id: Int, bitmap: Bitmap) -> Unit = { _, _ -> }
        private val groupAdapter = GroupAdapter<GroupieViewHolder>()
        override fun bind(viewBinding: GroupableThemesViewBinding, position: Int) {
            viewBinding.discretescrollview.configureDiscreteScrollView(groupAdapter) { id ->
                onItemChangeListener.invoke(pagePosition, id)
            }
            // index plays the same role as in GroupableThemesView: it becomes the id passed to
            // onBitmapStoredListener.
            val items = liveWallpaperItems.mapIndexed { index, it ->
                object : com.zenveza.gmanrainy.emuithemestore.adapter.LiveWallpaperItem(
                    it,
                    true,
                    false
                ) {
                    override fun storedBitmap(bitmap: Bitmap) {
                        super.storedBitmap(bitmap)
                        onBitmapStoredListener.invoke(index, bitmap)
                    }
                }
            }
            groupAdapter.addAll(items)
        }
        override fun initializeViewBinding(view: View) = GroupableThemesViewBinding.bind(view)
        override fun getLayout() = R.layout.groupable_themes_view
        override fun getViewType(): Int {
            return hashCode()
        }
    }

    override fun bind(viewBinding: FeedGroupableItemBinding, position: Int) {
        // With no items, bind returns before touching the view, so nothing is reset or added.
        if (items.isEmpty()) return
        // A rebind starts from no pages, no tab listeners and no mediator of an earlier bind.
        (viewBinding.tabLayout.tag as? TabLayoutMediator)?.detach()
        viewBinding.tabLayout.clearOnTabSelectedListeners()
        // Emptying the pager adapter also lets an attached mediator see the change before the new
        // tabs are built.
        groupAdapter.clear()
        viewBinding.titleTextview.visibility = View.VISIBLE
        // A fresh provider per page drops bitmaps from an earlier bind, and id 0 matches each
        // carousel starting at its first item.
        items.indices.forEach {
            storedBitmapsHashMap[it] = BitmapsProvider()
            currentPageItemIdHashMap[it] = 0
        }
        // The tab strip and the background logic both index pages by this adapter's positions.
        viewBinding.viewPager.adapter = groupAdapter
        viewBinding.tabLayout.addOnTabSelectedListener(object : OnTabSelectedListener{
            override fun onTabSelected(tab: Tab?) {
                // A null tab changes neither the background nor any text size.
                tab ?: return
                tabPosition = tab.position
                // Shows the stored bitmap of the item the newly selected page last showed; for a
                // page never scrolled this is item 0, and if that bitmap has not loaded the
                // background stays as it was.
                currentPageItemIdHashMap[tabPosition]?.let { itemId ->
                    storedBitmapsHashMap[tabPosition]?.let { bitmapsProvider ->
                        bitmapsProvider.getBitmap(itemId)?.let { bitmap ->
                            viewBinding.backgroundImageView.setBackground(
                                bitmap
                            ) { themeColoredBackgroundColor ->
                                updateTextViews(viewBinding, themeColoredBackgroundColor)
                            }
                        }
                    }
                }

                // The selected tab gets 20 sp text and the others 15 sp, on the TextView that
                // getTabCustomView made for it.
                tab.setTextSize(20F)
            }

            override fun onTabUnselected(tab: Tab?) {
                tab?.setTextSize(15F)
            }

            override fun onTabReselected(tab: Tab?) {
                tab?.setTextSize(20F)
            }

        })
        // Only a module whose model type matches all items fills the card; the others return
        // without changes.
        modulesList.forEach { contentModule ->
            contentModule.check(items, viewBinding)
        }
    }

    override fun getLayout() = R.layout.feed_groupable_item
    override fun initializeViewBinding(view: View) = FeedGroupableItemBinding.bind(view)

    inner class LatestSalesDataModule : ContentModule() {
        override fun check(items: List<Any>, viewBinding: FeedGroupableItemBinding) {
            // Every entry must be a FeedLatestSalesModel; the title here also opens a dialog of
            // all sales.
            if (items.all { it is FeedLatestSalesModel }) {
                viewBinding.titleTextview.setText(R.string.sales)
                viewBinding.titleTextview.makeClickable {
                    PreviewThemesBottomDialog(
                        viewBinding.root.context,
                        0,
                        -1
                    ).apply {
                        setTitle(viewBinding.root.context.getString(R.string.sales))
                    }.show(FeedFragment.instance.parentFragmentManager)
                }
                // attach runs while the pager adapter is still empty; with the mediator's default
                // auto refresh, the tabs are rebuilt as pages are added below. The mediator is
                // kept in the tab layout's tag so the next bind can detach it.
                TabLayoutMediator(
                    viewBinding.tabLayout,
                    viewBinding.viewPager
                ) { tab: Tab, position: Int ->
                    tab.customView = getTabCustomView(viewBinding.root.context)
                    (tab.customView as TextView?)?.let { tabView ->
                        (items[position] as FeedLatestSalesModel)
                            .contentType
                            .apply {
                                // The label comes from matching contentType against ContentType
                                // ordinals; a value matching none leaves the tab's TextView
                                // without text.
                                when (this) {
                                    ContentType.PAID_THEMES.ordinal -> tabView.setText(R.string.themes)
                                    ContentType.THEMES.ordinal -> tabView.setText(R.string.themes)
                                    ContentType.PAID_ICONS.ordinal -> tabView.setText(R.string.icons)
                                    ContentType.ICONS.ordinal -> tabView.setText(R.string.icons)
                                }
                            }
                    }
                }.also { viewBinding.tabLayout.tag = it }.attach()
                // index is the entry's position in items, and it is the page position, the tab
                // position and the key into both per-page maps.
                items.forEachIndexed { index, item ->
                    item as FeedLatestSalesModel
                    groupAdapter.add(
                        GroupableThemesView(
                            item.data,
                            -1,
                            item.contentType,
                            feedType,
                            index
                        ).apply { applyBackgroundChanger(viewBinding) }
                    )
                }
            }
        }
    }

    inner class BestContentDataModule : ContentModule() {
        override fun check(items: List<Any>, viewBinding: FeedGroupableItemBinding) {
            // A best-content card has a plain title with no click action.
            if (items.all { it is FeedBestContentThemesModel }) {
                viewBinding.titleTextview.setText(R.string.best)
                TabLayoutMediator(
                    viewBinding.tabLayout,
                    viewBinding.viewPager
                ) { tab: Tab, position: Int ->
                    tab.customView = getTabCustomView(viewBinding.root.context)
                    (tab.customView as TextView?)?.let { tabView ->
                        (items[position] as FeedBestContentThemesModel)
                            .contentType
                            .apply {
                                // A contentType of PAID_THEMES, FREE_THEMES or PAID_ICONS by
                                // ordinal gets a label; any other leaves the tab blank.
                                when (this) {
                                    ContentType.PAID_THEMES.ordinal -> tabView.setText(R.string.paid_themes)
                                    ContentType.FREE_THEMES.ordinal -> tabView.setText(R.string.free_themes)
                                    ContentType.PAID_ICONS.ordinal -> tabView.setText(R.string.icons)
                                }
                            }
                    }
                }.also { viewBinding.tabLayout.tag = it }.attach()
                items.forEachIndexed { index, item ->
                    item as FeedBestContentThemesModel
                    // An entry whose data holds anything other than ThemeItem adds no page, yet
                    // later entries keep their index from items as pagePosition.
                    if (item.data.all { it is ThemeItem }) {
                        groupAdapter.add(
                            GroupableThemesView(
                                item.data as List<ThemeItem>,
                                -1,
                                item.contentType,
                                feedType,
                                index
                            ).apply { applyBackgroundChanger(viewBinding) }
                        )
                    }
                }
            }
        }
    }

    inner class LatestUpdatesDataModule : ContentModule() {
        override fun check(items: List<Any>, viewBinding: FeedGroupableItemBinding) {
            // As with sales, the title opens a dialog of all latest updates, here built from
            // titleTextview's context.
            if (items.all { it is FeedLatestUpdatedThemesModel }) {
                viewBinding.titleTextview.setText(R.string.latest_updates)
                viewBinding.titleTextview.makeClickable {
                    PreviewThemesBottomDialog(
                        viewBinding.titleTextview.context,
                        4,
                        -1
                    ).apply {
                        setTitle(viewBinding.titleTextview.context.getString(R.string.latest_updates))
                    }.show(FeedFragment.instance.parentFragmentManager)
                }
                TabLayoutMediator(
                    viewBinding.tabLayout,
                    viewBinding.viewPager
                ) { tab: Tab, position: Int ->
                    tab.customView = getTabCustomView(viewBinding.root.context)
                    (tab.customView as TextView?)?.let { tabView ->
                        (items[position] as FeedLatestUpdatedThemesModel)
                            .contentType
                            .apply {
                                // Only THEMES and ICONS by ordinal get labels.
                                when (this) {
                                    ContentType.THEMES.ordinal -> tabView.setText(R.string.themes)
                                    ContentType.ICONS.ordinal -> tabView.setText(R.string.icons)
                                }
                            }
                    }
                }.also { viewBinding.tabLayout.tag = it }.attach()
                items.forEachIndexed { index, item ->
                    item as FeedLatestUpdatedThemesModel
                    groupAdapter.add(
                        GroupableThemesView(
                            item.data,
                            -1,
                            item.contentType,
                            feedType,
                            index
                        ).apply { applyBackgroundChanger(viewBinding) }
                    )
                }
            }
        }
    }

    inner class CustomDataModule : ContentModule() {
        override fun check(items: List<Any>, viewBinding: FeedGroupableItemBinding) {
            if (items.all { it is FeedCustomContentModel }) {
                // Custom cards show no title, hiding the view that bind made visible.
                viewBinding.titleTextview.gone()
                TabLayoutMediator(
                    viewBinding.tabLayout,
                    viewBinding.viewPager
                ) { tab: Tab, position: Int ->
                    tab.customView = getTabCustomView(viewBinding.root.context)
                    (tab.customView as TextView?)?.let { tabView ->
                        (items[position] as FeedCustomContentModel)
                            .getCustomTitle(viewBinding.root.context)
                            .apply {
                                tabView.text = this
                            }
                    }
                }.also { viewBinding.tabLayout.tag = it }.attach()
                items.forEachIndexed { index, item ->
                    item as FeedCustomContentModel
                    groupAdapter.add(
                        GroupableThemesView(
                            item.data,
                            -1,
                            item.contentType,
                            feedType,
                            index
                        ).apply { applyBackgroundChanger(viewBinding) }
                    )
                }
            }
        }
    }

    // Keeps the feed background in sync with the item shown on the current page
    fun IBackgroundChangedListener.applyBackgroundChanger(viewBinding: FeedGroupableItemBinding) {
        // The shown item id is always recorded. If its bitmap has not loaded yet, the background
        // does not change.
        onItemChangeListener = { position, id ->
            currentPageItemIdHashMap[position] = id
            storedBitmapsHashMap[position]?.getBitmap(id)?.let { bitmap ->
                viewBinding.backgroundImageView.setBackground(
                    bitmap
                ) { themeColoredBackgroundColor ->
                    updateTextViews(viewBinding, themeColoredBackgroundColor)
                }
            }
        }
        // Every bitmap goes into the provider keyed by this view's pagePosition.
        onBitmapStoredListener = { id, bitmap ->
            storedBitmapsHashMap[pagePosition]?.let { bitmapsProvider ->
                bitmapsProvider.setBitmap(id, bitmap)
                // Each page shows item 0 first, and currentPageItemIdHashMap starts at 0. So item
                // 0's bitmap sets the background as soon as it loads, without waiting for a
                // scroll, while its page's tab is selected and item 0 is still shown.
                if (id == 0 && pagePosition == tabPosition && currentPageItemIdHashMap[pagePosition] == id) {
                    viewBinding.backgroundImageView.setBackground(
                        bitmap
                    ) { themeColoredBackgroundColor ->
                        updateTextViews(viewBinding, themeColoredBackgroundColor)
                    }
                }
            }
        }
    }

    /**
     * Called with the color from a setBackground callback, so text on the title and on every tab
     * follows the current background.
     */
    fun updateTextViews(
        viewBinding: FeedGroupableItemBinding,
        themeColoredBackgroundColor: Int
    ) {
        viewBinding.titleTextview.updateTextViewColor(themeColoredBackgroundColor)
        // Assumes each tab's custom view is the TextView that the mediator set through
        // getTabCustomView.
        for (i in 0 until viewBinding.tabLayout.tabCount) {
            viewBinding.tabLayout.getTabAt(i)?.let { tab ->
                (tab.customView as TextView).updateTextViewColor(
                    themeColoredBackgroundColor
                )
            }
        }
    }

    /**
     * TextView.textSize is set in sp.
     */
    fun TabLayout.Tab.setTextSize(textSize: Float) {
        (customView as TextView).textSize = textSize
    }

    /**
     * A bare TextView per tab, which setTextSize and updateTextViews both cast back to TextView.
     */
    private fun getTabCustomView(context: Context) = TextView(context)

    /**
     * check must fill the card only when every entry is the module's model type, and otherwise
     * leave the view alone, since all modules are asked on each bind.
     */
    abstract class ContentModule {
        abstract fun check(items: List<Any>, viewBinding: FeedGroupableItemBinding)
    }
}
