/*
 * Shows Pixabay wallpapers in a three-column staggered grid that asks for more pages as the user
 * scrolls. onActivityCreated finds the list and creates the static PixabayLoader. It then attaches
 * a PixabayAdapter over the static pixabayItemList, with a scroll listener, and only after that
 * calls initLoad. Each loaded item is appended and announced to the adapter. When loading
 * completes, either the grid or an empty-box animation is shown, depending on whether any item
 * arrived. Because the adapter, list and loader are static, notifyDataSetChanged and refresh act
 * on whatever the most recent fragment created.
 */
package com.zenveza.gmanrainy.emuithemestore.new_activity.ui.main.fragments;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.airbnb.lottie.LottieAnimationView;
import com.zenveza.gmanrainy.emuithemestore.R;
import com.zenveza.gmanrainy.emuithemestore.adapter.wallpapers.pixabay.PixabayAdapter;
import com.zenveza.gmanrainy.emuithemestore.listeners.EndlessRecyclerViewScrollListener;
import com.zenveza.gmanrainy.emuithemestore.loaders.PixabayLoader;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PixabayFragment extends BaseFragment {
    private final String TAG = "PixabayFragment";
    /**
     * Static so the static helpers can reach it; each run of initRecyclerView replaces it.
     */
    static PixabayAdapter recyclerViewAdapter;
    /**
     * Outlives fragment instances. A new fragment's adapter wraps this same list, so items from
     * earlier loads remain until refresh clears them.
     */
    static List<PixabayLoader.PixabayItem> pixabayItemList = new ArrayList<>();

    private RecyclerView contentMainRecyclerview;
    public static PixabayLoader pixabayLoader;

    public PixabayFragment() {
    }

    public static PixabayFragment newInstance() {
        return new PixabayFragment();
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pixabay_fragment, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.d(TAG, "onActivityCreated");
        initViews();
        // initLoader must run before initRecyclerView, because the scroll listener calls
        // pixabayLoader. initLoad must run last, because loadingItem notifies recyclerViewAdapter.
        initLoader();
        initRecyclerView();
        pixabayLoader.initLoad();

    }

    private void initViews() {
        contentMainRecyclerview = getView().findViewById(R.id.content_main_recyclerview);
    }


    private void initRecyclerView() {
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        contentMainRecyclerview.setLayoutManager(manager);
        contentMainRecyclerview.setHasFixedSize(true);
        recyclerViewAdapter = new PixabayAdapter(pixabayItemList);
        recyclerViewAdapter.setHasStableIds(true);
        contentMainRecyclerview.setAdapter(recyclerViewAdapter);
        // onLoadMore asks the loader for the next page, and the onScrolled override feeds the
        // shared FAB handling.
        contentMainRecyclerview.addOnScrollListener(new EndlessRecyclerViewScrollListener(manager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                pixabayLoader.loadNextPage();
            }

            @Override
            public void onScrolled(int dx, int dy) {
                onContentScrolled(dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NotNull RecyclerView recyclerView, int newState) {
            }
        });
    }

    private void initLoader() {
        pixabayLoader = new PixabayLoader("YOUR_PIXABAY_API_KEY")
                .setListener(new PixabayLoader.Listener() {
            @Override
            public void loadingStarted(String info) {
                Log.d(TAG, info);
            }

            @Override
            public void loadingItem(PixabayLoader.PixabayItem item) {
                pixabayItemList.add(item);
                // The appended row's index is size - 1: after the fifth item is added, the adapter
                // is told about position 4.
                recyclerViewAdapter.notifyItemInserted(pixabayItemList.size() - 1);
            }

            @Override
            public void loadingError() {

            }

            @Override
            public void loadingComplete(List<PixabayLoader.PixabayItem> list) {
                // The check uses the adapter's count. With zero items, the grid is hidden and a
                // looping empty-box animation is shown; otherwise the grid is shown and the
                // animation hidden. Both branches post to the view so the changes run on the UI
                // thread.
                if (recyclerViewAdapter.getItemCount() == 0) {
                    getView().post(() -> {
                        getView().findViewById(R.id.content_main_recyclerview).setVisibility(View.GONE);
                        LottieAnimationView animationView = getView().findViewById(R.id.lottie_animation_view);
                        animationView.setAnimation(R.raw.empty_box_lottie);
                        animationView.setRepeatMode(ValueAnimator.RESTART);
                        animationView.setRepeatCount(ValueAnimator.INFINITE);
                        animationView.playAnimation();
                        animationView.setVisibility(View.VISIBLE);
                    });
                } else {
                    getView().post(() -> {
                        getView().findViewById(R.id.content_main_recyclerview).setVisibility(View.VISIBLE);
                        getView().findViewById(R.id.lottie_animation_view).setVisibility(View.GONE);
                    });
                }
            }
        });
    }


    /**
     * The null check covers calls made before any fragment has built an adapter.
     */
    public static void notifyDataSetChanged() {
        if (recyclerViewAdapter != null) {
            recyclerViewAdapter.notifyDataSetChanged();
        }
    }

    public static void refresh() {
        int size = pixabayItemList.size();
        pixabayItemList.clear();
        // The size is read before clearing so the removal range covers every old row; for example,
        // 40 items gives notifyItemRangeRemoved(0, 40).
        recyclerViewAdapter.notifyItemRangeRemoved(0, size);
    }
}
