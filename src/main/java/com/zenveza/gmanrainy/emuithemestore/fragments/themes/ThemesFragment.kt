/*
 * Shows a paged list of themes in a RecyclerView and reloads it when the filter changes or a swipe
 * refresh starts. Each load builds a new ThemesLoader whose listeners post results to the UI
 * thread and append them to summaryAdapter. Only the newest loader is kept in themesLoader, and
 * identity checks stop a replaced loader from adding items or clearing inUpdate. onPause saves the
 * scroll state and empties the adapter, and onResume re-adds the loader's loadedThemes and
 * restores that state. Subclasses choose the paid type, the themes type, the tab view and the
 * identifier.
 */
package com.zenveza.gmanrainy.emuithemestore.fragments.themes

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenveza.gmanrainy.emuithemestore.Config
import com.zenveza.gmanrainy.emuithemestore.Filters
import com.zenveza.gmanrainy.emuithemestore.R
import com.zenveza.gmanrainy.emuithemestore.adapter.SummaryAdapter
import com.zenveza.gmanrainy.emuithemestore.consts.SettingsConsts
import com.zenveza.gmanrainy.emuithemestore.dialogs.ThemesSearchDialog
import com.zenveza.gmanrainy.emuithemestore.dialogs.loadingdialog.LoadingDialog
import com.zenveza.gmanrainy.emuithemestore.dialogs.loadingdialog.SplashDialog
import com.zenveza.gmanrainy.emuithemestore.extensions.addThemeItems
import com.zenveza.gmanrainy.emuithemestore.extensions.configureThemes
import com.zenveza.gmanrainy.emuithemestore.fragments.BaseFragment
import com.zenveza.gmanrainy.emuithemestore.fragments.SwipeRefreshFragment
import com.zenveza.gmanrainy.emuithemestore.items.ThemeItem
import com.zenveza.gmanrainy.emuithemestore.loaders.ThemesLoader
import com.zenveza.gmanrainy.emuithemestore.preferences.AppPrefs
import com.zenveza.gmanrainy.emuithemestore.remoteconfig2.AppConfig
import com.zenveza.gmanrainy.emuithemestore.utils.Utils
import com.zenveza.gmanrainy.emuithemestore.views.CustomTabView
import com.zenveza.gmanrainy.toolkits.extensions.isNull
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import de.jupf.staticlog.Log

open class ThemesFragment() : SwipeRefreshFragment() {

    /**
     * Set after the first initialize, but initialize runs again whenever the recycler view has no
     * adapter.
     */
    private var isInitialized = false
    /**
     * Null before the first load and after refreshFragment; listeners compare against it by
     * identity.
     */
    private var themesLoader: ThemesLoader? = null
    /**
     * True from the start of loadThemes until the current loader reports nothing loaded or end;
     * while it is true, loadThemes does nothing.
     */
    private var inUpdate = false
    /**
     * Set together with recyclerViewSavedState in onPause; onResume uses both once and then resets
     * them.
     */
    private var needRestorePosition = false
    private var recyclerViewSavedState: Parcelable? = null
    val filter = Filters.ThemesFilter()
    /**
     * Replaced from AppPrefs in initRecyclerView before any items are added, and compared with
     * GRID_STYLE by the ad-block provider.
     */
    private var uiStyle = 2
    /**
     * One adapter for the fragment's whole life; it is cleared rather than replaced on refresh and
     * pause.
     */
    private var summaryAdapter = SummaryAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initViewBinding(view)
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Runs on every resume; the guard limits scroll-listener setup, recycler configuration and the
     * first load to one time, unless the adapter has gone missing.
     */
    private fun initialize() {
        if (!isInitialized || binding.recyclerview.adapter.isNull()) {
            addOnScrollListener(binding.recyclerview)
            initRecyclerView()
            loadThemes()
            isInitialized = true
        }
    }

