/*
 * Lists wallpaper results from a PixabayLoader in a grid that loads more pages on scroll and
 * reloads on pull-to-refresh or after the filter dialog. Filter choices live in
 * Filters.WallpapersFilter and are read only when initLoader builds a new loader, so every reload
 * goes through initLoader, which replaces pixabayLoader. Loader callbacks post view work through
 * Utils.runOnUi and fill groupAdapter, which refresh, paging and clearing all share.
 */
package com.zenveza.gmanrainy.emuithemestore.fragments

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenveza.gmanrainy.emuithemestore.Filters
import com.zenveza.gmanrainy.emuithemestore.R
import com.zenveza.gmanrainy.emuithemestore.adapter.SummaryAdapter
import com.zenveza.gmanrainy.emuithemestore.dialogs.SearchPixabayDialog
import com.zenveza.gmanrainy.emuithemestore.dialogs.loadingdialog.LoadingDialog
import com.zenveza.gmanrainy.emuithemestore.dialogs.loadingdialog.SplashDialog
import com.zenveza.gmanrainy.emuithemestore.extensions.configure
import com.zenveza.gmanrainy.emuithemestore.items.PixabayItem
import com.zenveza.gmanrainy.emuithemestore.loaders.PixabayLoader
import com.zenveza.gmanrainy.emuithemestore.utils.Utils
import com.zenveza.gmanrainy.emuithemestore.views.CustomTabView

import de.jupf.staticlog.Log

class PixabayFragment : SwipeRefreshFragment() {

    /**
     * Holds the items of every loaded page; it is emptied by refreshFragment, clearFragments and
     * the first result of a swipe refresh.
     */
    private val groupAdapter = SummaryAdapter()

    private var pixabayLoader: PixabayLoader? = null

    //region Override Section
    override fun onRefresh() {
        // Old items stay on screen while the new loader starts; onCompleteListener clears them
        // when its first batch arrives, because isRefreshing is still true then.
        initLoader()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bound first so the swipe listener and binding.recyclerview exist before
        // addOnScrollListener and init use them.
        initViewBinding(view)
        super.onViewCreated(view, savedInstanceState)
        addOnScrollListener(binding.recyclerview)
        init()
    }

    override fun getTabView(context: Context) =
        CustomTabView(context, R.string.wallpapers, R.drawable.ic_wallpapers_svg)

    override fun getSelectedTabView(context: Context) =
        getTabView(context)

    override fun getFabType(): BaseFragment.Companion.FilterButtonType {
        return BaseFragment.Companion.FilterButtonType.SEARCH_WALLPAPER
    }

    override fun getFabIcon(): Int {
        return R.drawable.ic_filter_svg
    }

    override fun getFabText(): Int {
        return R.string.filter
    }

    /**
     * Each choice is written to Filters.WallpapersFilter as soon as it changes, not on confirm;
     * only onOk starts a reload, which then reads those values.
     */
    override fun openFilterDialog() {
        SearchPixabayDialog(context)
            .setQueryListener(object : SearchPixabayDialog.QueryListener() {
                override fun onQueryChanged(query: String) {
                    Filters.WallpapersFilter.searchWord = query
                }
            })
            .setCategoryListener(object : SearchPixabayDialog.ItemListener() {
                override fun onItemSelect(position: Int) {
                    Filters.WallpapersFilter.category = position
                }
            })
            .setOrientationListener(object : SearchPixabayDialog.ItemListener() {
                override fun onItemSelect(position: Int) {
                    Filters.WallpapersFilter.orientation = position
                }
            })
            .setOrderListener(object : SearchPixabayDialog.ItemListener() {
                override fun onItemSelect(position: Int) {
                    Filters.WallpapersFilter.order = position
                }
            })
            .setDialogListener(object : SearchPixabayDialog.DialogListener() {
                override fun onOk() {
                    refreshFragment()
                }
            })
            .initViews()
            .show()
    }

