/*
 * Shows wallpapers from a PixabayClient in a three-column staggered grid that requests more pages
 * as the user scrolls to the end. reload builds a client whose listener adds each wallpaper to
 * whichever adapter is current, then builds the grid and adapter, then starts the first load.
 * refresh keeps that client, replaces the adapter and asks the client to reload. The listener
 * switches between the list and the error layout, and it closes the loading dialogs on completion
 * or error.
 */
package com.zenveza.gmanrainy.emuithemestore.activity.main.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenveza.gmanrainy.emuithemestore.Logger;
import com.zenveza.gmanrainy.emuithemestore.activity.tabs.TabsManager;
import com.zenveza.gmanrainy.emuithemestore.adapter.wallpapers.pixabay.PixabayAdapter;
import com.zenveza.gmanrainy.emuithemestore.api.PixabayClient;
import com.zenveza.gmanrainy.emuithemestore.dialogs.loadingdialog.LoadingDialog;
import com.zenveza.gmanrainy.emuithemestore.dialogs.loadingdialog.LoadingDialogHelper;
import com.zenveza.gmanrainy.emuithemestore.model.PixabayWallpaper;
import com.zenveza.gmanrainy.themestore.R;

import org.jetbrains.annotations.NotNull;

public class PixabayFragment extends BaseFragment{

    @BindView(R.id.content_main_recyclerview)
    RecyclerView contentMainRecyclerview;

    private final String tag = PixabayFragment.class.getSimpleName();

    private PixabayAdapter adapter = null;
    private static PixabayFragment instance;

    /**
     * Set only by setupClient and kept across refresh; the scroll callback and getClient both read
     * it.
     */
    private PixabayClient client;

    public static synchronized PixabayFragment getInstance() {
        if (instance == null)
            instance = new PixabayFragment();
        return instance;
    }

    public static TabsManager.Tab.Info createTabInfo() {
        return new TabsManager.Tab.Info(
                R.string.wallpapers,
                R.drawable.ic_wallpapers_svg,
                R.string.filter,
                R.drawable.ic_filter_svg,
                false
        );
    }

    private void setupClient() {
        Logger.debug(tag, "hash: " + hashCode());
        // This local shadows the field until the end of setupClient, where it is stored.
        PixabayClient client = new PixabayClient("YOUR_PIXABAY_API_KEY");
        client.setListener(new PixabayClient.PixabayListener() {
            @Override
            public void onComplete(int wallpapersCount) {
                // Zero items after a completed load shows "nothing found" in place of the grid.
                if (adapter.getItemCount() == 0)
                    showError(Q(), R.id.content_main_recyclerview, R.id.error_linearlayout, R.string.nothing_found);
                else
                    showContent(Q(), R.id.content_main_recyclerview, R.id.error_linearlayout);
                LoadingDialog.hide(s());
                LoadingDialogHelper.dismiss(s());
            }

            @Override
            public void onError() {
                showError(Q(), R.id.content_main_recyclerview, R.id.error_linearlayout, R.string.error);
                LoadingDialog.hide(s());
                LoadingDialogHelper.dismiss(s());
            }

            @Override
            public void onWallpaperLoaded(PixabayWallpaper wallpaper) {
                // Uses the adapter field at call time, so after refresh new results go to the
                // replacement adapter.
                adapter.addItem(wallpaper);
            }
        });
        this.client = client;
    }

    private void setupRecyclerView() {
        // Three vertical columns, whose items may differ in height.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        contentMainRecyclerview.setLayoutManager(layoutManager);
        contentMainRecyclerview.setHasFixedSize(true);
        adapter = new PixabayAdapter();
        adapter.setHasStableIds(true);
        contentMainRecyclerview.setAdapter(adapter);
        // Loads the next page when the list is scrolled to its end
        addLoadMoreListener(contentMainRecyclerview, layoutManager, () -> {
            // Paging is skipped while no client has been set.
            if (client != null)
                client.loadMore();
            return null;
        });
    }


    @Override
    public void refresh() {
        // Relies on reload having run first, because adapter and client are used here without null
        // checks.
        adapter.clear();
        setupRecyclerView();
        // Restarts the existing client rather than building a new one, as reload does.
        client.reload();
    }

    @Override
    public void scrollToTop() {
        contentMainRecyclerview.getLayoutManager().smoothScrollToPosition(contentMainRecyclerview, new RecyclerView.State(), 0);
    }

    public PixabayClient getClient() {
        return client;
    }

    public void reload() {
        // The client is built first, so it already exists when the scroll listener added in
        // setupRecyclerView calls loadMore.
        setupClient();
        setupRecyclerView();
        client.load();
    }

    @Override
    public void h0(Bundle savedInstanceState) {
        super.h0(savedInstanceState);
        // Relies on onCreateView having bound contentMainRecyclerview.
        attachRecyclerView(contentMainRecyclerview);
        reload();
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.pixabay_fragment, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }
}
