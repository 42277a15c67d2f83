/*
 * Lists wallpapers from a PixabayLoader in a two-column staggered grid with endless scrolling, a
 * refresh button that hides on downward scrolling, and a search dialog. onCreate shows a splash
 * dialog and wires the refresh button. initialize then builds the list, configures the loader for
 * 20 items from page 1 and starts the first load. Each completed load appends to pixabayItemList
 * and refreshes the adapter on the UI thread. A broadcast receiver shows an ad for a
 * download-click tag, and onNewIntent opens a downloaded wallpaper through a viewer chooser.
 */
package com.zenveza.gmanrainy.emuithemestore.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.zenveza.gmanrainy.emuithemestore.R;
import com.zenveza.gmanrainy.emuithemestore.adapter.wallpapers.pixabay.PixabayAdapter;
import com.zenveza.gmanrainy.emuithemestore.dialogs.SearchPixabayDialog;
import com.zenveza.gmanrainy.emuithemestore.dialogs.SplashDialog;
import com.zenveza.gmanrainy.emuithemestore.listeners.EndlessRecyclerViewScrollListener;
import com.zenveza.gmanrainy.emuithemestore.loaders.PixabayLoader;
import com.zenveza.gmanrainy.emuithemestore.utils.AdMobHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class WallpapersActivity extends BaseAppCompatActivity{
    private final String TAG = "WallpapersActivity";
    private SplashDialog splashDialog;
    private RecyclerView wallpapers_recyclerview;
    private RecyclerView.Adapter wallpapersAdapter;
    /**
     * List handed to the adapter. resetRecyclerViewAdapter replaces it with a new instance and
     * builds a new adapter over it; the loader callback reads this field, so it always appends to
     * the list that the current adapter holds.
     */
    private List<PixabayLoader.PixabayItem> pixabayItemList = new ArrayList<>();
    /**
     * Keeps a second refresh tap from starting another reset while one is running; the reset
     * clears it when it ends.
     */
    private boolean inUpdate = false;

    private PixabayLoader pixabayLoader = new PixabayLoader("YOUR_PIXABAY_API_KEY");

    /**
     * Vertical scroll distance accumulated in the direction that would toggle the refresh button;
     * reset to 0 after each toggle.
     */
    private int scrollDist=0;
    private Button refreshButton;
    private Animation refreshButtonShowAnimation, refreshButtonHideAnimation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpapers);

        // Shown before the first load starts and closed in loadingComplete on the UI thread, or in
        // loadingError.
        splashDialog = new SplashDialog(getContext());
        splashDialog.setLoadingMessage(getString(R.string.loading_list_of_wallpapers));
        splashDialog.show();

        defaultInit();
        initialize();

        AdMobHelper.show();
    }

    private void defaultInit(){
        refreshButton = findViewById(R.id.refresh_button);
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!inUpdate) {
                    inUpdate = true;
                    resetRecyclerViewAdapter();
                }
            }
        });
        refreshButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // A long press opens the search dialog instead of a plain refresh.
                showFindRequestAlert();
                return true;
            }
        });
    }

    private void initialize(){
        wallpapers_recyclerview = findViewById(R.id.wallpapers_recyclerview);
        // Two-column vertical staggered grid; the endless scroll listener below is built on this
        // same manager.
        final StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        final RecyclerView.LayoutManager layoutManager2 = new LinearLayoutManager(getContext());
        wallpapers_recyclerview.setLayoutManager(manager);
        wallpapers_recyclerview.setHasFixedSize(true);
        wallpapersAdapter = new PixabayAdapter(pixabayItemList);
        wallpapers_recyclerview.setAdapter(wallpapersAdapter);
        wallpapers_recyclerview.addOnScrollListener(new EndlessRecyclerViewScrollListener(manager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                if(pixabayLoader != null){
                    pixabayLoader.loadNextPage();
                }
            }

            @Override
            public void onScrolled(int dx, int dy) {
                if(refreshButton.isShown() && scrollDist >50){
                   hideRefreshButton();
                   scrollDist = 0;
                } else if(!refreshButton.isShown() && scrollDist < -50){
                   showRefreshButton();
                    scrollDist = 0;
                }
                if((refreshButton.isShown() && dy > 0) ||
                   (!refreshButton.isShown() && dy < 0)    ){
                    scrollDist+=dy;
                }
            }

            @Override
            public void onScrollStateChanged(@NotNull RecyclerView recyclerView, int newState) { }

        });
        // Configured before load(): 20 items per page, starting at page 1. This listener also
        // serves the later loads triggered by scrolling and by the search dialog.
        pixabayLoader.setQuantity(20).setPage(1).setListener(new PixabayLoader.Listener() {
            @Override
            public void loadingError() {
                Log.d(TAG, "loadingError");
                splashDialog.close();
            }

            @Override
            public void loadingStarted(String queryString) {

            }

            @Override
            public void loadingItem(PixabayLoader.PixabayItem item) {
            }

            @Override
            public void loadingComplete(List<PixabayLoader.PixabayItem> pixabayItemList) {
                Log.d(TAG, "loadingComplete: " + pixabayItemList.size());
                // Items are appended to the current list before the adapter refresh is posted to
                // the UI thread.
                WallpapersActivity.this.pixabayItemList.addAll(pixabayItemList);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        wallpapersAdapter.notifyDataSetChanged();
                        splashDialog.close();
                    }
                });

            }
        }).load();
        // Listens for the "show_ad_action" broadcast; only the "show_ad_download_click" tag shows
        // an ad, and exceptions from showing it are logged.
        this.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String tag = intent.getStringExtra("show_ad_tag");
                if(tag.equals("show_ad_download_click")){
                    try{
                        AdMobHelper.show();
                    } catch (Exception e){
                        Log.e("adBroadcast", e.getMessage());
                    }

                }
            }
            },new IntentFilter("show_ad_action"));
    }

    /**
     * Records the old size, then empties and replaces the list. On the UI thread it tells the old
     * adapter that range was removed and installs a new adapter over the empty list. Example: with
     * 40 items, notifyItemRangeRemoved(0, 40) runs on the old adapter before the swap. It does not
     * start a new load itself.
     */
    private void resetRecyclerViewAdapter(){
        final int size = pixabayItemList.size();
        pixabayItemList.clear();
        pixabayItemList = new ArrayList<>();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                wallpapersAdapter.notifyItemRangeRemoved(0, size);
                wallpapersAdapter = new PixabayAdapter(pixabayItemList);
                wallpapers_recyclerview.setAdapter(wallpapersAdapter);
            }
        });
        // Cleared immediately, while the posted adapter swap may still be pending.
        inUpdate = false;
    }

    /**
     * Clears the loader and the list first. Each dialog choice goes straight into a loader setter,
     * and only onOk starts a load with those settings; without onOk the list stays empty.
     */
    private void showFindRequestAlert(){
        pixabayLoader.clear();
        resetRecyclerViewAdapter();
        new SearchPixabayDialog(getContext())
                .setQueryListener(new SearchPixabayDialog.QueryListener() {
                    @Override
                    public void onQueryChanged(String query) {
                        pixabayLoader.setSearchWord(query);
                    }
                })
                .setCategoryListener(new SearchPixabayDialog.ItemListener() {
                    @Override
                    public void onItemSelect(int position) {
                        pixabayLoader.setCategory(position);
                    }
                })
                .setOrientationListener(new SearchPixabayDialog.ItemListener() {
                    @Override
                    public void onItemSelect(int position) {
                        pixabayLoader.setOrientation(position);
                    }
                })
                .setOrderListener(new SearchPixabayDialog.ItemListener() {
                    @Override
                    public void onItemSelect(int position) {
                        pixabayLoader.setOrder(position);
                    }
                })
                .setDialogListener(new SearchPixabayDialog.DialogListener() {
                    @Override
                    public void onOk() {
                        pixabayLoader.load();
                    }
                })
                .initViews()
                .show();
    }

    /**
     * Posted to the button's message queue. The show animation is built on first use and then
     * reused, and it makes the button VISIBLE as soon as it starts.
     */
    private void showRefreshButton(){
        if(!refreshButton.isShown())
            refreshButton.post(new Runnable() {
                @Override
                public void run() {
                    if(refreshButtonShowAnimation == null){
                        refreshButtonShowAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.refresh_button_show);
                        refreshButtonShowAnimation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                                refreshButton.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                    }
                    refreshButton.startAnimation(refreshButtonShowAnimation);
                }
            });
    }

    /**
     * The hide animation sets the button to GONE as soon as it starts, so isShown becomes false at
     * once and the scroll listener begins counting upward scrolling.
     */
    private void hideRefreshButton(){
        if(refreshButton.isShown())
            refreshButton.post(new Runnable() {
                @Override
                public void run() {
                    if(refreshButtonHideAnimation == null){
                        refreshButtonHideAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.refresh_button_hide);
                        refreshButtonHideAnimation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                                refreshButton.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                    }
                    refreshButton.startAnimation(refreshButtonHideAnimation);
                }
            });
    }

    /**
     * Handles only the "wallpaper_download_complete_action" action. The file path from the
     * "bundle" extra is turned into a content URI through the FileProvider authority. That URI is
     * opened with ACTION_VIEW as a JPEG through a chooser, with read permission granted to the
     * chosen app.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        if(intent.getAction() != null && intent.getAction().equals("wallpaper_download_complete_action")){
            Bundle bundle = intent.getBundleExtra("bundle");
            String filePath = bundle.getString("wallpaper_location");
            Log.d(TAG, filePath);
            Uri uri = FileProvider.getUriForFile(getContext(), "com.zenveza.gmanrainy.hemestore.fileprovider", new File(filePath));
            Intent intentShare = new Intent(Intent.ACTION_VIEW);
            intentShare.addCategory(Intent.CATEGORY_DEFAULT);
            intentShare.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intentShare.setDataAndType(uri, "image/jpeg");
            intentShare.putExtra("mimeType", "image/jpeg");
            startActivity(Intent.createChooser(intentShare, ""));
        }
    }

    /**
     * Both helpers return this activity, for use inside anonymous classes where "this" would refer
     * to the inner object.
     */
    private Activity getActivity(){
        return this;
    }
    private Context getContext(){
        return this;
    }
}
