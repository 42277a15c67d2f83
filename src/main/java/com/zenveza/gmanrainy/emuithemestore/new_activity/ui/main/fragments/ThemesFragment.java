/*
 * Shows free or paid themes, chosen by the themeType argument, in a list whose layout follows the
 * ui_style preference. onActivityCreated sets up scrolling, builds or resets the adapter on the UI
 * thread, and calls loadThemes. loadThemes shows the shared splash dialog and runs a ThemesLoader
 * from a new thread. The loader's callbacks post each theme into the adapter, then choose between
 * the list and an empty-box animation, redraw the list, and close the splash dialog. inUpdate
 * blocks a second load while one is running; completion, the error callback and the catch block
 * each clear it.
 */
package com.zenveza.gmanrainy.emuithemestore.new_activity.ui.main.fragments;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.zenveza.gmanrainy.emuithemestore.Config;
import com.zenveza.gmanrainy.emuithemestore.R;
import com.zenveza.gmanrainy.emuithemestore.UserData;
import com.zenveza.gmanrainy.emuithemestore.adapter.themes.ThemesAdapter;
import com.zenveza.gmanrainy.emuithemestore.dialogs.CustomAlertDialog;
import com.zenveza.gmanrainy.emuithemestore.enums.ThemeEnum;
import com.zenveza.gmanrainy.emuithemestore.loaders.themesloader.ThemesLoader;
import com.zenveza.gmanrainy.emuithemestore.utils.RecyclerViewHelper;
import com.zenveza.gmanrainy.emuithemestore.utils.Utils;

import org.jetbrains.annotations.NotNull;

public class ThemesFragment extends BaseFragment {
    private final String TAG = "ThemesFragment";
    /**
     * These view fields are filled by ButterKnife.bind in onCreateView through
     * ThemesFragment_ViewBinding, and cleared by its unbind.
     */
    @BindView(R.id.lottie_animation_view)
    LottieAnimationView lottieAnimationView;
    @BindView(R.id.content_main_recyclerview)
    RecyclerView contentMainRecyclerview;
    @BindView(R.id.splash_view)
    FrameLayout splashViewFrameLayout;


    /**
     * Parsed from the ui_style preference, default "2", each time the adapter is reset or the
     * layout manager is set.
     */
    private int uiStyle = 2;
    ThemesAdapter recyclerViewAdapter;
    /**
     * Set at the start of a load and cleared by loadingComplete, loadingError or the catch block;
     * while it is true, loadThemes ignores calls.
     */
    boolean inUpdate = false;
    private int themesType = 0;


    public ThemesFragment() {
    }

