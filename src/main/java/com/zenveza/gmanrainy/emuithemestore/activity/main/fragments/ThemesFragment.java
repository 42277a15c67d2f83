/*
 * Shows a paginated list of free or paid themes in a RecyclerView, loading pages from one reused
 * ThemeLoader and switching to an error or empty message view when loading fails or finds nothing.
 * After onCreateView binds the views, onActivityCreated runs initFragment, which installs scroll
 * forwarding, reads themeType from the arguments, prepares the adapter and starts a clearing load.
 * That load is guarded by the inUpdate flag, which only the loader's completion and error
 * callbacks clear, while later pages are requested directly by an EndlessScrollListener through
 * its onLoadMore callback. Loaded themes are appended to the shared adapter and the list is
 * redrawn when loading completes.
 */
package com.zenveza.gmanrainy.emuithemestore.activity.main.fragments;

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

import com.zenveza.gmanrainy.emuithemestore.adapter.themes.ThemesAdapter;
import com.zenveza.gmanrainy.emuithemestore.dialogs.MessageDialog;
import com.zenveza.gmanrainy.emuithemestore.Analytics;
import com.zenveza.gmanrainy.emuithemestore.BuildFlags;
import com.zenveza.gmanrainy.emuithemestore.ThemeParams;
import com.zenveza.gmanrainy.emuithemestore.listeners.EndlessScrollListener;
import com.zenveza.gmanrainy.emuithemestore.loaders.themes.ThemeLoader;
import com.zenveza.gmanrainy.emuithemestore.models.Theme;
import com.zenveza.gmanrainy.emuithemestore.utils.ThemeUtils;
import com.zenveza.gmanrainy.emuithemestore.utils.PrefsUtils;
import com.zenveza.gmanrainy.themestore.R;

import org.jetbrains.annotations.NotNull;

public class ThemesFragment extends BaseFragment {
    @BindView(R.id.content_main_recyclerview)
    RecyclerView contentMainRecyclerview;
    @BindView(R.id.error_linearlayout)
    View errorView;

    private ThemesAdapter adapter;
    /**
     * Built on the first loadThemes call and kept, so its sort mode, filter and paging settings
     * are fixed from then on; the load-more callbacks dereference it and so rely on loadThemes
     * having run.
     */
    private ThemeLoader loader;
    private int uiStyle = 2;
    /**
     * True while a load started by loadThemes runs; only the loader callbacks reset it.
     */
    private boolean inUpdate = false;
    /**
     * Stays -1 until initFragment copies the argument; 1 selects the paid tab in getIconRes and
     * getTitleRes.
     */
    private int themeType = -1;

