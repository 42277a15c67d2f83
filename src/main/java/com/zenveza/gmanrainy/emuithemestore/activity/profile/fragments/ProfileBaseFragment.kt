/*
 * Shows theme items fetched by a ThemesLoader in a recycler view and narrows them by a text query.
 * onViewCreated binds the view, reads the ui style from AppPrefs, configures groupAdapter and then
 * starts a load. The loader's callbacks fill sourceList and filteredList, and each change to
 * filteredList is pushed out by rebuilding the adapter. onQuery filters sourceList into
 * filteredList, while refreshFragment clears the adapter and starts a fresh load. The inUpdate
 * flag and the nullable loader together keep at most one load running at a time.
 */
package com.zenveza.gmanrainy.emuithemestore.activity.profile.fragments

import android.content.Context
import android.os.Bundle
import android.view.View
import com.zenveza.gmanrainy.emuithemestore.adapter.SummaryAdapter
import com.zenveza.gmanrainy.emuithemestore.extensions.addThemeItem
import com.zenveza.gmanrainy.emuithemestore.extensions.configureThemes
import com.zenveza.gmanrainy.emuithemestore.fragments.SwipeRefreshFragment
import com.zenveza.gmanrainy.emuithemestore.items.ThemeItem
import com.zenveza.gmanrainy.emuithemestore.loaders.ThemesLoader
import com.zenveza.gmanrainy.emuithemestore.preferences.AppPrefs
import com.zenveza.gmanrainy.emuithemestore.utils.runOnUi
import de.jupf.staticlog.Log

open class ProfileBaseFragment : SwipeRefreshFragment(), IQuery {

    /**
     * Set when a load starts and cleared only by the loader's end callback; while it is true,
     * loadThemes returns at once.
     */
    private var inUpdate = false
    /**
     * Non-null only while a load is running; the end callback sets it back to null so the next
     * loadThemes builds a new loader.
     */
    private var themesLoader: ThemesLoader? = null
    /**
     * Holds the full result of the last completed load; queries filter from it and never change
     * it.
     */
    private val sourceList = mutableListOf<ThemeItem>()
    private val filteredList = mutableListOf<ThemeItem>()
    /**
     * Read again from AppPrefs in initRecyclerView before each adapter configuration, so 2 only
     * holds until the view is created.
     */
    private var uiStyle = 2
    private val groupAdapter : SummaryAdapter = SummaryAdapter()

    companion object {

        // Overwritten by each newInstance call; reading it before the first call throws
        // UninitializedPropertyAccessException.
        lateinit var instance: ProfileBaseFragment

        fun newInstance(): ProfileBaseFragment {
            instance = ProfileBaseFragment()
            return instance
        }
    }

    override fun getFabIcon(): Int {
        TODO("Not yet implemented")
    }

    override fun getFabText(): Int {
        TODO("Not yet implemented")
    }

    override fun openFilterDialog() {
        TODO("Not yet implemented")
    }

    /**
     * Keeps items whose title, author or designer contains the query, ignoring case. An empty
     * query matches every item, since any string contains the empty string. Example: the query
     * "dark" keeps an item titled "Dark Blue" and also one whose designer is "Darkline".
     */
    override fun onQuery(query: String) {
        Log.debug("onQuery = $query")
        filteredList.clear()
        sourceList.forEach {
            if (it.title.contains(query, ignoreCase = true) ||
                it.author.contains(query, ignoreCase = true) ||
                it.designer.contains(query, ignoreCase = true)
            ) {
                filteredList.add(it)
            }
        }
        updateAdapter()
    }

    override fun scrollToTop() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initViewBinding(view)
        // super receives binding.root, so initViewBinding must run first for binding to be set.
        super.onViewCreated(binding.root, savedInstanceState)
        disableSwipeRefresh()
        addOnScrollListener(binding.recyclerview)
        init()
        // The adapter is configured before loading, so the completion callback's updateAdapter
        // fills an adapter that is already attached to the recycler view.
        loadThemes()
    }

    private fun init() {
        initRecyclerView()
    }

    private fun initRecyclerView(){
        uiStyle = AppPrefs.get(requireContext()).uiStyle
        groupAdapter.configureThemes(binding.recyclerview, uiStyle, -1)
    }

    private fun loadThemes() {
        if (inUpdate) {
            return
        }
        inUpdate = true
        if (themesLoader == null) {
            themesLoader = ThemesLoader(requireContext()).apply {
                // Maps the theme type to a loader mode: 0 is likes, 1 is purchases, 2 is sharing,
                // and any other value is the standard listing. This class returns 0, so it loads
                // likes unless a subclass overrides getThemesType.
                loadingType = when (getThemesType()) {
                    0 -> {
                        ThemesLoader.Companion.LoadingType.PROFILE_LIKES
                    }
                    1 -> {
                        ThemesLoader.Companion.LoadingType.PROFILE_PURCHASES
                    }
                    2 -> {
                        ThemesLoader.Companion.LoadingType.PROFILE_SHARING
                    }
                    else -> {
                        ThemesLoader.Companion.LoadingType.STANDARD
                    }
                }
                // Loader callbacks are moved onto the UI thread, and dropped once the fragment has
                // left its activity. A completed load resets both lists to the full result, so any
                // earlier query filter is dropped.
                onCompleteListener = { resultList ->
                    activity?.runOnUi {
                        sourceList.clear()
                        sourceList += resultList
                        filteredList.clear()
                        filteredList += resultList
                        updateAdapter()
                        closeInfoView()
                        cancelRefreshing()
                    }
                }
                onNothingLoadedListener = {
                    activity?.runOnUi {
                        showNothingFoundView()
                    }
                }
                onErrorListener = {
                    activity?.runOnUi {
                        showErrorView()
                    }
                }
                // The two fields are reset on the loader's calling thread, before the UI post, so
                // a new load can start even after the activity is gone. When keepInfoView is true,
                // a nothing-found or error view stays on screen.
                onEndListener = { keepInfoView ->
                    inUpdate = false
                    themesLoader = null
                    activity?.runOnUi {
                        if (!keepInfoView) {
                            closeInfoView()
                        }
                        cancelRefreshing()
                    }
                }
                themesPaidType = getThemesType()
                themesType = -1
                load()
            }
        }
    }

    /**
     * Rebuilds the adapter from filteredList.
     */
    private fun updateAdapter() {
        groupAdapter.clear()

        filteredList.forEach {
            groupAdapter.addThemeItem(it, uiStyle)
        }
    }

    open fun getThemesPaidType(): Int {
        return -1
    }

    open fun getThemesType(): Int {
        return 0
    }

    /**
     * Does not reload; it only re-renders the current filteredList, so new data arrives only
     * through refreshFragment.
     */
    override fun onRefresh() {
        cancelRefreshing()
        updateAdapter()
    }

    override fun clearFragments() {
        groupAdapter.clear()
    }

    /**
     * Clears the shown items, re-reads the ui style in case it changed, then loads. If a load is
     * already running, loadThemes returns early and the list stays empty until that load
     * completes.
     */
    override fun refreshFragment() {
        groupAdapter.clear()
        initRecyclerView()
        loadThemes()
    }

    override fun getTabView(context: Context): View {
        TODO("Not yet implemented")
    }

    override fun getSelectedTabView(context: Context): View {
        TODO("Not yet implemented")
    }
}
