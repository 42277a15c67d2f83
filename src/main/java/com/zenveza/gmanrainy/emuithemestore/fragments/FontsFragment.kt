/*
 * Shows a list of fonts in a recycler view inside a swipe-to-refresh fragment, fetched by a
 * FontsLoader filtered by the search query kept in Filters.FontsFilter. Creating the view,
 * refreshing or confirming the filter dialog reconfigures the list with the column count from
 * AppPrefs and starts a new loader. The loader's callbacks switch to the UI thread to show the
 * loading, empty, error or result state. On pause the scroll state is saved and the list emptied,
 * and on resume the items are rebuilt from the current loader's fonts.
 */
package com.zenveza.gmanrainy.emuithemestore.fragments

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zenveza.gmanrainy.emuithemestore.Filters
import com.zenveza.gmanrainy.emuithemestore.R
import com.zenveza.gmanrainy.emuithemestore.adapter.FontsItem
import com.zenveza.gmanrainy.emuithemestore.adapter.SummaryAdapter
import com.zenveza.gmanrainy.emuithemestore.dialogs.FontSearchDialog
import com.zenveza.gmanrainy.emuithemestore.dialogs.loadingdialog.LoadingDialog
import com.zenveza.gmanrainy.emuithemestore.dialogs.loadingdialog.SplashDialog
import com.zenveza.gmanrainy.emuithemestore.extensions.configure
import com.zenveza.gmanrainy.emuithemestore.loaders.FontsLoader
import com.zenveza.gmanrainy.emuithemestore.preferences.AppPrefs
import com.zenveza.gmanrainy.emuithemestore.utils.Utils
import com.zenveza.gmanrainy.emuithemestore.views.CustomTabView
import de.jupf.staticlog.Log

class FontsFragment : SwipeRefreshFragment() {
    private val groupAdapter = SummaryAdapter()
    private var fontsLoader: FontsLoader? = null
    /**
     * Set only in onPause, so onResume restores items and scroll position once per pause and never
     * on the first resume.
     */
    private var needRestorePosition = false
    private var recyclerViewSavedState: Parcelable? = null

    override fun refreshFragment() {
        groupAdapter.clear()
        initRecyclerView()
        loadFonts()
    }

    override fun clearFragments() {
        groupAdapter.clear()
    }

    override fun scrollToTop() {
        try {
            // Scrolls to position 0 with a fresh RecyclerView.State; any exception is logged
            // rather than propagated.
            binding.recyclerview.layoutManager?.smoothScrollToPosition(binding.recyclerview, RecyclerView.State(), 0)
        } catch (e: Exception) {
            Log.error("scrollToTop", e)
        }
    }

    override fun getFabIcon() = R.drawable.ic_filter_svg

    override fun getFabText() = R.string.filter

    override fun getUUID() = "fonts-fragment"

    override fun getFabType() = BaseFragment.Companion.FilterButtonType.SEARCH_FONT

    override fun onRefresh() {
        refreshFragment()
    }

    override fun openFilterDialog() {
        // Anonymous subclass so that confirming stores the query in the shared filter and reloads;
        // the dialog opens pre-filled with the current query.
        object : FontSearchDialog(requireActivity(), requireContext()) {
            override fun onOk(query: String?) {
                super.onOk(query)
                Filters.FontsFilter.query = query
                refreshFragment()
            }
        }.setQuery(Filters.FontsFilter.query).show()
    }

    override fun getTabView(context: Context): CustomTabView =
        CustomTabView(context, R.string.fonts, R.drawable.ic_font_new_svg)

    override fun getSelectedTabView(context: Context): CustomTabView = getTabView(context)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Binding is set up first because initRecyclerView and the other members read
        // binding.recyclerview.
        initViewBinding(view)
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        loadFonts()
    }

    private fun initRecyclerView() {
        groupAdapter.configure(
            binding.recyclerview,
            AppPrefs.get(requireContext()).fontsColumns
        )
        addOnScrollListener(binding.recyclerview)
    }

    private fun loadFonts() {
        // Each call replaces fontsLoader; results from an earlier loader are ignored by the
        // identity check in onCompleteListener.
        fontsLoader = FontsLoader().apply {
            setQuery(Filters.FontsFilter.query)
            onStartListener = {
                Utils.runOnUi(activity) {
                    // During a swipe refresh the refresh indicator already shows progress, so the
                    // loading view appears only otherwise.
                    if (!isRefreshing) {
                        showLoadingView()
                    }
                }
            }
            onCompleteListener = {
                Log.debug("onComplete")
                Utils.runOnUi(activity) {
                    // Results from a loader that has since been replaced are dropped.
                    if (fontsLoader !== this@apply) return@runOnUi
                    // isRefreshing must be read before cancelRefreshing resets it; during a
                    // refresh, items shown before the results arrive are dropped.
                    if(isRefreshing){
                        groupAdapter.clear()
                    }
                    cancelRefreshing()
                    // Each loaded font is wrapped in a FontsItem and appended in the loader's
                    // order.
                    for (item in it) {
                        groupAdapter.add(FontsItem(item))
                    }
                    cancelRefreshing()
                }
            }
            onNothingLoadedListener = {
                Utils.runOnUi(activity) {
                    showNothingFoundView()
                }
            }
            onErrorListener = {
                Utils.runOnUi(activity) {
                    showErrorView()
                    cancelRefreshing()
                }
            }
            onEndListener = {
                Utils.runOnUi(activity) {
                    // A true flag means the load ended badly and shows the error view; otherwise
                    // the info view is closed. Both paths then stop refreshing and ask the loading
                    // and splash dialogs to close.
                    if (it) {
                        showErrorView()
                    } else {
                        closeInfoView()
                    }
                    cancelRefreshing()
                    LoadingDialog.sendCloseIntent(context)
                    SplashDialog.sendCloseIntent(context)
                }
            }
        }
        fontsLoader?.load()
    }

    // Keeps the scroll position and drops the items; onResume rebuilds them from the loader.
    override fun onPause() {
        super.onPause()
        // The layout manager state is captured before clearing, because emptying the adapter would
        // lose the scroll position.
        val fragmentState = binding.recyclerview.layoutManager?.onSaveInstanceState()
        recyclerViewSavedState = fragmentState
        needRestorePosition = true
        groupAdapter.clear()
    }

    override fun onResume() {
        super.onResume()
        val fontsLoaderLoc = fontsLoader
        if (needRestorePosition && fontsLoaderLoc != null) {
            // Items are rebuilt from the fonts the loader already holds, without a new load; if no
            // loader exists yet, the flag stays set.
            groupAdapter.addAll(fontsLoaderLoc.getLoadedFonts().map { FontsItem(it) })
            binding.recyclerview.layoutManager?.onRestoreInstanceState(recyclerViewSavedState)
            recyclerViewSavedState = null
            needRestorePosition = false
        }
    }

    companion object {
        /**
         * Each newInstance call overwrites this; reading it before the first call throws.
         */
        lateinit var instance: FontsFragment

        fun newInstance(): FontsFragment {
            instance = FontsFragment()
            return instance
        }
    }
}
