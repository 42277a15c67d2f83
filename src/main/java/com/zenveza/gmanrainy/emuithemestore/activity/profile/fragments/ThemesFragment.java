/*
 * Lists themes on the profile screen, with the themeType argument choosing purchased, uploaded or
 * followed themes. Once the view exists, the adapter is created with the layout style read from
 * preferences. loadThemes then starts a background thread that resets the adapter and runs a
 * ThemesLoader, whose callbacks fetch the JSON and add each theme. The loader ends with a list
 * refresh, an empty-box animation or an error dialog. The inUpdate flag is set before the thread
 * starts and cleared on completion, on error or on any exception during setup, and calls made
 * while it is set are ignored.
 */
package com.zenveza.gmanrainy.emuithemestore.activity.profile.fragments;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.zenveza.gmanrainy.emuithemestore.R;
import com.zenveza.gmanrainy.emuithemestore.UserData;
import com.zenveza.gmanrainy.emuithemestore.adapter.themes.ThemesAdapter;
import com.zenveza.gmanrainy.emuithemestore.dialogs.CustomAlertDialog;
import com.zenveza.gmanrainy.emuithemestore.enums.ThemeEnum;
import com.zenveza.gmanrainy.emuithemestore.loaders.themesloader.ThemesLoader;
import com.zenveza.gmanrainy.emuithemestore.utils.NetworkHelper;
import com.zenveza.gmanrainy.emuithemestore.utils.RecyclerViewHelper;
import com.zenveza.gmanrainy.emuithemestore.utils.Utils;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public class ThemesFragment extends Fragment {
    private final String TAG = "ThemesFragment";
    RecyclerView contentMainRecyclerview;
    ThemesAdapter recyclerViewAdapter;
    /**
     * Holds 2 until preferences are read, then is re-read from the "ui_style" preference on each
     * reset.
     */
    private int uiStyle = 2;

    /**
     * True while a load is running; loadThemes ignores calls made while it is set.
     */
    boolean inUpdate = false;

    /**
     * @return A new instance of fragment ThemesFragment.
     */
    public static ThemesFragment newInstance(int themeType) {
        Bundle args = new Bundle();
        // themeType picks which request getThemesJsonObject sends; any value other than PURCHASED
        // or UPLOADED loads followed themes.
        args.putInt("themeType", themeType);
        ThemesFragment fragment = new ThemesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.themes_profile_fragment, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.d(TAG, "onActivityCreated");
        initViews();
        resetRecyclerViewAdapter();
        // The first load clears the adapter, which on this first call is still empty.
        loadThemes(true);
    }

    private void initViews() {
        contentMainRecyclerview = (RecyclerView) getView().findViewById(R.id.content_main_recyclerview);
        contentMainRecyclerview.setHasFixedSize(true);
        contentMainRecyclerview.setItemViewCacheSize(20);
    }

    private void resetRecyclerViewAdapter() {
        if (recyclerViewAdapter != null)
            recyclerViewAdapter.clearItems();
        // Integer.parseInt throws NumberFormatException if the stored preference is not a whole
        // number; the default "2" gives 2.
        uiStyle = Integer.parseInt(Utils.prefRead(getContext(), "ui_style", "2"));
        // When reached from loadThemes this runs on a worker thread, so clearItems above runs
        // there while the layout manager and adapter are set on the UI thread.
        getActivity().runOnUiThread(() -> {
            if (recyclerViewAdapter == null) {
                initRecyclerView();
                recyclerViewAdapter = new ThemesAdapter(uiStyle);
                recyclerViewAdapter.setHasStableIds(true);
            } else {
                initRecyclerView();
                // An existing adapter is kept after clearItems above and only takes the new style.
                recyclerViewAdapter.setUiStyle(uiStyle);
            }
            contentMainRecyclerview.setAdapter(recyclerViewAdapter);
        });
    }

    private void initRecyclerView() {
        // Read again so each new layout manager matches the current preference.
        uiStyle = Integer.parseInt(Utils.prefRead(getContext(), "ui_style", "2"));
        RecyclerViewHelper.setLayoutManager(contentMainRecyclerview, uiStyle);
    }

    private void loadThemes(boolean clearItems) {
        // Defaults to page 0.
        loadThemes(clearItems, 0);
    }

    private void loadThemes(final boolean CLEAR_RECYCLER_VIEW, final int PAGE_NUM) {
        Log.d(TAG, "loadThemes, inUpdate = " + inUpdate);
        if (!inUpdate) {
            inUpdate = true;
            // Kept so the anonymous ThemesLoader's methods can reach the fragment, since this
            // inside them means the loader.
            ThemesFragment fragment = this;
            Log.d("loadThemes", "Show splash dialog");
            new Thread(() -> {
                try {
                    if (CLEAR_RECYCLER_VIEW) {
                        Log.d("loadThemes", "Clear recycler view");
                        // Resetting before the loader starts empties the old items, so a reload
                        // does not append to them.
                        resetRecyclerViewAdapter();
                    }
                    new ThemesLoader(getContext()) {
                        @Override
                        public JSONObject getThemesJsonObject() throws JSONException {
                            JSONObject themesData = null;
                            String themesString = null;
                            // Each type sends a different action; FOLLOWED shares the default
                            // branch, so an unknown type also uses the user_info action with the
                            // profile email.
                            switch (fragment.getArguments().getInt("themeType")) {
                                case THEME_TYPE.PURCHASED:
                                    themesString = NetworkHelper.sendRequestWithoutRsa("https://content.example/contentProvider.php"
                                            , "get_purchased_themes"
                                            , NetworkHelper.getPurchasedThemesMapParams(UserData.Profile.getPurchasedThemesList())
                                    );
                                    themesData = new JSONObject(themesString);
                                    break;
                                case THEME_TYPE.UPLOADED:
                                    themesString = NetworkHelper.sendRequestWithoutRsa("https://content.example/contentProvider.php"
                                            , "get_uploaded_themes"
                                            , NetworkHelper.getUploadedThemesMapParams(UserData.Profile.getId()));

                                    themesData = new JSONObject(themesString);
                                    break;
                                case THEME_TYPE.FOLLOWED:
                                default:
                                    themesString = NetworkHelper.sendRequestInRsa("https://content.example/contentProvider.php"
                                            , "user_info"
                                            , NetworkHelper.getUserFollowedThemesMapParams(UserData.Profile.getEmail())
                                    );
                                    themesData = new JSONObject(themesString);
                            }
                            return themesData;
                        }

                        @Override
                        public void itemLoaded(ThemeEnum theme) {
                            // Each theme the loader delivers is appended to the adapter.
                            recyclerViewAdapter.addItem(theme);
                        }

                        @Override
                        public void loadingComplete() {
                            // A count of exactly 1, not 0, selects the empty-box animation; any
                            // other count refreshes the list on the UI thread.
                            if (recyclerViewAdapter.getItemCount() == 1) {
                                View root = fragment.getView();
                                if (root != null) root.post(() -> {
                                    root.findViewById(R.id.content_main_recyclerview).setVisibility(View.GONE);
                                    LottieAnimationView view = root.findViewById(R.id.lottie_animation_view);
                                    view.setAnimation(R.raw.empty_box_lottie);
                                    view.setRepeatMode(ValueAnimator.RESTART);
                                    view.setRepeatCount(-1);
                                    view.playAnimation();
                                    view.setVisibility(View.VISIBLE);
                                });
                            } else
                                contentMainRecyclerview.post(() -> recyclerViewAdapter.notifyDataSetChanged());
                            // Cleared once the result is posted, so the next loadThemes call can
                            // run.
                            inUpdate = false;
                        }

                        @Override
                        public void loadingError(Exception error) {
                            Log.d("loadThemes", "Loading error");
                            error.printStackTrace();
                            Activity activity = fragment.getActivity();
                            if (activity != null) activity.runOnUiThread(() -> {
                                // The block may run after the fragment detaches, and getString and
                                // getContext need it attached, so it returns early.
                                if (!fragment.isAdded()) return;
                                // Closes the shared splash dialog held in UserData before the
                                // error alert appears.
                                UserData.StaticViews.getThemesSplashDialog().closeWithoutListener();
                                new CustomAlertDialog(fragment.getContext(), fragment.getString(R.string.error)
                                        , fragment.getString(R.string.failed_load_themes))
                                        .addLottieAnimation(R.raw.emoji_shock_lottie)
                                        .addButton(fragment.getString(R.string.ok), null)
                                        .show();
                            });

                            // Cleared outside the UI block, so a retry is allowed even when no
                            // activity was available.
                            inUpdate = false;
                        }
                    }.setQuery(UserData.ThemesQuery.getQuery())
                            .setTags(UserData.ThemesQuery.getTags())
                            .setThemesType(getArguments().getInt("themeType"))
                            .start();
                } catch (Exception er) {
                    Log.e("loadThemes", String.valueOf(er.getMessage()), er);
                    // Any exception while resetting or configuring the loader also clears the
                    // flag; otherwise no later load could start.
                    inUpdate = false;
                }
            }).start();
        }
    }

    /**
     * Integer codes stored under the themeType argument and matched in getThemesJsonObject.
     */
    public static class THEME_TYPE {
        public static final int FOLLOWED = 0;
        public static final int PURCHASED = 1;
        public static final int UPLOADED = 2;
    }
}
