/*
 * Builds the feed tab's scrolling list from entries fetched by a loader for the device's current
 * language. Each load empties the adapter, registers callbacks on a fresh FeedLoader2 and then
 * starts it. The callbacks switch to the UI thread before touching views or the adapter, and turn
 * each loaded entry into a row type chosen by its numeric feed type code. The isRefreshing flag
 * separates a swipe refresh from a first load, so the two show different loading feedback. The
 * fragment also gives its host the tab view, FAB settings and a fixed id.
 */
package com.zenveza.gmanrainy.emuithemestore.fragments

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zenveza.gmanrainy.emuithemestore.R
import com.zenveza.gmanrainy.emuithemestore.adapter.SummaryAdapter
import com.zenveza.gmanrainy.emuithemestore.dialogs.loadingdialog.SplashDialog
import com.zenveza.gmanrainy.emuithemestore.extensions.configure
import com.zenveza.gmanrainy.emuithemestore.feed.DataTypes
import com.zenveza.gmanrainy.emuithemestore.feed.DataTypes.FeedType
import com.zenveza.gmanrainy.emuithemestore.feed.GroupableItem
import com.zenveza.gmanrainy.emuithemestore.feed.model.BaseFeedContentModel
import com.zenveza.gmanrainy.emuithemestore.feed.model.FeedBestContentThemesModel
import com.zenveza.gmanrainy.emuithemestore.feed.model.FeedBestLiveWallpapersContentModel
import com.zenveza.gmanrainy.emuithemestore.feed.model.FeedGroupableContentModel
import com.zenveza.gmanrainy.emuithemestore.feed.model.FeedLatestContentModel
import com.zenveza.gmanrainy.emuithemestore.feed.model.FeedLatestSalesModel
import com.zenveza.gmanrainy.emuithemestore.feed.model.FeedLatestUpdatedThemesModel
import com.zenveza.gmanrainy.emuithemestore.feed.model.FeedSpecialContentModel
import com.zenveza.gmanrainy.emuithemestore.feed.model.FeedTagsModel
import com.zenveza.gmanrainy.emuithemestore.feed.view.BestLiveWallpapersViewItem
import com.zenveza.gmanrainy.emuithemestore.feed.view.SpecialContentViewItem
import com.zenveza.gmanrainy.emuithemestore.feed.view.StackViewItem
import com.zenveza.gmanrainy.emuithemestore.feed.view.TagsViewItem
import com.zenveza.gmanrainy.emuithemestore.feed.view.ThemesViewItem
import com.zenveza.gmanrainy.emuithemestore.language.LanguageProvider
import com.zenveza.gmanrainy.emuithemestore.loaders.FeedLoader2
import com.zenveza.gmanrainy.emuithemestore.utils.Utils
import com.zenveza.gmanrainy.emuithemestore.views.CustomTabView
import com.zenveza.gmanrainy.toolkits.extensions.cast
import de.jupf.staticlog.Log
import org.json.JSONObject

class FeedFragment : SwipeRefreshFragment() {

    /**
     * Shared by loading, refreshing and clearing, and gets rows in the order the loaded entries
     * arrive.
     */
    val groupAdapter = SummaryAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // binding must exist before this point, because super receives binding.root instead of the
        // passed view and the adapter is attached to binding.recyclerview.
        initViewBinding(view)
        super.onViewCreated(binding.root, savedInstanceState)

        groupAdapter.configure(binding.recyclerview, 1)

