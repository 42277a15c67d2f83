/*
 * Shows a paged list of themes in a RecyclerView and fills it from a ThemesLoader. onCreateView
 * inflates the layout and binds the list, then onActivityCreated calls initialize, which sets up
 * the list, builds the adapter and starts the first load from offset 0. The loader's callbacks
 * push each item into the adapter, and when a pass ends they show or hide the error view and check
 * purchases for the paid items. Scroll listeners ask the loader for the next page only while it is
 * idle and reports more. The inUpdate flag lets only one loadThemes call run at a time; it is
 * cleared when the purchase check finishes or when loading fails.
 */
package com.zenveza.gmanrainy.emuithemestore.activity.main.fragments.themes;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenveza.gmanrainy.emuithemestore.AdFreeState;
import com.zenveza.gmanrainy.emuithemestore.AppConfig;
import com.zenveza.gmanrainy.emuithemestore.Logger;
import com.zenveza.gmanrainy.emuithemestore.SearchStore;
import com.zenveza.gmanrainy.emuithemestore.activity.tabs.FragmentTab;
import com.zenveza.gmanrainy.emuithemestore.activity.main.fragments.BaseFragment;
import com.zenveza.gmanrainy.emuithemestore.adapter.themes.ThemesAdapter;
import com.zenveza.gmanrainy.emuithemestore.billing.core.BillingManager;
import com.zenveza.gmanrainy.emuithemestore.dialogs.MessageDialog;
import com.zenveza.gmanrainy.emuithemestore.dialogs.loadingdialog.LoadingDialog;
import com.zenveza.gmanrainy.emuithemestore.dialogs.loadingdialog.LoadingDialogHelper;
import com.zenveza.gmanrainy.emuithemestore.loader.themes.ThemesLoader;
import com.zenveza.gmanrainy.emuithemestore.model.ThemeItem;
import com.zenveza.gmanrainy.emuithemestore.utils.RecyclerHelper;
import com.zenveza.gmanrainy.emuithemestore.utils.UiUtils;
import com.zenveza.gmanrainy.themestore.R;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ThemesFragment extends BaseFragment {

    /**
     * Single shared fragment, created lazily by getInstance and kept for the life of the process.
     */
    private static ThemesFragment instance;
    private ThemesAdapter themesAdapter;
    private ThemesLoader themesLoader;
    private final String logTag = ThemesFragment.class.getSimpleName();
    /**
     * Default of 2 matches the "2" fallback used when reading the "ui_style" preference;
     * applyUiStyle and refreshAdapter overwrite it.
     */
    private int uiStyle = 2;
    /**
     * Set at the start of loadThemes. It is cleared in the purchase-check callback or in
     * onLoadingError; until then further loadThemes calls only log and return.
     */
    private boolean inUpdate = false;
    @BindView(R.id.content_main_recyclerview)
    RecyclerView contentMainRecyclerview;

    /**
     * Builds the descriptor FragmentTab uses for this tab: the title and icon resources, then the
     * filter label and icon resources.
     */
    public static FragmentTab.Config.TabEntryData createTabInfo() {
        return new FragmentTab.Config.TabEntryData(R.string.tab_free, R.drawable.ic_home_svg, R.string.filter, R.drawable.ic_filter_svg, false);
    }

    /**
     * Synchronized so that two concurrent first calls still create only one instance.
     */
    public static synchronized ThemesFragment getInstance() {
        if (instance == null) {
            instance = new ThemesFragment();
        }
        return instance;
    }

    private void applyUiStyle() {
        // Integer.parseInt throws NumberFormatException if the stored preference is not an integer
        // string.
        uiStyle = Integer.parseInt(UiUtils.getPreference(getContext(), "ui_style", "2"));
        if (contentMainRecyclerview != null) {
            // RecyclerHelper picks and installs the layout manager from the style and filter type;
            // the lines below branch on what it installed.
            RecyclerHelper.setupLayout(contentMainRecyclerview, uiStyle, getFilterType(), new RecyclerHelper.RecyclerListener() {
            });
            RecyclerView.LayoutManager layoutManager = contentMainRecyclerview.getLayoutManager();
            if (layoutManager instanceof StaggeredGridLayoutManager) {
                // Requests the next page only when the loader is idle and has more, so fast
                // scrolling cannot queue duplicate page loads.
                setupStaggeredPaging(contentMainRecyclerview, (StaggeredGridLayoutManager) layoutManager, () -> {
                    if (!themesLoader.isLoading()) {
                        if (themesLoader.hasMore()) {
                            themesLoader.loadMore();
                        }
                    }
                    return null;
                });
            } else {
                setupLinearPaging(contentMainRecyclerview, (LinearLayoutManager) layoutManager, () -> {
                    if (!themesLoader.isLoading()) {
                        if (themesLoader.hasMore()) {
                            themesLoader.loadMore();
                        }
                    }
                    return null;
                });
            }
        }
    }

    private void configureRecyclerView() {
        contentMainRecyclerview.setHasFixedSize(true);
        // Keeps up to 20 off-screen item views bound, so scrolling back over recent items does not
        // rebind them.
        contentMainRecyclerview.setItemViewCacheSize(20);
        final int overScrollModeAlways = View.OVER_SCROLL_ALWAYS;
        contentMainRecyclerview.setOverScrollMode(overScrollModeAlways);
    }

    private void reloadThemes(boolean isReloading) {
        // A reload always starts at offset 0; later pages come from loadMore in the scroll
        // callbacks.
        loadThemes(isReloading, 0);
    }

    private void loadThemes(boolean clearThemes, int offset) {
        Log.d(logTag, "loadThemes, inUpdate = " + inUpdate);
        if (!inUpdate) {
            inUpdate = true;
            // Clearing goes through refreshAdapter, so the list is emptied and the adapter and
            // layout are re-applied before new items arrive.
            if (clearThemes) {
                Log.d(logTag, "Clear recycler view");
                refreshAdapter();
            }
            // Ids of the paid themes seen in onItemLoaded, passed to BillingManager.checkPurchases
            // when loading completes.
            List<String> loaded = new ArrayList<>();
            // The loader is built once and reused. Later calls only refresh query, tags, sort,
            // offset, filter, top-themes and cache settings; setShowAll is applied only here at
            // creation.
            if (themesLoader == null) {
                themesLoader = new ThemesLoader(getContext()) {
                    /**
                     * Called when new theme is loaded
                     *
                     * @param t theme's item
                     */
                    @Override
                    public void onItemLoaded(ThemeItem t) {
                        Logger.log(logTag, "itemLoaded");
                        themesAdapter.addItem(t);
                        if (t.isPaid())
                            loaded.add(t.getId());
                    }

                    /**
                     * Called when loading complete
                     *
                     * @param count loaded items count
                     */
                    @Override
                    public void onLoadingComplete(int count) {
                        Logger.log(logTag, "loadingComplete: " + count);
                        // The error view appears only if this pass found nothing and the adapter
                        // is empty. For example, count 0 with 30 items already listed keeps the
                        // list visible.
                        if (count == 0 && themesAdapter.getItemCount() == 0) {
                            showError(ThemesFragment.this.getView(), R.id.content_main_recyclerview, R.id.error_linearlayout, R.string.nothing_found);
                        } else {
                            hideError(ThemesFragment.this.getView(), R.id.content_main_recyclerview, R.id.error_linearlayout);
                        }
                        themesAdapter.finishLoading();

                        /*Check purchases of the loaded paid themes*/
                        BillingManager.checkPurchases(loaded, () -> {
                            contentMainRecyclerview.post(() -> themesAdapter.notifyDataSetChanged());
                            inUpdate = false;
                            LoadingDialog.hide(ThemesFragment.this.getContext());
                            LoadingDialogHelper.dismiss(ThemesFragment.this.getContext());
                            return null;
                        });
                    }

                    /***
                     * Called when loading error
                     * @param e loading error
                     */
                    @Override
                    public void onLoadingError(Exception e) {
                        Logger.log(logTag, "loadingError: " + e.getMessage());
                        showError(ThemesFragment.this.getView(), R.id.content_main_recyclerview, R.id.error_linearlayout, R.string.error);
                        // The dialog is posted to the UI thread and skipped if the fragment was
                        // detached before it ran.
                        if (AppConfig.showErrorDialogs) {
                            Activity activity = ThemesFragment.this.getActivity();
                            if (activity != null) activity.runOnUiThread(() -> {
                                if (!ThemesFragment.this.isAdded()) return;
                                MessageDialog messageDialog = new MessageDialog(ThemesFragment.this.getContext(), ThemesFragment.this.getString(R.string.error), ThemesFragment.this.getString(R.string.failed_load_themes));
                                messageDialog.setAnimation(R.raw.emoji_shock_lottie);
                                messageDialog.setPositiveButton(ThemesFragment.this.getString(R.string.ok), null).show();
                            });
                        }
                        // Resetting the flag here lets a later refresh retry after a failure.
                        inUpdate = false;
                        LoadingDialog.hide(ThemesFragment.this.getContext());
                        LoadingDialogHelper.dismiss(ThemesFragment.this.getContext());
                    }

                    @Override
                    public void onLoadingStarted() {

                    }

                    @Override
                    public void onTopThemesLoaded(List<ThemeItem> topThemes) {
                        super.onTopThemesLoaded(topThemes);
                        Logger.log(logTag, "onTopThemesLoaded");
                        themesAdapter.setTopThemes(topThemes);
                    }
                };
                // Search query and tags are read from SearchStore on every load, so edits made
                // elsewhere apply on the next reload.
                themesLoader.setQuery(SearchStore.getQuery());
                themesLoader.setTags(SearchStore.getTags());
                themesLoader.setSortType(getSortType());
                themesLoader.setOffset(offset);
                themesLoader.setFilterType(getFilterType());
                themesLoader.setLoadTopThemes(true);
                // Everything is shown unless the settings mark the app as restricted.
                themesLoader.setShowAll(!AppConfig.settings.restricted);
                themesLoader.setUseCache(false);
            } else {
                themesLoader.setQuery(SearchStore.getQuery());
                themesLoader.setTags(SearchStore.getTags());
                themesLoader.setSortType(getSortType());
                themesLoader.setOffset(offset);
                themesLoader.setFilterType(getFilterType());
                themesLoader.setLoadTopThemes(true);
                themesLoader.setUseCache(false);
            }
            themesLoader.load();
        }
    }

    /**
     * Empties the current items at once, then on the UI thread re-applies the layout. On the first
     * run it creates the adapter with sort, show-all, filter, ads and loading footer; later it
     * only updates style and sort. The adapter is set on the list each time so it attaches to the
     * newly installed layout manager.
     */
    private void refreshAdapter() {
        if (themesAdapter != null)
            themesAdapter.clear();
        uiStyle = Integer.parseInt(UiUtils.getPreference(getContext(), "ui_style", "2"));
        UiUtils.runOnUiThread(getActivity(), () -> {
            // Null-check taken inside the runnable, so it reflects the adapter's state when the UI
            // thread runs it.
            boolean isCreated = themesAdapter == null;
            applyUiStyle();
            if (isCreated) {
                themesAdapter = new ThemesAdapter(uiStyle);
                themesAdapter.setSortType(getSortType());
                themesAdapter.setShowAll(!AppConfig.settings.restricted);
                themesAdapter.setFilterType(getFilterType());
                // Ads are turned off while the ad-free state is active.
                themesAdapter.setShowAds(!AdFreeState.isActive());
                themesAdapter.setLoadingFooter(true);
            } else {
                themesAdapter.setUiStyle(uiStyle);
                themesAdapter.setSortType(getSortType());
            }
            contentMainRecyclerview.setAdapter(themesAdapter);
        });
    }

    /**
     * Clears the adapter, reapplies the UI style and reloads themes.
     */
    @Override
    public void onRefreshThemes() {
        if (themesAdapter != null)
            themesAdapter.clear();
        // Re-applies the style before reloading so a changed "ui_style" preference takes effect;
        // reloadThemes(true) then goes through refreshAdapter again.
        applyUiStyle();
        reloadThemes(true);
    }

     /**
     * Scroll recycler view to top.
     */
    @Override
    public void scrollToTop() {
        // Relies on a layout manager already being installed by applyUiStyle.
        contentMainRecyclerview.getLayoutManager().smoothScrollToPosition(contentMainRecyclerview, new RecyclerView.State(), 0);
    }

     /**
     * Sort type passed to the loader and the adapter.
     *
     * @return -1
     */
    public int getSortType() {
        // The same constant goes to both the loader and the adapter, so they agree on the order.
        return -1;
    }

    /**
     * Filter type passed to the loader, the adapter and the layout setup.
     *
     * @return 0
     */
    public int getFilterType() {
        return 0;
    }

    /**
     * Call to prepare/update content
     */
    public void initialize() {
        // The order matters: list setup, then the adapter, then the load, so loaded items have an
        // adapter to go into.
        configureRecyclerView();
        refreshAdapter();
        reloadThemes(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the ButterKnife-bound RecyclerView is already set.
        prepareRecyclerView(contentMainRecyclerview);
        initialize();
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.themes_fragment, container, false);
        // Fills the @BindView field from the inflated view; the fragment's own fields stay null
        // until this runs.
        ButterKnife.bind(this, view);
        return view;
    }
}