    private void setupLoadMoreListener(){
        // A stored value that is not an integer makes parseInt throw NumberFormatException.
        uiStyle = Integer.parseInt(PrefsUtils.getString(getContext(), "ui_style", "2"));
        // Installs the layout manager for uiStyle; the listener passed overrides nothing.
        ThemeUtils.setupLayoutManagerWithListener(contentMainRecyclerview, uiStyle, new ThemeUtils.ThemeListener() {  });
        EndlessScrollListener loadMoreListener;
        RecyclerView.LayoutManager layoutManager = contentMainRecyclerview.getLayoutManager();
        // The EndlessScrollListener constructor depends on the manager type; any other manager is
        // cast to LinearLayoutManager, which holds for GridLayoutManager as a subclass but throws
        // ClassCastException for other types.
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            loadMoreListener = new EndlessScrollListener((StaggeredGridLayoutManager)layoutManager) {

                @Override
                public void onLoadMore(int currentPage, int totalItems) {
                    Log.d("ThemesFragment", "onLoadMore");
                    // Skips the request while a page is still loading or when the loader reports
                    // no more pages; this path neither checks nor sets inUpdate.
                    if(!loader.isLoading() && loader.hasMorePages()) loader.loadNextPage();
                }
            };
        }else{
            loadMoreListener = new EndlessScrollListener((LinearLayoutManager)layoutManager) {

                @Override
                public void onLoadMore(int currentPage, int totalItems) {
                    Log.d("ThemesFragment", "onLoadMore");
                    if(!loader.isLoading() && loader.hasMorePages()) loader.loadNextPage();
                }
            };
        }
        this.contentMainRecyclerview.addOnScrollListener(loadMoreListener);
    }

    private void setupRecyclerView(){
        contentMainRecyclerview.setHasFixedSize(true);
        // Keeps up to 20 off-screen item views for reuse without rebinding.
        contentMainRecyclerview.setItemViewCacheSize(20);
        // Shows the overscroll edge effect even when the content fits on screen.
        contentMainRecyclerview.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        RecyclerView.LayoutManager layoutManager = this.contentMainRecyclerview.getLayoutManager();

        contentMainRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Forwards each scroll delta to the fragment's own onScrolled.
                ThemesFragment.this.onScrolled(dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    private void refreshThemes(boolean clear){
        loadThemes(clear, 0);
    }

    private void loadThemes(boolean refresh, int skip){
        Log.d("ThemesFragment", "loadThemes, inUpdate = " + inUpdate);
        // A call made while a load is running is ignored, not queued.
        if(inUpdate) return;
        inUpdate = true;
        if(refresh){
            Log.d("ThemesFragment", "Clear recycler view");
            setupAdapter();
        }

        adapter.getItemCount();

        // Only the first call builds and configures the loader; later calls reuse it, so
        // ThemeParams changes made after that are not applied here.
        if (loader == null) {
            loader = new ThemeLoader(getContext()) {
                @Override
                public void onThemeLoaded(Theme theme) {
                    // Appends each theme as it arrives; the list is only redrawn in
                    // onLoadingComplete.
                    adapter.addTheme(theme);
                }

                @Override
                public void onLoadingComplete(int count) {
                    Log.d("ThemesFragment", "loadingComplete");
                    // The empty message needs both zero new themes and an empty adapter: a page
                    // returning 0 while 12 items are shown hides the message instead.
                    if(count == 0 && adapter.getItemCount() == 0)
                        showMessage(contentMainRecyclerview, errorView, R.string.nothing_found);
                    else
                        hideMessage(contentMainRecyclerview, errorView);

                    // Posted to the RecyclerView so the redraw runs on its UI thread after this
                    // callback returns.
                    contentMainRecyclerview.post(() -> adapter.notifyDataSetChanged());

                    // Reports 1 for the git flavor and 2 for any other build.
                    Analytics.getInstance().logThemesLoaded(BuildFlags.isGitFlavor() ? 1 : 2);

                    inUpdate = false;
                }

                @Override
                public void onLoadingError(Exception e) {
                    showMessage(contentMainRecyclerview, errorView, R.string.error);
                    Analytics.getInstance().logThemesLoadFailed();
                    if (BuildFlags.showErrorDialogs) {
                        // The dialog is built and shown through runOnUiThread.
                        getActivity().runOnUiThread(() -> {
                            MessageDialog messageDialog = new MessageDialog(getContext(), getString(R.string.error), getString(R.string.failed_load_themes));
                            messageDialog.setAnimation(R.raw.emoji_shock_lottie);
                            messageDialog.setPositiveButton(getString(R.string.ok), null);
                            messageDialog.show();
                        });
                    }

                    inUpdate = false;
                }

                @Override
                public void onLoadingStarted() {
                }
            };
            loader.setSortMode(ThemeParams.getSortMode());
            loader.setFilter(ThemeParams.getFilter());
            loader.setThemeType(themeType);
            // Paging starts at page 0; the load-more listener advances it with loadNextPage.
            loader.setStartPage(0);
            loader.setIconMode(0);
            loader.setPaginated(true);
            loader.setSortEnabled(false);
        }
        // Runs on every call, using whatever state the reused loader holds.
        loader.load();
    }

    public static ThemesFragment newInstance(int themeType){
        Bundle args = new Bundle();
        // The key must match the one initFragment, getIconRes and getTitleRes read back.
        args.putInt("themeType", themeType);
        ThemesFragment themesFragment = new ThemesFragment();
        themesFragment.setArguments(args);
        return themesFragment;
    }

    private void setupAdapter(){
        ThemesAdapter oldAdapter = adapter;
        // The old items are cleared on the calling thread, before the UI-thread block below runs.
        if(oldAdapter != null)
            oldAdapter.clear();

        uiStyle = Integer.parseInt(PrefsUtils.getString(getContext(), "ui_style", "2"));

        getActivity().runOnUiThread(() -> {
            ThemesAdapter oldAdapter1 = adapter;

            // Reinstalls the layout manager and a load-more listener before the adapter is
            // attached.
            setupLoadMoreListener();

            // The first call builds and configures the adapter; later calls keep the same instance
            // and only refresh its style and theme type.
            if(oldAdapter1 == null) {
                adapter = new ThemesAdapter(uiStyle);
                // Uses the themeType field, so initFragment must set it before calling this
                // method.
                this.adapter.setThemeType(themeType);
                this.adapter.setShowDetails(true);
                this.adapter.setIconMode(0);
                this.adapter.setAnimationsEnabled(true);
                this.adapter.setHasStableIds(true);
            } else {
                this.adapter.setUiStyle(uiStyle);
                this.adapter.setThemeType(themeType);
            }

            contentMainRecyclerview.setAdapter(adapter);
        });
    }

    public int getIconRes() {
        // A themeType of 1 gives the paid icon; 0 or any other value gives the home icon.
        if(getArguments().getInt("themeType") == 1)
            return R.drawable.ic_money_svg;

        return R.drawable.ic_home_svg;
    }

    public int getTitleRes() {
        // A themeType of 1 gives the paid title; any other value gives the free title.
        if(getArguments().getInt("themeType") == 1)
            return R.string.tab_paid;

        return R.string.tab_free;
    }

    public void initFragment() {
        setupRecyclerView();

        // getArguments is null for an instance not made through newInstance, which makes this line
        // throw.
        themeType = getArguments().getInt("themeType");

        // setupAdapter runs here and again inside refreshThemes(true); the second call clears and
        // reuses the adapter built by the first.
        setupAdapter();

        refreshThemes(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.d("ThemesFragment", "onActivityCreated");

        // Runs after onCreateView, so the bound views are set by now.
        initFragment();
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        View root = layoutInflater.inflate(R.layout.themes_fragment, viewGroup, false);
        // Fills the @BindView fields; they stay null until this runs.
        ButterKnife.bind(this, root);
        return root;
    }
}
