/*
 * Shows Pixabay wallpapers in a two-column staggered grid, loading further pages as the user nears
 * the end of the list. A splash dialog covers each load started from onCreate or a refresh and is
 * closed by the loader listener on completion or error. Items arrive one at a time through
 * loadingItem and are appended to pixabayItemList; a refresh empties that list and the adapter
 * before the next load. The refresh button shrinks or extends as the user scrolls, a tap reloads,
 * a long press opens a search dialog whose choices are set on the loader, and onNewIntent opens a
 * finished wallpaper download in an image viewer.
 */
package com.zenveza.gmanrainy.emuithemestore.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.zenveza.gmanrainy.emuithemestore.R;
import com.zenveza.gmanrainy.emuithemestore.adapter.wallpapers.pixabay.PixabayAdapter;
import com.zenveza.gmanrainy.emuithemestore.dialogs.SearchPixabayDialog;
import com.zenveza.gmanrainy.emuithemestore.dialogs.SplashDialog;
import com.zenveza.gmanrainy.emuithemestore.listeners.EndlessRecyclerViewScrollListener;
import com.zenveza.gmanrainy.emuithemestore.loaders.PixabayLoader;
import com.zenveza.gmanrainy.emuithemestore.utils.AdMobHelper;
import com.zenveza.gmanrainy.emuithemestore.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import ru.dimorinny.showcasecard.step.ShowCaseStep;
import ru.dimorinny.showcasecard.step.ShowCaseStepDisplayer;

public class PixabayActivity extends BaseAppCompatActivity implements View.OnClickListener, View.OnLongClickListener {
    private final String TAG = "PixabayActivity";

    private PixabayLoader pixabayLoader;
    private PixabayAdapter pixabayAdapter;
    private RecyclerView recyclerView;
    private ExtendedFloatingActionButton extendedFloatingActionButton;
    private Animation refreshButtonShowAnimation;
    private Animation refreshButtonHideAnimation;

    /**
     * Sums dy only in the direction that would flip the button's state; reset to 0 on each shrink
     * or extend.
     */
    private int scrollDist = 0;
    private int currentSize = 0;
    /**
     * Tracks whether the button was last extended or shrunk, so extend and shrink are each called
     * once per change.
     */
    private boolean fabIsExtended = true;
    private List<PixabayLoader.PixabayItem> pixabayItemList = new ArrayList<>();