        // Loading starts only after the adapter is attached, so rows added by the callbacks have a
        // list to appear in.
        loadFeed()
    }


    // Returns the model only when it carries data
    fun takeIfNotEmpty(model: BaseFeedContentModel<*>): BaseFeedContentModel<*>? {
        // An empty model gives null, so callers drop it instead of adding a group child with no
        // content.
        if (model.data.isNotEmpty())
            return model
        else
            return null
    }


    private fun loadFeed() {
        Log.debug("loadFeed")

        // Old rows are removed as soon as a load begins, whether it is the first load or a
        // refresh.
        groupAdapter.clear()

        val loader = FeedLoader2(LanguageProvider.getLanguage(requireContext()))
        loader.setOnStartListener {
            Utils.runOnUi(activity) {
                // During a swipe refresh the refresh indicator is already showing, so the full
                // loading view is shown only on a plain load.
                if (!isRefreshing)
                    showLoadingView()
            }
        }
        loader.setOnCompleteListener {
            Utils.runOnUi(activity) {
                // On a refresh the adapter is emptied a second time, just before the new rows go
                // in.
                if (isRefreshing)
                    groupAdapter.clear()
                cancelRefreshing()

                it.forEach {
                    val type = it.feedType
                    // A groupable entry wraps child entries whose own type comes from
                    // DataTypes.getFeedType; if that lookup returns null, the entry adds nothing.
                    if (type == FeedType.GROUPABLE_CONTENT.code) {
                        it.item?.cast<FeedGroupableContentModel> { groupableContentData ->
                            DataTypes.getFeedType(groupableContentData.feedType)?.let { feedType ->
                                val list = arrayListOf<BaseFeedContentModel<*>>()

                                // Each child item is read as a JSONObject and built into the model
                                // for the group's type. Types other than the three listed are
                                // skipped.
                                groupableContentData.data.forEach {

                                    var model: BaseFeedContentModel<*>? = null

                                    when (feedType) {
                                        FeedType.LATEST_SALES -> {
                                            model = takeIfNotEmpty(FeedLatestSalesModel(it.item as JSONObject))
                                            model?.let { list.add(it) }
                                        }
                                        FeedType.BEST_CONTENT -> {
                                            model = takeIfNotEmpty(FeedBestContentThemesModel(it.item as JSONObject))
                                            model?.let { list.add(it) }
                                        }

                                        FeedType.LATEST_UPDATES -> {
                                            model = takeIfNotEmpty(FeedLatestUpdatedThemesModel(it.item as JSONObject))
                                            model?.let { list.add(it) }
                                        }
                                        else -> {
                                        }
                                    }
                                }

                                // For example, a LATEST_SALES group with three children, one of
                                // them with empty data, becomes a GroupableItem with two models. A
                                // group with no non-empty children adds no row.
                                if (list.isNotEmpty())
                                    groupAdapter.add(GroupableItem(list, feedType))
                            }
                        }
                    } else if (type == FeedType.LATEST_CONTENT.code) {
                        groupAdapter.add(
                            StackViewItem(it.item as FeedLatestContentModel)

                        )
                    } else if (type == FeedType.SPECIAL_CONTENT.code || type == FeedType.PROMOTION_SPECIAL_CONTENT.code) {
                        groupAdapter.add(
                            SpecialContentViewItem(
                                childFragmentManager,
                                it.item as FeedSpecialContentModel
                            )
                        )
                    } else if (type == FeedType.LATEST_UPDATES.code || type == FeedType.BONUS_CONTENT.code) {
                        // The raw feedType code goes to ThemesViewItem, so one row class serves
                        // LATEST_UPDATES, BONUS_CONTENT and CUSTOM_DATA.
                        groupAdapter.add(ThemesViewItem(it.item!!, it.feedType))
                    } else if (type == FeedType.CUSTOM_DATA.code) {
                        groupAdapter.add(ThemesViewItem(it.item!!, it.feedType))
                    } else if (type == FeedType.BEST_LIVE_WALLPAPERS.code) {
                        groupAdapter.add(
                            BestLiveWallpapersViewItem(
                                it.item as FeedBestLiveWallpapersContentModel
                            )
                        )
                    } else if (type == FeedType.TAGS.code) {
                        // Entries whose code matches none of these branches add no row.
                        groupAdapter.add(
                            TagsViewItem(
                                it.item as FeedTagsModel
                            )
                        )
                    }
                }
            }
        }
        loader.setOnErrorListener {
            Utils.runOnUi(activity) {
                // The refresh indicator is stopped on error as well, so it does not keep spinning
                // over the error view.
                showErrorView()
                cancelRefreshing()
            }
        }
        loader.setOnNothingLoadedListener {
            Utils.runOnUi(activity) {
                showNothingFoundView()
            }
        }
        loader.setOnEndListener {
            // The splash dialog and info view are closed only when the end callback's flag is
            // false.
            if (!it)
                Utils.runOnUi(activity) {
                    SplashDialog.sendCloseIntent(activity)
                    closeInfoView()
                }
        }
        // Called last, after every listener has been set.
        loader.load()
    }

    override fun onRefresh() {
        loadFeed()
    }

    override fun refreshFragment() {
        // loadFeed clears the adapter too, so the list is empty before the new load starts either
        // way.
        groupAdapter.clear()
        loadFeed()
    }

    override fun clearFragments() {
        groupAdapter.clear()
    }

    override fun scrollToTop() {
        try {
            // A new RecyclerView.State is passed to the layout manager for the smooth scroll to
            // position 0.
            binding.recyclerview.layoutManager?.smoothScrollToPosition(
                binding.recyclerview,
                RecyclerView.State(),
                0
            )
        } catch (e: Exception) {
            // A failure is only logged and never rethrown to the caller.
            Log.error("scrollToTop", e)
        }
    }

    override fun getTabView(context: Context): CustomTabView? {
        return CustomTabView(context, R.string.feed, R.drawable.ic_feed_svg)
    }

    override fun getSelectedTabView(context: Context): CustomTabView? {
        // The tab looks the same whether or not it is selected.
        return getTabView(context)
    }

    override fun getFabIcon(): Int {
        // The same -1 is returned for the FAB text, and hideFab returns true.
        return -1
    }

    override fun getFabText(): Int {
        return -1
    }

    override fun getUUID(): String {
        // A fixed string that is the same for every instance of this fragment.
        return "feed-fragment"
    }

    override fun hideFab(): Boolean {
        return true
    }

    override fun openFilterDialog() {
        TODO("Not yet implemented")
    }


    companion object {
        /**
         * It is set only by newInstance. Reading it before the first call throws
         * UninitializedPropertyAccessException, and each later call replaces it.
         */
        lateinit var instance: FeedFragment

        fun newInstance(): FeedFragment {
            instance = FeedFragment()
            return instance
        }
    }


}