    /**
     * summaryAdapter is cast to GroupAdapter<GroupieViewHolder> so the configureThemes and
     * addThemeItems extensions can be called on it, which is why unchecked casts are suppressed.
     */
    @Suppress("UNCHECKED_CAST")
    private fun initRecyclerView() {
        val context = requireContext()
        uiStyle = AppPrefs.get(context).uiStyle
        (summaryAdapter as GroupAdapter<GroupieViewHolder>).configureThemes(
                binding.recyclerview,
                uiStyle,
                getThemesType()
        )
        summaryAdapter.setShowAdBlockProvider(object : SummaryAdapter.ShowAdBlockProvider() {
            override fun showAdBlockEvery(spanCount: Int): Int {
                // With a span count of 3, grid style returns 18 * 3 = 54; every other style
                // returns 18 whatever the span count.
                return if (uiStyle == SettingsConsts.UiStyles.GRID_STYLE) 18 * spanCount
                else 18
            }
        })
        // GridLayoutManager is checked first because it extends LinearLayoutManager and would
        // otherwise match the second branch; any other layout manager gets no endless scrolling.
        val layoutManager = binding.recyclerview.layoutManager
        if (layoutManager is GridLayoutManager) {
            addEndlessScrollListener(binding.recyclerview, binding.recyclerview.layoutManager as GridLayoutManager) {
                // The lambda reads themesLoader when it fires, so after a refresh it pages the new
                // loader. It skips the call while a page is loading, so repeated scroll events do
                // not start overlapping loads.
                themesLoader?.let {
                    if (!it.isLoading && it.usePagination)
                        it.loadNextPage()
                }
            }
        } else if (layoutManager is LinearLayoutManager) {
            addEndlessScrollListener(binding.recyclerview, binding.recyclerview.layoutManager as LinearLayoutManager) {
                themesLoader?.let {
                    if (!it.isLoading && it.usePagination)
                        it.loadNextPage()
                }
            }
        }
    }

    /**
     * The loader is stored in themesLoader before load() is called, so the identity checks in its
     * listeners already match, even if a listener fires during load().
     */
    @Suppress("UNCHECKED_CAST")
    private fun loadThemes() {
        if (!inUpdate) {
            inUpdate = true
            val themesLoader = ThemesLoader(requireContext())
            themesLoader.onStartListener = {
                Utils.runOnUi(activity as Activity?) {
                    // The loading view appears only for a first load into an empty list, not
                    // during a swipe refresh.
                    if (summaryAdapter.itemCount == 0 && !isRefreshing)
                        showLoadingView()
                }
            }
            themesLoader.onCompleteListener = { resultList: List<ThemeItem> ->
                Utils.runOnUi(activity as Activity?) {
                    // Results from a loader that refreshFragment has since replaced are dropped.
                    if (this@ThemesFragment.themesLoader !== themesLoader) return@runOnUi
                    if (isRefreshing) { //clearing on complete, not at the start
                        summaryAdapter.clear()
                        cancelRefreshing()
                    }
                    (summaryAdapter as GroupAdapter<GroupieViewHolder>).addThemeItems(
                        resultList,
                        uiStyle,
                        getThemesType(),
                        useDesignerTagSearch = true,
                    )
                }
            }
            // Only the current loader clears inUpdate here. The nothing-found view appears only
            // while the list is empty, so an empty later page leaves the shown items alone.
            themesLoader.onNothingLoadedListener = {
                Log.debug("nothing loaded, current items count = ${summaryAdapter.itemCount}")
                if (this@ThemesFragment.themesLoader === themesLoader) inUpdate = false
                if (summaryAdapter.itemCount == 0) {
                    Utils.runOnUi(activity as Activity?) {
                        showNothingFoundView()
                    }
                }
            }
            // Unlike the complete listener, this one has no current-loader check.
            themesLoader.onErrorListener = {
                Utils.runOnUi(activity as Activity?) {
                    cancelRefreshing()
                    showErrorView()
                }
            }
            // The info view closes only when error is false, so a view shown by onErrorListener
            // stays visible; refreshing stops and both dialogs are told to close in either case.
            themesLoader.onEndListener = { error: Boolean ->
                if (this@ThemesFragment.themesLoader === themesLoader) inUpdate = false
                Log.debug("onEndLoading")
                Utils.runOnUi(activity as Activity?) {
                    if (!error) {
                        closeInfoView()
                    }
                    cancelRefreshing()
                    LoadingDialog.sendCloseIntent(context)
                    SplashDialog.sendCloseIntent(context)
                }
            }
            themesLoader.query = filter.query
            themesLoader.themesPaidType = getThemesPaidType()
            themesLoader.themesType = getThemesType()
            themesLoader.orderBy = filter.orderBy.value
            themesLoader.scope = filter.scope.value
            themesLoader.disableCopyrightThemes = Config.SERVICE_PROVIDER == 1
            // Top themes load only when the remote config does not show the feed page.
            themesLoader.loadTopThemes = !AppConfig.getInstance().showFeedPage
            // The endless scroll listeners call loadNextPage only when this flag is true.
            themesLoader.usePagination = true
            themesLoader.engine = filter.engine.value
            themesLoader.sales = filter.sales.value
            this.themesLoader = themesLoader
            themesLoader.load()
        }
    }