    private SplashDialog splashDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pixabay);
        Log.d(TAG, "onCreate");
        // Shown before the loader starts and closed in loadingComplete or loadingError.
        splashDialog = new SplashDialog(getContext());
        splashDialog.setLoadingMessage(getString(R.string.loading_list_of_wallpapers));
        splashDialog.show();
        initViews();
        initListeners();
        // Loader and adapter reference each other through callbacks, so both are created before
        // initLoad triggers the first loadingItem.
        initLoader();
        initRecyclerView();
        pixabayLoader.initLoad();
        AdMobHelper.show();
        showShowCase();
    }

    private void initViews() {
        extendedFloatingActionButton = findViewById(R.id.refresh_efab);
        recyclerView = findViewById(R.id.wallpapers_recyclerview);
    }

    private void initListeners() {
        extendedFloatingActionButton.setOnClickListener(this);
        extendedFloatingActionButton.setOnLongClickListener(this);
    }

    private void initLoader() {
        // setListener's result is what gets stored, so the chained call must return the loader.
        pixabayLoader = new PixabayLoader("YOUR_PIXABAY_API_KEY")
                .setListener(new PixabayLoader.Listener() {
                    @Override
                    public void loadingStarted(String url) {
                        Log.d(TAG, url);
                    }

                    @Override
                    public void loadingItem(PixabayLoader.PixabayItem item) {
                        // The item is appended before the notify, so size - 1 is its position: the
                        // twentieth item is inserted at 19.
                        pixabayItemList.add(item);
                        pixabayAdapter.notifyItemInserted(pixabayItemList.size() - 1);
                    }

                    @Override
                    public void loadingComplete(List<PixabayLoader.PixabayItem> itemList) {
                        // The splash shown in onCreate or refresh is closed here or in loadingError.
                        splashDialog.close();
                    }

                    @Override
                    public void loadingError() {
                        Log.d(TAG, "loadingError");
                        splashDialog.close();
                    }
                });
    }

    private void initRecyclerView() {
        // Two vertical columns whose items may differ in height.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        recyclerView.setHasFixedSize(true);
        pixabayAdapter = new PixabayAdapter(pixabayItemList);
        recyclerView.setAdapter(pixabayAdapter);
        recyclerView.addOnScrollListener(new EndlessRecyclerViewScrollListener(staggeredGridLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // page and totalItemsCount are not used; each trigger just asks the loader for its
                // next page.
                pixabayLoader.loadNextPage();
            }

            @Override
            public void onScrolled(int dx, int dy) {
                // The check runs before dy is added, so the flip lands one callback late:
                // extended, with dy 30 twice, the sum reaches 60 and the third callback shrinks.
                if (fabIsExtended && scrollDist > 50) {
                    fabIsExtended = false;
                    scrollDist = 0;
                    extendedFloatingActionButton.shrink();
                } else if (!fabIsExtended && scrollDist < -50) {
                    fabIsExtended = true;
                    scrollDist = 0;
                    extendedFloatingActionButton.extend();
                }
                // && binds tighter than ||: only downward scroll counts while extended and only
                // upward while shrunk.
                if (fabIsExtended && dy > 0 || !fabIsExtended && dy < 0) {
                    scrollDist += dy;
                }
            }

            @Override
            public void onScrollStateChanged(@NotNull RecyclerView view, int newState) {

            }
        });
    }

    private void refresh() {
        splashDialog.show();
        // Size is read before clear so the removal range covers all old items, e.g. 40 items gives
        // positions 0 to 39.
        int szLocal = pixabayItemList.size();
        pixabayItemList.clear();
        pixabayAdapter.notifyItemRangeRemoved(0, szLocal);
    }

    private void openSearchDialog() {
        new SearchPixabayDialog(getContext())
                .setQueryListener(new SearchPixabayDialog.QueryListener() {
                    @Override
                    public void onQueryChanged(String keyWord) {
                        // Each dialog listener only stores its choice on the loader; nothing loads
                        // until onOk.
                        pixabayLoader.setSearchWord(keyWord);
                    }
                }).setCategoryListener(new SearchPixabayDialog.ItemListener() {
            @Override
            public void onItemSelect(int id) {
                pixabayLoader.setCategory(id);
            }
        })
                .setOrientationListener(new SearchPixabayDialog.ItemListener() {
                    @Override
                    public void onItemSelect(int id) {
                        pixabayLoader.setOrientation(id);
                    }
                })
                .setOrderListener(new SearchPixabayDialog.ItemListener() {
                    @Override
                    public void onItemSelect(int id) {
                        pixabayLoader.setOrder(id);
                    }
                })
                .setDialogListener(new SearchPixabayDialog.DialogListener() {
                    @Override
                    public void onOk() {
                        // Clears the shown list first, then applies the stored search settings and
                        // starts a fresh load.
                        refresh();
                        pixabayLoader.apply().initLoad();
                    }
                })
                .initViews()
                .show();
    }

    private void showShowCase() {
        // The flag is written before the showcase is shown, so the hint appears at most once per
        // install of the preferences.
        if (!Utils.prefReadBoolean(getContext(), "fast_search_wp_showcase_viewed", false)) {
            Utils.prefWrite(getContext(), "fast_search_wp_showcase_viewed", true);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Highlights the refresh button with a hint that holding it opens the search
                    // dialog.
                    new ShowCaseStepDisplayer.Builder(getActivity())
                            .addStep(new ShowCaseStep(extendedFloatingActionButton, getContext().getString(R.string.hold_to_open_search_dialog)))
                            .build().start();
                }
            });
        }
    }

    private Activity getActivity() {
        return PixabayActivity.this;
    }

    private Context getContext() {
        return PixabayActivity.this;
    }

    @Override
    public void onClick(View v) {
        // Empties the shown list, resets the loader and loads again, under the splash opened by
        // refresh.
        if (v.getId() == R.id.refresh_efab) {
            refresh();
            pixabayLoader.clear();
            pixabayLoader.load();
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (v.getId() == R.id.refresh_efab)
            openSearchDialog();
        // Returning true consumes the long press, so the tap handler does not also refresh.
        return true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Intents without an action, or with another action, are ignored.
        if (intent.getAction() != null && intent.getAction().equals("wallpaper_download_complete_action")) {
            // Expects a Bundle extra "bundle" holding the downloaded file path under
            // "wallpaper_location".
            Bundle bundle = intent.getBundleExtra("bundle");
            String wallpaperLocation = bundle.getString("wallpaper_location");
            Log.d(TAG, wallpaperLocation);
            Intent openTheme = new Intent();
            openTheme.setAction(Intent.ACTION_VIEW);
            openTheme.setDataAndType(Uri.parse("file://" + wallpaperLocation), "image/*");
            startActivity(openTheme);
        }
    }
}