    /**
     * The type is stored in the arguments Bundle, which the fragment keeps across re-creation.
     * SectionsPagerAdapter passes 1 for free themes and 2 for paid ones.
     */
    public static ThemesFragment newInstance(int themeType) {
        Bundle args = new Bundle();
        args.putInt("themeType", themeType);
        ThemesFragment fragment = new ThemesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.themes_fragment, container, false);
        ButterKnife.bind(this, view);
        return view;

    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.d(TAG, "onActivityCreated");
        initViews();
        // Must be set before resetRecyclerViewAdapter, which passes it to the adapter.
        // onActivityCreated runs on the UI thread, so the runOnUiThread block there runs
        // immediately.
        themesType = getArguments().getInt("themeType");
        resetRecyclerViewAdapter();
        // need2Clear is true, so the worker resets the freshly built adapter again before filling
        // it.
        loadThemes(true);
    }

    private void initViews() {
        contentMainRecyclerview.setHasFixedSize(true);
        contentMainRecyclerview.setItemViewCacheSize(20);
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

    private void loadThemes(boolean need2Clear) {
        loadThemes(need2Clear, 0);
    }

    private void loadThemes(boolean need2Clear, int paid) {
        Log.d(TAG, "loadThemes, inUpdate = " + inUpdate);
        // A call made during a running load returns at once and is not queued.
        if (!inUpdate) {
            inUpdate = true;
            Log.d("loadThemes", "Show splash dialog");
            UserData.StaticViews.getThemesSplashDialog().show();
            // The fragment is captured because inside the loader's anonymous subclass, this refers
            // to the loader.
            ThemesFragment fragment = this;
            new Thread(() -> {
                try {
                    if (need2Clear) {
                        Log.d("loadThemes", "Clear recycler view");
                        // Clearing, the layout manager and the adapter are all posted to the UI
                        // thread.
                        fragment.resetRecyclerViewAdapter();
                    }
                    // Built and started on the worker thread with the current query, tags and
                    // themesType from UserData. Each callback reaches views or the adapter only
                    // through post or runOnUiThread.
                    new ThemesLoader(fragment.getContext()) {
                        @Override
                        public void onStartLoading() {

                        }

                        @Override
                        public void itemLoaded(ThemeEnum theme) {
                            // Posting keeps every addItem on the UI thread and in arrival order.
                            contentMainRecyclerview.post(() -> recyclerViewAdapter.addItem(theme));
                        }

                        @Override
                        public void loadingComplete() {
                            contentMainRecyclerview.post(() -> {
                                // When the adapter holds exactly two items, the list is hidden and
                                // a looping empty-box animation is shown; any other count shows
                                // the list and hides the animation.
                                if (recyclerViewAdapter.getItemCount() == 2) {
                                    contentMainRecyclerview.post(() -> {
                                        contentMainRecyclerview.setVisibility(View.GONE);
                                        lottieAnimationView.setAnimation(R.raw.empty_box_lottie);
                                        lottieAnimationView.setRepeatMode(ValueAnimator.RESTART);
                                        lottieAnimationView.setRepeatCount(ValueAnimator.INFINITE);
                                        lottieAnimationView.playAnimation();
                                        lottieAnimationView.setVisibility(View.VISIBLE);
                                    });
                                } else {
                                    fragment.getView().post(() -> {
                                        contentMainRecyclerview.setVisibility(View.VISIBLE);
                                        lottieAnimationView.setVisibility(View.GONE);
                                    });
                                }
                            });
                            // itemLoaded posts each addItem to the UI thread, and the list is
                            // redrawn once here, after them.
                            contentMainRecyclerview.post(() -> {
                                recyclerViewAdapter.notifyDataSetChanged();
                            });
                            // The splash dialog is closed with an argument chosen by DISABLE_PAID.
                            // inUpdate is cleared straight after, so a new load may start before
                            // the posted UI work has run.
                            UserData.StaticViews.getThemesSplashDialog().close(Config.DISABLE_PAID ? 1 : 2);
                            inUpdate = false;
                        }

                        @Override
                        public void loadingError(Exception e) {
                            Log.d("loadThemes", "Loading error");
                            e.printStackTrace();
                            // On failure the splash dialog is closed without its listener, and an
                            // alert with a single OK button reports the failed load.
                            fragment.getActivity().runOnUiThread(() -> {
                                UserData.StaticViews.getThemesSplashDialog().closeWithoutListener();
                                new CustomAlertDialog(fragment.getContext(), fragment.getString(R.string.error), fragment.getString(R.string.failed_load_themes))
                                        .addLottieAnimation(R.raw.emoji_shock_lottie)
                                        .addButton(fragment.getString(R.string.ok), null)
                                        .show();
                            });
                            inUpdate = false;
                        }
                    }.setQuery(UserData.ThemesQuery.getQuery())
                            .setTags(UserData.ThemesQuery.getTags())
                            .setThemesType(themesType)
                            .start();
                } catch (Exception e) {
                    // Any exception thrown while setting up or starting the loader ends here: it
                    // is logged, the splash dialog is closed through the main looper, and inUpdate
                    // is reset so later loads can run. String.valueOf turns a null message into
                    // the text null.
                    Log.e("loadThemes", String.valueOf(e.getMessage()));
                    new Handler(Looper.getMainLooper()).post(() -> UserData.StaticViews.getThemesSplashDialog().closeWithoutListener());
                    inUpdate = false;
                }
            }).start();
        }
    }


    /**
     * The first call creates the ThemesAdapter, with top themes shown and the ad block only for
     * free themes. Later calls clear its items and apply the current ui_style and type. Both paths
     * set the layout manager again and reattach the adapter. From the worker thread, runOnUiThread
     * queues this work rather than running it at once.
     */
    private void resetRecyclerViewAdapter() {
        uiStyle = Integer.parseInt(Utils.prefRead(getContext(), "ui_style", "2"));
        ThemesFragment fragment = this;
        getActivity().runOnUiThread(() -> {
            if (recyclerViewAdapter == null) {
                fragment.initRecyclerView();
                recyclerViewAdapter = new ThemesAdapter(uiStyle);
                recyclerViewAdapter.setThemesType(themesType);
                recyclerViewAdapter.showTopThemes(true);
                recyclerViewAdapter.showAdBlock(!isPaid());
                // Set before setAdapter, since RecyclerView rejects a stable-id change once the
                // adapter has observers.
                recyclerViewAdapter.setHasStableIds(true);
            } else {
                recyclerViewAdapter.clearItems();
                fragment.initRecyclerView();
                recyclerViewAdapter.setUiStyle(uiStyle);
                recyclerViewAdapter.setThemesType(themesType);
            }
            contentMainRecyclerview.setAdapter(recyclerViewAdapter);
        });
    }

    private void initRecyclerView() {
        // Reads ui_style again so that the layout manager matches the preference even when this is
        // called on its own.
        uiStyle = Integer.parseInt(Utils.prefRead(getContext(), "ui_style", "2"));
        RecyclerViewHelper.setLayoutManager(contentMainRecyclerview, uiStyle);
    }

    private boolean isPaid() {
        // Read from the arguments rather than themesType, so the answer is right even before
        // onActivityCreated copies the value.
        return getArguments().getInt("themeType") == 2;
    }
}
