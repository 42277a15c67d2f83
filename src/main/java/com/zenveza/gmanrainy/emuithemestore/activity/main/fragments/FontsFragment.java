/*
 * Lists fonts in a grid whose column count comes from preferences, filled one font at a time by a
 * FontsApi client. Setup creates an empty adapter, and loadFonts remembers that adapter. The
 * client's callbacks add fonts, switch between the list and an error layout, and close the loading
 * dialogs. Both reload (run from h0) and refresh repeat setup and then load; refresh also clears
 * the old adapter first.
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

import com.zenveza.gmanrainy.emuithemestore.AppConfig;
import com.zenveza.gmanrainy.emuithemestore.activity.tabs.TabsManager;
import com.zenveza.gmanrainy.emuithemestore.adapter.fonts.FontsAdapter;
import com.zenveza.gmanrainy.emuithemestore.api.FontsApi;
import com.zenveza.gmanrainy.emuithemestore.dialogs.loadingdialog.LoadingDialog;
import com.zenveza.gmanrainy.emuithemestore.dialogs.loadingdialog.LoadingDialogHelper;
import com.zenveza.gmanrainy.emuithemestore.model.Font;
import com.zenveza.gmanrainy.emuithemestore.prefs.Prefs;
import com.zenveza.gmanrainy.themestore.R;

import org.jetbrains.annotations.NotNull;

public class FontsFragment extends BaseFragment {
    @BindView(R.id.content_main_recyclerview)
    RecyclerView contentMainRecyclerview;

    private FontsAdapter adapter;

    private static FontsFragment instance;

    /**
     * One shared instance, created on the first call; the method is synchronized so concurrent
     * callers get the same object.
     */
    public static synchronized FontsFragment getInstance() {
        if (instance == null)
            instance = new FontsFragment();
        return instance;
    }

    public static TabsManager.Tab.Info createTabInfo() {
        return new TabsManager.Tab.Info(
                R.string.fonts,
                R.drawable.ic_font_new_svg,
                R.string.filter,
                R.drawable.ic_filter_svg,
                false
        );
    }

    private void setupRecyclerView() {
        // Column count is the stored "fonts_column_count" value, or 2 when none is stored.
        GridLayoutManager layoutManager = new GridLayoutManager(s(), Prefs.getInt("fonts_column_count", 2));
        contentMainRecyclerview.setLayoutManager(layoutManager);
        contentMainRecyclerview.setHasFixedSize(true);
        // Each setup creates a fresh, empty adapter. A load only adds items while the adapter it
        // started with is still the current one.
        adapter = new FontsAdapter();
        adapter.setHasStableIds(true);
        contentMainRecyclerview.setAdapter(adapter);
    }

    private void loadFonts() {
        // Snapshot of the adapter that is current when the load starts; onFontLoaded compares
        // against it.
        final FontsAdapter target = adapter;
        FontsApi client = new FontsApi() {
            @Override
            public void onFontLoaded(Font font) {
                // If refresh swaps adapter A for B while A's load is still running, A's fonts fail
                // this check and are dropped, while B's own load fills B.
                if (target == adapter)
                    adapter.addItem(font);
            }

            @Override
            public void onError() {
                super.onError();
                // On failure, the error layout replaces the list with the generic error text, and
                // both loading dialogs are closed, as in onComplete.
                showError(Q(), R.id.content_main_recyclerview, R.id.error_linearlayout, R.string.error);
                LoadingDialog.hide(s());
                LoadingDialogHelper.dismiss(s());
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // An empty adapter after completion means no fonts arrived, so "nothing found" is
                // shown instead of an empty grid.
                if (adapter.getItemCount() == 0)
                    showError(Q(), R.id.content_main_recyclerview, R.id.error_linearlayout, R.string.nothing_found);
                else
                    showContent(Q(), R.id.content_main_recyclerview, R.id.error_linearlayout);

                LoadingDialog.hide(s());
                LoadingDialogHelper.dismiss(s());
            }

            @Override
            public void onStart() {
                super.onStart();
            }
        };

        // The client receives the shared app config before its load starts.
        client.setConfig(AppConfig.getInstance());
        client.load();
    }

    @Override
    public void refresh() {
        // Empties the outgoing adapter before setupRecyclerView replaces it. The field is null
        // only before the first setup.
        if (adapter != null)
            adapter.clear();
        setupRecyclerView();
        loadFonts();
    }

    @Override
    public void scrollToTop() {
        contentMainRecyclerview.getLayoutManager().smoothScrollToPosition(contentMainRecyclerview, new RecyclerView.State(), 0);
    }

    /**
     * Same steps as refresh but without clearing; h0 uses it for the first load.
     */
    public void reload() {
        setupRecyclerView();
        loadFonts();
    }

    @Override
    public void h0(Bundle savedInstanceState) {
        super.h0(savedInstanceState);
        // Relies on contentMainRecyclerview having already been bound in onCreateView.
        attachRecyclerView(contentMainRecyclerview);
        reload();
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fonts_fragment, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }
}
