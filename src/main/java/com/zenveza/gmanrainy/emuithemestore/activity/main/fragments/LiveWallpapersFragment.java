/*
 * Lists live wallpapers in a two-column grid when the device supports them, and otherwise shows an
 * unsupported message. Setup builds a new adapter in a static field. loadWallpapers then runs a
 * LiveWallpapersLoader whose callbacks add each wallpaper and, when done, switch between the list
 * and the error layout and close the loading dialogs. reload (run from h0) and refresh each repeat
 * setup and then load.
 */
package com.zenveza.gmanrainy.emuithemestore.activity.main.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenveza.gmanrainy.emuithemestore.activity.tabs.TabsManager;
import com.zenveza.gmanrainy.emuithemestore.adapter.livewallpapers.LiveWallpapersAdapter;
import com.zenveza.gmanrainy.emuithemestore.dialogs.loadingdialog.LoadingDialog;
import com.zenveza.gmanrainy.emuithemestore.dialogs.loadingdialog.LoadingDialogHelper;
import com.zenveza.gmanrainy.emuithemestore.livewallpaper.LiveWallpapersLoader;
import com.zenveza.gmanrainy.emuithemestore.model.LiveWallpaper;
import com.zenveza.gmanrainy.emuithemestore.utils.AppUtils;
import com.zenveza.gmanrainy.themestore.R;

import org.jetbrains.annotations.NotNull;

public class LiveWallpapersFragment extends BaseFragment {

    /**
     * Static, so every object of this class shares one adapter rather than holding its own.
     */
    private static LiveWallpapersAdapter adapter;
    private static LiveWallpapersFragment instance;

    @BindView(R.id.content_main_recyclerview)
    RecyclerView contentMainRecyclerview;
    
    public static synchronized LiveWallpapersFragment getInstance() {
        if (instance == null) {
            instance = new LiveWallpapersFragment();
        }
        return instance;
    }

    public static TabsManager.Tab.Info createTabInfo() {
        return new TabsManager.Tab.Info(
                R.string.live_wallpaper,
                R.drawable.ic_live_wallpaper_svg,
                R.string.filter,
                R.drawable.ic_filter_svg,
                false
        );
    }

    private void loadWallpapers() {
        // The support check runs before any loader is created. On unsupported devices the error
        // text is shown, and no loading dialog is closed in that branch.
        if (AppUtils.isLiveWallpaperSupported(s())) {
            // Each wallpaper goes to the adapter captured here, even if a later setup has replaced
            // the field.
            final LiveWallpapersAdapter target = adapter;
            new LiveWallpapersLoader() {
                @Override
                public void onComplete(int wallpapersCount) {
                    // The count is read from the adapter field at completion, which may not be the
                    // captured adapter; zero items gives "nothing found".
                    if (adapter.getItemCount() == 0)
                        showError(Q(), R.id.content_main_recyclerview, R.id.error_linearlayout, R.string.nothing_found);
                    else
                        showContent(Q(), R.id.content_main_recyclerview, R.id.error_linearlayout);
                    LoadingDialog.hide(s());
                    LoadingDialogHelper.dismiss(s());
                }

                @Override
                public void onWallpaperLoaded(LiveWallpaper wallpaper) {
                    target.addItem(wallpaper);
                }
            }.load();
        } else {
            showError(Q(), R.id.content_main_recyclerview, R.id.error_linearlayout, R.string.live_wallpapers_unsupported);
        }
    }


    private void setupRecyclerView() {
        // Fixed at two columns; unlike the fonts grid, no preference is read.
        GridLayoutManager layoutManager = new GridLayoutManager(s(), 2);
        contentMainRecyclerview.setLayoutManager(layoutManager);
        contentMainRecyclerview.setHasFixedSize(true);
        adapter = new LiveWallpapersAdapter();
        adapter.setHasStableIds(true);
        contentMainRecyclerview.setAdapter(adapter);
    }

    @Override
    public void refresh() {
        // Clears the previous adapter's items before a new one replaces it. The field is null only
        // before the first setup.
        if (adapter != null)
            adapter.clear();
        setupRecyclerView();
        loadWallpapers();
    }

    @Override
    public void scrollToTop() {
        contentMainRecyclerview.getLayoutManager().smoothScrollToPosition(contentMainRecyclerview, new RecyclerView.State(), 0);
    }

    public void reload() {
        setupRecyclerView();
        loadWallpapers();
    }

    @Override
    public void h0(Bundle savedInstanceState) {
        super.h0(savedInstanceState);
        // Relies on contentMainRecyclerview having been bound in onCreateView.
        attachRecyclerView(contentMainRecyclerview);
        reload();
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the pixabay_fragment layout, which has to contain content_main_recyclerview for
        // the binding to succeed.
        View rootView = inflater.inflate(R.layout.pixabay_fragment, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }
}
