/*
 * Lists live wallpapers in a two-column grid, but only on a device that reports a gyroscope;
 * without one it shows an "unsupported" info view instead. Each swipe refresh, filter change or
 * full refresh builds a new LiveWallpapersLoader and stores it in liveWallpapersLoader. Its
 * callbacks fill the adapter on the UI thread. The end callback stops refreshing and closes the
 * loading and splash dialogs. On pause the list is emptied and its scroll state saved, and on
 * resume it is rebuilt from the current loader's loaded items.
 */
package com.zenveza.gmanrainy.emuithemestore.fragments

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zenveza.gmanrainy.emuithemestore.Filters
import com.zenveza.gmanrainy.emuithemestore.R
import com.zenveza.gmanrainy.emuithemestore.adapter.LiveWallpaperItem
import com.zenveza.gmanrainy.emuithemestore.adapter.SummaryAdapter
import com.zenveza.gmanrainy.emuithemestore.adapter.other.DevelopLiveWallpaperItem
import com.zenveza.gmanrainy.emuithemestore.dialogs.LiveWallpaperSearchDialog
import com.zenveza.gmanrainy.emuithemestore.dialogs.loadingdialog.LoadingDialog
import com.zenveza.gmanrainy.emuithemestore.dialogs.loadingdialog.SplashDialog
import com.zenveza.gmanrainy.emuithemestore.extensions.configure
import com.zenveza.gmanrainy.emuithemestore.livewallpaper.LiveWallpaperUtils
import com.zenveza.gmanrainy.emuithemestore.livewallpaper.LiveWallpapersLoader
import com.zenveza.gmanrainy.emuithemestore.utils.Utils
import com.zenveza.gmanrainy.emuithemestore.views.CustomTabView
import de.jupf.staticlog.Log
import java.io.File

class LiveWallpapersFragment : SwipeRefreshFragment() {
    /**
     * The provider returns 10 whatever span count it is given.
     */
    private val groupAdapter: SummaryAdapter = SummaryAdapter().apply {
        setShowAdBlockProvider(object : SummaryAdapter.ShowAdBlockProvider() {
            override fun showAdBlockEvery(spanCount: Int): Int {
                return 10
            }
        })
    }
    /**
     * Set in onPause and cleared in onResume only once a loader exists, so the rebuild happens at
     * most once per pause.
     */
    private var needRestorePosition = false
    private var recyclerViewSavedState: Parcelable? = null
    private var liveWallpapersLoader: LiveWallpapersLoader? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // init reads binding.recyclerview, so the binding must exist before init runs.
        initViewBinding(view)
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    fun init() {
        initRecyclerView()
        initLoader()
    }

    private fun initRecyclerView() {
        groupAdapter.configure(binding.recyclerview, 2)
    }

    private fun initLoader() {
        // With no context (fragment detached), no loader is started and no info view is shown.
        context?.let {
            if (Utils.gyroscopeIsAvailable(it)) {
                val loader = LiveWallpapersLoader().apply {
                    // The query is read once here, so a later filter change only takes effect
                    // through a new loader.
                    setQuery(Filters.LiveWallpapersFilter.query)
                    setOnCompleteListener { items ->
                        // Results from a loader that has since been replaced are dropped.
                        if (liveWallpapersLoader !== this@apply) return@setOnCompleteListener
                        // Only a swipe refresh clears here. refreshFragment has already cleared
                        // the list before starting its loader.
                        if (isRefreshing){
                            Utils.runOnUi(activity) {
                                groupAdapter.clear()
                            }
                        }
                        // A local "test" config adds a developer preview entry
                        if (File(LiveWallpaperUtils.getLiveWallpaperConfig("test")).exists()) {
                            groupAdapter.add(DevelopLiveWallpaperItem())
                        }
                        // Each item is posted to the UI thread on its own.
                        items.forEach { item ->
                            Utils.runOnUi(activity) {
                                groupAdapter.add(LiveWallpaperItem(item))
                            }
                        }
                    }
                    setOnNothingLoadedListener {
                        Utils.runOnUi(activity) {
                            showNothingFoundView()
                            cancelRefreshing()
                        }
                    }
                    setOnErrorListener {
                        Utils.runOnUi(activity) {
                            showErrorView()
                        }
                    }
                    // isFailure only picks between the error view and closing the info view.
                    // Refresh cancelling and both close intents happen in either case.
                    setOnEndListener { isFailure ->
                        Utils.runOnUi(activity) {
                            if (isFailure) showErrorView() else closeInfoView()
                            cancelRefreshing()
                            LoadingDialog.sendCloseIntent(context)
                            SplashDialog.sendCloseIntent(context)
                        }
                    }
                }
                // This is assigned before load() so that the identity check in the complete
                // listener matches this loader once results arrive.
                liveWallpapersLoader = loader
                loader.load()
            } else {
                // If the view is already gone, nothing is shown.
                view?.let { showInfoView(it, R.id.recyclerview, R.raw.empty_box_lottie, R.string.live_wallpapers_unsupported) }
            }
        }

    }

