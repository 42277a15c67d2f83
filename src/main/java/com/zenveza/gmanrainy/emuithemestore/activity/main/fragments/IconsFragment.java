/*
 * Shows a list of icon-mode themes in a RecyclerView, filling it from a ThemeLoader and switching
 * to an error or empty message view when loading fails or finds nothing. onCreateView binds the
 * views, then onActivityCreated runs initFragment, which installs scroll forwarding, reads
 * themeType from the arguments, prepares the adapter and starts a clearing load. loadThemes is
 * guarded by the inUpdate flag, which is set before each load and cleared only in the loader's
 * completion or error callback, so overlapping loads are dropped. Each loaded theme is appended to
 * the shared adapter, and the list is redrawn once loading completes.
 */
package com.zenveza.gmanrainy.emuithemestore.activity.main.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenveza.gmanrainy.emuithemestore.adapter.themes.ThemesAdapter;
import com.zenveza.gmanrainy.emuithemestore.dialogs.MessageDialog;
import com.zenveza.gmanrainy.emuithemestore.Analytics;
import com.zenveza.gmanrainy.emuithemestore.BuildFlags;
import com.zenveza.gmanrainy.emuithemestore.ThemeParams;
import com.zenveza.gmanrainy.emuithemestore.loaders.themes.ThemeLoader;
import com.zenveza.gmanrainy.emuithemestore.models.Theme;
import com.zenveza.gmanrainy.emuithemestore.utils.ThemeUtils;
import com.zenveza.gmanrainy.emuithemestore.utils.PrefsUtils;
import com.zenveza.gmanrainy.themestore.R;

import org.jetbrains.annotations.NotNull;

public class IconsFragment extends BaseFragment {
    @BindView(R.id.content_main_recyclerview)
    RecyclerView contentMainRecyclerview;
    @BindView(R.id.error_linearlayout)
    View errorView;

    /**
     * Created by the first setupAdapter call and then reused; later calls clear it and update its
     * style instead of replacing it.
     */
    private ThemesAdapter adapter;
    /**
     * Layout style read from the "ui_style" preference; 2 matches that preference's default
     * string.
     */
    private int uiStyle = 2;
    /**
     * True while a load runs; loadThemes returns early while it is set, and only the loader's
     * completion or error callback resets it.
     */
    private boolean inUpdate = false;
    /**
     * Stays -1 until initFragment copies the value that newInstance stored in the arguments.
     */
    private int themeType = -1;

    private void applyUiStyle(){
        // A stored value that is not an integer makes parseInt throw NumberFormatException.
        uiStyle = Integer.parseInt(PrefsUtils.getString(getContext(), "ui_style", "2"));
        ThemeUtils.setupLayoutManager(contentMainRecyclerview, uiStyle);
    }

    private void setupRecyclerView(){
        contentMainRecyclerview.setHasFixedSize(true);
        // Keeps up to 20 off-screen item views for reuse without rebinding.
        contentMainRecyclerview.setItemViewCacheSize(20);
        contentMainRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Forwards each scroll delta to the fragment's own onScrolled.
                IconsFragment.this.onScrolled(dx, dy);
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
        Log.d("IconsFragment", "loadThemes, inUpdate = " + inUpdate);
        // A call made while a load is running is ignored, not queued, so a refresh requested
        // mid-load is dropped.
        if(inUpdate) return;
        inUpdate = true;
        if(refresh){
            Log.d("loadThemes", "Clear recycler view");
            // Clears the current adapter's items before the new themes arrive.
            setupAdapter();
        }
        ThemeLoader loader = new ThemeLoader(getContext()) {
            @Override
            public void onThemeLoaded(Theme theme) {
                // Appends each theme as it arrives; the list is only redrawn in onLoadingComplete.
                adapter.addTheme(theme);
            }

            @Override
            public void onLoadingComplete(int count) {
                // The empty message needs both zero new themes and an empty adapter: a count of 0
                // with 12 items already shown hides the message instead.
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

                if(BuildFlags.showErrorDialogs) {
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
            public void onLoadingStarted() { }
        };
        loader.setSortMode(ThemeParams.getSortMode());
        loader.setFilter(ThemeParams.getFilter());
        loader.setThemeType(themeType);
        // Icon mode 1 matches the adapter's icon mode; a new loader is built on every call.
        loader.setIconMode(1);
        loader.load();
    }

    public static IconsFragment newInstance(int themeType){
        Bundle args = new Bundle();
        // The key must match the one initFragment reads back.
        args.putInt("themeType", themeType);
        IconsFragment themesFragment = new IconsFragment();
        themesFragment.setArguments(args);
        return themesFragment;
    }

    private void setupAdapter(){
        ThemesAdapter oldAdapter = adapter;
        // The old items are cleared on the calling thread, before the UI-thread block below runs.
        if(oldAdapter != null)
            oldAdapter.clear();

        uiStyle = Integer.parseInt(PrefsUtils.getString(getContext(), "ui_style", "2"));
        // runOnUiThread runs the block at once when already on the UI thread, as it is when called
        // from initFragment, and otherwise queues it.
        getActivity().runOnUiThread(() -> {
            ThemesAdapter oldAdapter1 = adapter;

            applyUiStyle();

            // The first call builds and configures the adapter; later calls keep the same instance
            // and only refresh its style and theme type.
            if(oldAdapter1 == null) {
                adapter = new ThemesAdapter(uiStyle);
                // The theme type comes from ThemeParams, not from the themeType field.
                this.adapter.setThemeType(ThemeParams.getIconsThemeType());
                this.adapter.setShowDetails(true);
                this.adapter.setIconMode(1);
                this.adapter.setAnimationsEnabled(true);
                this.adapter.setHasStableIds(true);
            } else {
                this.adapter.setUiStyle(uiStyle);
                this.adapter.setThemeType(ThemeParams.getIconsThemeType());
            }

            contentMainRecyclerview.setAdapter(adapter);
        });
    }

    public int getIconRes() {
        return R.drawable.ic_icons_svg;
    }

    public int getTitleRes() {
        return R.string.icons;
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
        Log.d("IconsFragment", "onActivityCreated");

        // Runs after onCreateView, so the bound views are set by now.
        initFragment();
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        View root = layoutInflater.inflate(R.layout.icons_fragment, viewGroup, false);
        // Fills the @BindView fields; they stay null until this runs.
        ButterKnife.bind(this, root);
        return root;
    }
}