    override fun getUUID() = "wallpapers-fragment"

    override fun refreshFragment() {
        groupAdapter.clear()
        initRecyclerView()
        // A new loader takes the current filters and starts loading at once.
        initLoader()
    }

    override fun clearFragments() {
        groupAdapter.clear()
    }

    override fun scrollToTop() {
        try {
            // A null layout manager makes this a no-op, and errors from the smooth scroll are
            // logged rather than thrown.
            binding.recyclerview.layoutManager?.smoothScrollToPosition(
                binding.recyclerview,
                RecyclerView.State(),
                0
            )
        } catch (e: Exception) {
            Log.error("scrollToTop", e)
        }
    }

    //endregion

    fun init() {
        initRecyclerView()
        initLoader()
    }


    private fun initRecyclerView() {
        // The cast below assumes configure leaves a GridLayoutManager on the list; any other
        // manager throws ClassCastException.
        groupAdapter.configure(binding.recyclerview, 2)
        addEndlessScrollListener(
            binding.recyclerview,
            binding.recyclerview.layoutManager as GridLayoutManager
        ) {
            // pixabayLoader is read at scroll time, so after a refresh the next page comes from
            // the new loader; with no loader yet nothing happens.
            pixabayLoader?.loadNextPage()
        }
    }

    private fun initLoader() {
        pixabayLoader = PixabayLoader("YOUR_PIXABAY_API_KEY").apply {
            // Null filter fields are skipped, so a setter runs only for values the user has set;
            // apply() runs after all setters, and the listeners are set before load().
            Filters.WallpapersFilter.searchWord?.let { setSearchWord(it) }
            Filters.WallpapersFilter.category?.let { setCategory(it) }
            Filters.WallpapersFilter.order?.let { setOrder(it) }
            Filters.WallpapersFilter.orientation?.let { setOrientation(it) }
            apply()

            onStartListener = {
                Utils.runOnUi(activity) {
                    // The full-list loading view is skipped during a swipe refresh, because the
                    // spinner already shows progress.
                    if (!isRefreshing) showLoadingView()
                }
            }

            onCompleteListener = { it: List<PixabayItem> ->
                Utils.runOnUi(activity) {
                    // Results from a loader that has since been replaced are dropped.
                    if (pixabayLoader !== this@apply) return@runOnUi
                    // During a swipe refresh the old items are kept until now so the list never
                    // goes blank; the first batch clears them and stops the spinner, and later
                    // pages see isRefreshing false and just append.
                    if (isRefreshing) {
                        groupAdapter.clear()
                        cancelRefreshing()
                    }
                    // Each loader item is wrapped in the adapter's own PixabayItem row type, named
                    // in full because the loader's PixabayItem holds the imported name.
                    it.forEach { pixabayItem ->
                        groupAdapter.add(com.zenveza.gmanrainy.emuithemestore.adapter.PixabayItem(pixabayItem))
                    }
                }
            }

            onNothingLoadedListener = {
                Utils.runOnUi(activity) {
                    showNothingFoundView()
                }
            }

            onErrorListener = { it: Throwable ->
                Utils.runOnUi(activity) {
                    showErrorView()
                }
            }

            onEndListener = { error: Boolean ->
                Utils.runOnUi(activity) {
                    // On the end event an error shows the error view and success closes any info
                    // view; either way the spinner stops and the loading and splash dialogs are
                    // told to close.
                    if (error)
                        showErrorView()
                    else
                        closeInfoView()
                    cancelRefreshing()
                    LoadingDialog.sendCloseIntent(context)
                    SplashDialog.sendCloseIntent(context)
                }
            }

            load()
        }
    }


    companion object {
        /**
         * Points at the most recent newInstance result; each call replaces it, and reading it
         * before any call throws UninitializedPropertyAccessException.
         */
        lateinit var instance: PixabayFragment

        fun newInstance(): PixabayFragment {
            instance = PixabayFragment()
            return instance
        }
    }

}
