/*
 * Shows fonts in a two-column grid. After the activity is created, it finds the list and wires its
 * scrolling to the shared FAB handling. It then attaches a FontsAdapter over fontEnumList and
 * starts a FontsLoader. Each loaded font is appended to that same list, and the adapter is told
 * about the new row on the UI thread. The adapter has to exist before loading starts, because
 * fontLoaded notifies it.
 */
package com.zenveza.gmanrainy.emuithemestore.new_activity.ui.main.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveza.gmanrainy.emuithemestore.R;
import com.zenveza.gmanrainy.emuithemestore.adapter.fonts.FontsAdapter;
import com.zenveza.gmanrainy.emuithemestore.enums.FontEnum;
import com.zenveza.gmanrainy.emuithemestore.loaders.FontsLoader;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class FontsFragment extends BaseFragment {
    private final String TAG = "FontsFragment";
    private RecyclerView contentMainRecyclerview;
    private FontsAdapter recyclerViewAdapter;
    /**
     * The fragment and FontsAdapter share this list: the loader callback appends to it and the
     * adapter reads from it.
     */
    private List<FontEnum> fontEnumList = new ArrayList<>();

    public FontsFragment() {
    }

    public static FontsFragment newInstance() {
        return new FontsFragment();
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fonts_fragment, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.d(TAG, "onActivityCreated");
        initViews();
        initRecyclerView();
        loadFonts();
    }

    private void initViews() {
        contentMainRecyclerview = getView().findViewById(R.id.content_main_recyclerview);
        contentMainRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                onContentScrolled(dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

            }
        });
    }


    private void initRecyclerView() {
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        contentMainRecyclerview.setLayoutManager(manager);
        contentMainRecyclerview.setHasFixedSize(true);
        recyclerViewAdapter = new FontsAdapter(fontEnumList);
        // Stable ids must be set before setAdapter, because RecyclerView rejects the change once
        // the adapter has observers.
        recyclerViewAdapter.setHasStableIds(true);
        contentMainRecyclerview.setAdapter(recyclerViewAdapter);
    }


    private void loadFonts() {
        new FontsLoader() {
            @Override
            public void fontLoaded(final FontEnum fontEnum) {
                // The list is changed in the callback's own thread, while the adapter is notified
                // on the UI thread. The position is taken right after the add: for the third font,
                // size is 3 and position is 2.
                fontEnumList.add(fontEnum);
                final int position = fontEnumList.size() - 1;
                android.app.Activity activity = getActivity();
                // Once the fragment is detached there is no activity to post to, so the
                // notification is skipped even though the font was already added to the list.
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        recyclerViewAdapter.notifyItemInserted(position);
                    }
                });
            }
        }.startLoading();
    }
}