    override fun openFilterDialog() {
        object : LiveWallpaperSearchDialog(activity, context) {
            override fun onOK(query: String) {
                super.onOK(query)
                // The query is stored in the shared filter before refreshFragment, so the new
                // loader built there picks it up.
                Filters.LiveWallpapersFilter.query = query
                refreshFragment()
            }
        }
            .setQuery(Filters.LiveWallpapersFilter.query)
            .show()
    }

    override fun getTabView(context: Context) = CustomTabView(context, R.string.live_wallpaper, R.drawable.ic_live_wallpaper_svg)

    /**
     * The selected tab looks the same as the unselected one.
     */
    override fun getSelectedTabView(context: Context) = getTabView(context)

    override fun getFabText() = R.string.filter

    override fun getFabType() = BaseFragment.Companion.FilterButtonType.SEARCH_LIVE_WALLPAPERS

    override fun getUUID() = "live-wallpapers-fragment"

    /**
     * This does not clear the list itself; the complete listener clears it when isRefreshing is
     * true.
     */
    override fun onRefresh() {
        initLoader()
    }

    /**
     * This clears at once and reconfigures the grid before loading, unlike onRefresh.
     */
    override fun refreshFragment() {
        groupAdapter.clear()
        initRecyclerView()
        initLoader()
    }

    override fun clearFragments() {
        groupAdapter.clear()
    }

    override fun scrollToTop() {
        try {
            // Any exception from the layout manager is logged and not rethrown.
            binding.recyclerview.layoutManager?.smoothScrollToPosition(binding.recyclerview, RecyclerView.State(), 0)
        } catch (e: Exception) {
            Log.error("scrollToTop", e)
        }
    }

    override fun onPause() {
        super.onPause()
        needRestorePosition = true
        // The layout state is taken before the list is cleared, because clearing would reset the
        // scroll position.
        recyclerViewSavedState = binding.recyclerview.layoutManager?.onSaveInstanceState()
        groupAdapter.clear()
    }

    override fun onResume() {
        super.onResume()
        val loader = liveWallpapersLoader
        if (needRestorePosition && loader != null) {
            // Only the loader's loadedLiveWallpapers are re-added, so the developer preview item
            // does not come back here.
            groupAdapter.addAll(loader.loadedLiveWallpapers.map { LiveWallpaperItem(it) }.toMutableList())
            binding.recyclerview.layoutManager?.onRestoreInstanceState(recyclerViewSavedState)
            needRestorePosition = false
        }
    }

    override fun getFabIcon() = R.drawable.ic_filter_svg

    companion object {
        /**
         * Each newInstance call replaces this. Reading it before the first call throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: LiveWallpapersFragment
        fun newInstance(): LiveWallpapersFragment {
            instance = LiveWallpapersFragment()
            return instance
        }
    }
}
