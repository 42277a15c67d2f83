/*
 * Shows a vertical list of feed items fetched by a FeedLoader. When the view is created, and again
 * on refresh, loadFeed sets up the RecyclerView's layout manager and starts a loader. The loader's
 * callback builds an adapter sized to the delivered list, fills it and hides the loading dialog.
 * The adapter field is replaced on each completed load, and getInstance hands out one shared
 * fragment object.
 */
package com.zenveza.gmanrainy.emuithemestore.activity.main.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenveza.gmanrainy.emuithemestore.Logger;
import com.zenveza.gmanrainy.emuithemestore.activity.tabs.TabsManager;
import com.zenveza.gmanrainy.emuithemestore.dialogs.loadingdialog.LoadingDialog;
import com.zenveza.gmanrainy.emuithemestore.feed.FeedItem;
import com.zenveza.gmanrainy.emuithemestore.feed.FeedItemTypes;
import com.zenveza.gmanrainy.emuithemestore.feed.FeedLoader;
import com.zenveza.gmanrainy.emuithemestore.utils.AppUtils;
import com.zenveza.gmanrainy.themestore.R;

import library.recycler.adapter.base.FeedAdapter;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class FeedFragment extends BaseFragment {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    private FeedAdapter adapter;

    /**
     * Shared object returned by getInstance; it is created on the first request and kept for later
     * calls.
     */
    private static FeedFragment instance;
    private static final String tag = FeedFragment.class.getSimpleName();

    public static FeedFragment getInstance() {
        if (instance == null) {
            instance = new FeedFragment();
        }
        return instance;
    }

    /**
     * Tab label and icon for the feed. The two zeros sit where the other tabs pass a filter label
     * and icon.
     */
    public static TabsManager.Tab.Info createTabInfo() {
        return new TabsManager.Tab.Info(
                R.string.feed,
                R.drawable.ic_feed_svg,
                0,
                0,
                true
        );
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(s());
        layoutManager.H2(LinearLayoutManager.VERTICAL);
        layoutManager.K2(false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        // Keeps up to 20 off-screen item views ready for reuse without rebinding them.
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
    }

    /**
     * Builds an adapter whose item count is fixed at the value passed in, so it must receive the
     * size of the list that setItems gets next. For a load of 12 items, getItemCount returns 12
     * even before setItems runs.
     */
    private void setupAdapter(final int itemsCount) {
        Logger.debug(tag, "itemsCount: " + itemsCount);
        adapter = new FeedAdapter() {
            @Override
            public int getItemCount() {
                return itemsCount;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }
        };
        adapter.setHasStableIds(true);
        // Gives the adapter the type table from FeedItemTypes, which it uses for the different
        // feed items.
        adapter.setItemTypes(new FeedItemTypes().getTypes());
        recyclerView.setAdapter(adapter);
    }

    private void loadFeed() {
        // The layout manager is set up again on every load, before the loader starts.
        setupRecyclerView();
        FeedLoader dataLoader = new FeedLoader();
        dataLoader.setCallback(new FeedLoader.Callback() {
            @Override
            public void onLoaded(@NotNull List<? extends FeedItem<?>> items) {
                // Creating, filling and attaching the adapter all happen inside the block given to
                // AppUtils.runOnUiThread, after the loader reports its items.
                AppUtils.runOnUiThread(j(), () -> {
                    // The size comes first, so the new adapter's count matches the items set on
                    // the next line.
                    setupAdapter(items.size());
                    adapter.setItems(items);
                    adapter.notifyDataSetChanged();
                    LoadingDialog.hide(s());
                });
            }
        });
        dataLoader.load();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before loadFeed, which uses recyclerView right away.
        ButterKnife.bind(this, view);
        loadFeed();
    }

    @Override
    public void refresh() {
        // The adapter exists only after a first load has delivered items. Any current adapter is
        // notified, then loadFeed builds a new one.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        loadFeed();
    }

    @Override
    public void scrollToTop() {
        // Scrolls smoothly back to position 0, passing a fresh RecyclerView.State.
        recyclerView.getLayoutManager().smoothScrollToPosition(recyclerView, new RecyclerView.State(), 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without a parent and without binding views; binding happens later, in
        // onViewCreated.
        View rootView = LayoutInflater.from(s()).inflate(R.layout.feed_fragment, null, false);
        return rootView;
    }
}