    /**
     * Dropping the loader and clearing inUpdate lets loadThemes start at once, even while the old
     * load is running; the identity checks then ignore that old loader's results. Re-running
     * initRecyclerView picks up any change to uiStyle.
     */
    override fun refreshFragment() {
        themesLoader = null
        inUpdate = false
        summaryAdapter.clear()
        initRecyclerView()
        loadThemes()
    }

    override fun clearFragments() {
        summaryAdapter.clear()
    }

    override fun scrollToTop() {
        try {
            binding.recyclerview.layoutManager?.scrollToPosition(0)
        } catch (e: Exception) {
            Log.error("scrollToTop", e)
        }
    }

    /**
     * While a load is running, inUpdate makes this a no-op. Otherwise the complete listener clears
     * the old items before adding the new ones, because isRefreshing is set.
     */
    override fun onRefresh() {
        loadThemes()
    }

    override fun getFabIcon(): Int {
        return R.drawable.ic_filter_svg
    }

    override fun getFabText(): Int {
        return R.string.filter
    }

    override fun openFilterDialog() {
        Log.debug("filter = $filter")
        val themesSearchDialog = ThemesSearchDialog(requireContext())
        // Only paid type 0 hides the sales filter; types -1 and 1 keep it.
        if (getThemesPaidType() == 0) {
            Log.debug("disable sales filter")
            themesSearchDialog.showSalesFilter = false
        }
        themesSearchDialog.query = filter.query
        themesSearchDialog.orderBy = filter.orderBy
        themesSearchDialog.scope = filter.scope
        themesSearchDialog.engine = filter.engine
        themesSearchDialog.sales = filter.sales
        // Applying the dialog copies every choice into filter and calls refreshFragment, which
        // starts a loader with those values.
        themesSearchDialog.dialogListener = { query: String?, orderBy: Filters.ThemesFilter.OrderBy, scope: Filters.ThemesFilter.Scope, engine: Filters.ThemesFilter.Engine, sales: Filters.ThemesFilter.Sales ->
            Log.debug("query = $query, orderBy = $orderBy, scope = $scope")
            filter.query = query
            filter.orderBy = orderBy
            filter.scope = scope
            filter.engine = engine
            filter.sales = sales
            refreshFragment()
        }
        // This callback only resets filter and does not reload by itself.
        themesSearchDialog.clearFilter = {
            filter.clearFilter()
        }
        themesSearchDialog.show()
    }

    override fun getTabView(context: Context): CustomTabView {
        return CustomTabView(context, R.string.home, R.drawable.ic_home_svg)
    }

    override fun getSelectedTabView(context: Context): CustomTabView {
        return getTabView(context)
    }

    override fun getFabType(): BaseFragment.Companion.FilterButtonType {
        return BaseFragment.Companion.FilterButtonType.THEMES_FILTER
    }

    /**
     * Paid type passed to the loader: -1 here and for icons, 0 for free, 1 for paid.
     */
    open fun getThemesPaidType(): Int {
        return -1
    }

    /**
     * Themes type passed to the loader, configureThemes and addThemeItems: 0 here and for free and
     * paid, 1 for icons.
     */
    open fun getThemesType(): Int {
        return 0
    }

    override fun getUUID(): String {
        return "themes-fragment"
    }

    /**
     * The scroll state is saved before the adapter is cleared, so it reflects the filled list;
     * onResume later re-adds the items from the loader's loadedThemes.
     */
    override fun onPause() {
        super.onPause()
        recyclerViewSavedState = binding.recyclerview.layoutManager?.onSaveInstanceState()
        needRestorePosition = true
        summaryAdapter.clear()
    }

    /**
     * initialize runs first so the recycler view is configured. After an onPause, and only if a
     * loader exists, its loaded items are re-added before the saved scroll state is applied, so
     * the position has rows to land on. Without a loader, needRestorePosition stays true.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onResume() {
        super.onResume()
        initialize()

        //restore loaded items
        themesLoader?.let {
            if (needRestorePosition) {
                (summaryAdapter as GroupAdapter<GroupieViewHolder>).addThemeItems(
                    it.loadedThemes,
                    uiStyle,
                    getThemesType(),
                    useDesignerTagSearch = true,
                )
                binding.recyclerview.layoutManager?.onRestoreInstanceState(recyclerViewSavedState)
                recyclerViewSavedState = null
                needRestorePosition = false
            }
        }
    }

    companion object {
        /**
         * Set only by this newInstance; the subclasses keep their own instance fields in their own
         * companions.
         */
        lateinit var instance: ThemesFragment
        private val recyclerViewPool = RecyclerView.RecycledViewPool()

        fun newInstance(): ThemesFragment {
            instance = ThemesFragment()
            return instance
        }
    }
}
