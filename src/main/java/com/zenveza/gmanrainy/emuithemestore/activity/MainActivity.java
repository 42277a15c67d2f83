/*
 * Hosts the app's main screen. Once the app reports itself initialized, found either by polling on
 * a timer or through a loading helper, it builds the tabbed ViewPager2, the navigation drawer and
 * one floating action button, and a click on that button opens the filter or search dialog for the
 * current tab. Each dialog writes the user's choices to preferences or shared holders, reloads the
 * matching content and shows a loading overlay, and a registered broadcast receiver can later show
 * or close that overlay on command. The activity also routes drawer items and incoming intents to
 * other screens, handles activity results for picked files, images and sign-in, and runs
 * background checks for app and theme updates. The static viewPager lets selectPage switch pages,
 * but only after initViewPager has run.
 */
package com.zenveza.gmanrainy.emuithemestore.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.android.billingclient.api.h_2;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.zenveza.gmanrainy.emuithemestore.AppConfig;
import com.zenveza.gmanrainy.emuithemestore.AdFreeState;
import com.zenveza.gmanrainy.emuithemestore.AppRestartFlags;
import com.zenveza.gmanrainy.emuithemestore.AppUtils;
import com.zenveza.gmanrainy.emuithemestore.DesignersRepository;
import com.zenveza.gmanrainy.emuithemestore.FabHolder;
import com.zenveza.gmanrainy.emuithemestore.LiveWallpaperSearchHolder;
import com.zenveza.gmanrainy.emuithemestore.Logger;
import com.zenveza.gmanrainy.emuithemestore.PurchasesCache;
import com.zenveza.gmanrainy.emuithemestore.SearchStore;
import com.zenveza.gmanrainy.emuithemestore.ThemesForHuawei;
import com.zenveza.gmanrainy.emuithemestore.activity.tabs.FragmentTab;
import com.zenveza.gmanrainy.emuithemestore.activity.tabs.FragmentTab.FragmentTabGroup;
import com.zenveza.gmanrainy.emuithemestore.activity.tabs.TabViewFactory;
import com.zenveza.gmanrainy.emuithemestore.activity.main.fragments.BaseFragment;
import com.zenveza.gmanrainy.emuithemestore.activity.main.fragments.FontsFragment;
import com.zenveza.gmanrainy.emuithemestore.activity.main.fragments.LiveWallpapersFragment;
import com.zenveza.gmanrainy.emuithemestore.activity.main.fragments.PixabayFragment;
import com.zenveza.gmanrainy.emuithemestore.activity.profile.LoginActivity;
import com.zenveza.gmanrainy.emuithemestore.ads.AdManagerHolder;
import com.zenveza.gmanrainy.emuithemestore.dialogs.CheckUpdatesDialog;
import com.zenveza.gmanrainy.emuithemestore.dialogs.FontSearchDialog;
import com.zenveza.gmanrainy.emuithemestore.dialogs.LiveWallpaperSearchDialog;
import com.zenveza.gmanrainy.emuithemestore.dialogs.MessageDialog;
import com.zenveza.gmanrainy.emuithemestore.dialogs.PixabayFilterDialog;
import com.zenveza.gmanrainy.emuithemestore.dialogs.ThemesSearchDialog;
import com.zenveza.gmanrainy.emuithemestore.dialogs.loadingdialog.LoadingDialog;
import com.zenveza.gmanrainy.emuithemestore.dialogs.loadingdialog.LoadingDialogHelper;
import com.zenveza.gmanrainy.emuithemestore.utils.DeviceInfo;
import com.zenveza.gmanrainy.emuithemestore.utils.FileUtils;
import com.zenveza.gmanrainy.emuithemestore.utils.ResourceHelper;
import com.zenveza.gmanrainy.emuithemestore.utils.TimedLoader;
import com.zenveza.gmanrainy.emuithemestore.utils.ThemeUpdateChecker;
import com.zenveza.gmanrainy.emuithemestore.utils.UiUtils;
import com.zenveza.gmanrainy.emuithemestore.livewallpaper.LiveWallpaperPaths;
import com.zenveza.gmanrainy.emuithemestore.billing.play.BillingManager;
import com.zenveza.gmanrainy.emuithemestore.rajalivewallpaper.Service;
import com.zenveza.gmanrainy.emuithemestore.models.DesignerInfo;
import com.zenveza.gmanrainy.emuithemestore.models.ThemeItem;
import com.zenveza.gmanrainy.emuithemestore.auth.AuthHelper;
import com.zenveza.gmanrainy.emuithemestore.api.ApiRequest;
import com.zenveza.gmanrainy.themestore.R;

import f.f.a.a.m_2;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONObject;

public class MainActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener {
    final String logTag = MainActivity.class.getSimpleName();
    /**
     * Static so that selectPage can reach it without an instance. It is assigned in initViewPager,
     * so any use before that point finds it null.
     */
    private static ViewPager2 viewPager;
    private Toolbar toolbar;
    private TextView versionTextView;

    private Menu menu;

    /**
     * Created in initViewPager. refreshTabs2 calls refresh on it after a themes filter is applied
     * or after a long press on the button.
     */
    private FragmentTab pagerAdapter;
    private DrawerLayout drawerLayout;
    private TabLayout tabLayout;

    /**
     * Built lazily on the first showThemesFilter call and then reused. Its listeners write into
     * this activity's fields, so one dialog serves every later opening.
     */
    private ThemesSearchDialog themesSearchDialog;
    /**
     * Pending themes filter choices. The dialog listeners change them as the user picks values,
     * and only the apply listener writes uiStyle, orderBy and themesType back to preferences and
     * SearchStore. orderBy uses 0 for upload date, 1 for downloads and 2 for rating.
     */
    private int uiStyle = 0;
    private int orderBy = 0;
    private int category;
    private int themesType = 0;
    /**
     * Arms the double-back exit. It is true only during the 2000 ms after a first back press.
     */
    private boolean exitPending = false;
    /**
     * Registered in initNavigationDrawer and unregistered in onDestroy only when non-null, because
     * the screen can be destroyed before initialization ever ran.
     */
    private BroadcastReceiver loadingReceiver;
    /**
     * A long press on the button refreshes the tabs only while this is false.
     */
    private boolean refreshLocked = false;
    /**
     * Assigned at the end of initAfterSplash, after initNavigationDrawer has already registered
     * the receiver. That is why the receiver checks it for null before every use.
     */
    private LoadingDialog loadingDialog;


    public MainActivity() {
        new ArrayList<>();
    }

    /**
     * Sends a POST with action "get_designers_list_v2" and reads the response as a JSON array,
     * turning each element into a DesignerInfo added to DesignersRepository. A parse failure stops
     * the loop, and the designers added before the failing element stay in the repository.
     */
    private void loadDesigners() {
        ApiRequest apiDesigners = new ApiRequest();
        apiDesigners.setMethod(ApiRequest.Method.POST);
        apiDesigners.setAction("get_designers_list_v2");
        apiDesigners.setCallback(new ApiRequest.Callback() {
            @Override
            public void onSuccess(String message) {
                super.onSuccess(message);
                try {
                    JSONArray jsonArray = new JSONArray(message);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        DesignerInfo designerInfo = new DesignerInfo(object);
                        DesignersRepository.add(designerInfo);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        apiDesigners.execute();
    }

    /**
     * Smooth-scrolls the shared pager to the page index given. Other screens can call it without
     * holding this activity.
     */
    public static void selectPage(int page) {
        viewPager.setCurrentItem(page, true);
    }

    /**
     * The anonymous BillingManager is never stored, so its callbacks carry the whole flow. onReady
     * launches the purchase for the ad-free product, and both a restored purchase and a new one
     * set the ad-free flag. onDestroy calls BillingManager.release().
     */
    private void openAdFreePurchase() {
        getHostContext();
        new BillingManager(this, true) {
            @Override
            public void onPurchaseRestored(BillingManager billingManager) {
                super.onPurchaseRestored(billingManager);
                AdFreeState.setAdFree(true);
            }

            @Override
            public void onReady(BillingManager billingManager) {
                super.onReady(billingManager);
                getHostActivity();
                billingManager.launchPurchase(MainActivity.this, "com.example.themes.adfree");
            }

            @Override
            public void onPurchased(BillingManager billingManager, h_2 purchase) {
                super.onPurchased(billingManager, purchase);
                AdFreeState.setAdFree(true);
            }
        };
    }

    /**
     * Reads the chat link and its display name from string resources and hands both to
     * openTelegramLink.
     */
    private void openTelegramChat() {
        String chatLink = getString(R.string.telegram_chat_link);
        String chatLinkName = getString(R.string.telegram_chat_name);
        openTelegramLink(chatLink, chatLinkName);
    }

    /**
     * Opens the link with an ACTION_VIEW intent when the messenger package is installed. Otherwise
     * it shows a dialog whose positive button opens the app's store page and whose negative button
     * copies linkName, not the link itself, to the clipboard as plain text with an empty label.
     */
    private void openTelegramLink(String link, String linkName) {
        getHostContext();
        if (UiUtils.isPackageInstalled(MainActivity.this, "org.telegram.messenger")) {
            Uri uri = Uri.parse(link);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } else {
            getHostContext();
            new AlertDialog.Builder(this)
                    .setMessage(R.string.cant_have_telegram_message)
                    .setPositiveButton(R.string.google_play_page, (dialog, which) -> startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse(getString(R.string.telegram_googleplay)))))
                    .setNegativeButton(R.string.copy_telegram_chat, (dialog, which) -> {
                        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        clipboardManager.setPrimaryClip(ClipData.newPlainText("", linkName));
                    })
                    .show();
        }

    }

    /**
     * Routes intents that reach the running instance, and only from onNewIntent in this class. It
     * branches on four fixed action strings and returns at once when the action is null. Any other
     * action is ignored.
     */
    private void processIntent(Intent intent) {
        if (intent.getAction() == null) return;
        if (intent.getAction().equals("open_theme_manager_action")) {
            try {
                getHostContext();
                // launchPackage reports failure by returning false, so the same error toast covers
                // both a false result and a thrown exception.
                if (!UiUtils.launchPackage(this, "com.huawei.android.thememanager", true)) {
                    getHostContext();
                    Toast.makeText(this, R.string.error_openning_themes, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                getHostContext();
                Toast.makeText(this, R.string.error_openning_themes, Toast.LENGTH_SHORT).show();
                Log.e("processIntent", e.getMessage());
            }
        } else if (intent.getAction().equals("open_live_wallpaper_action")) {
            try {
                getHostContext();
                startActivity(new Intent(MainActivity.this, GifActivity.class));
            } catch (Exception e) {
                Log.e("processIntent", e.getMessage());
            }
        } else if (intent.getAction().equals("wallpaper_download_complete_action")) {
            Bundle bundle = intent.getBundleExtra("bundle");
            String picPath = bundle.getString("wallpaper_location");
            Log.d("processIntent", picPath);
            Intent intent1 = new Intent();
            intent1.setAction(Intent.ACTION_VIEW);
            intent1.setDataAndType(Uri.parse("file://" + picPath), "image/*");
            this.startActivity(intent1);
        } else if (intent.getAction().equals("cloud_message_notification_action") && intent.hasExtra("bundle")) {
            Bundle data = intent.getBundleExtra("bundle");
            if (data == null || !data.containsKey("clickUrl")) return;
            String clickUrl = data.getString("clickUrl");
            Uri intentUri = Uri.parse(clickUrl);
            Intent viewIntent = new Intent(Intent.ACTION_VIEW, intentUri);
            viewIntent.addCategory(Intent.CATEGORY_BROWSABLE);
            // Clearing the component and the selector leaves only the Uri and the browsable
            // category, so the system picks the target activity by the data alone.
            viewIntent.setComponent(null);
            viewIntent.setSelector(null);
            startActivity(viewIntent);
        }
    }

    /**
     * Logs the call and delegates to pagerAdapter.refresh. It depends on initViewPager having
     * created the adapter.
     */
    private void refreshTabs2() {
        Logger.debug(logTag, "refreshTabs()");
        pagerAdapter.refresh();
    }

    /**
     * Listens for "loading_dialog_intent" broadcasts and reads the "loading_dialog_command" extra.
     * "show_loading_dialog" calls showDialog(1) and "close_loading_dialog" dismisses the overlay.
     * A missing or unknown command, or a dialog not yet created, makes it do nothing.
     */
    private void registerLoadingReceiver() {
        loadingReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String command = intent.getStringExtra("loading_dialog_command");
                if (command == null) return;
                if (command.equals("show_loading_dialog")) {
                    if (loadingDialog != null) {
                        loadingDialog.showDialog(1);
                    }
                } else if (command.equals("close_loading_dialog")) {
                    if (loadingDialog != null) loadingDialog.dismiss();
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter("loading_dialog_intent");
        registerReceiver(loadingReceiver, intentFilter);
    }

    /**
     * Prefills the dialog with the stored font query. A search stores the new query in AppUtils,
     * then reloads the FontsFragment singleton and shows the loading overlay.
     */
    private void showFontSearch() {
        getHostActivity();
        getHostContext();
        FontSearchDialog fontSearchDialog = new FontSearchDialog(this, this) {
            @Override
            public void onSearch(String query) {
                super.onSearch(query);
                AppUtils.setFontQuery(query);
                FontsFragment.getInstance().reload();
                LoadingDialog.showLoading(getContext());
            }
        };

        fontSearchDialog.setQuery(AppUtils.getFontQuery());
        fontSearchDialog.show();
    }

    /**
     * Same flow as showFontSearch, but the overlay is shown before the query is stored in
     * LiveWallpaperSearchHolder and the fragment reloads.
     */
    private void showLiveWallpaperSearch() {
        getHostActivity();
        getHostContext();
        LiveWallpaperSearchDialog liveWallpaperSearchDialog = new LiveWallpaperSearchDialog(this, this) {
            @Override
            public void onSearch(String query) {
                super.onSearch(query);
                LoadingDialog.showLoading(getContext());
                LiveWallpaperSearchHolder.setQuery(query);
                LiveWallpapersFragment.getInstance().reload();
            }
        };
        liveWallpaperSearchDialog.setQuery(LiveWallpaperSearchHolder.getQuery());
        liveWallpaperSearchDialog.show();
    }


    /**
     * Each value listener writes straight into the PixabayFragment client while the user changes
     * the filter. Nothing reaches the screen until apply, which resets the client, reloads the
     * fragment and shows the loading overlay. prepare runs before show.
     */
    private void showPixabaySearch() {
        getHostContext();
        PixabayFilterDialog pixabayFilterDialog = new PixabayFilterDialog(this);
        pixabayFilterDialog.setQueryListener(new PixabayFilterDialog.PixabayQueryListener() {
            @Override
            public void onQuery(String query) {
                PixabayFragment.getInstance().getClient().setQuery(query);
            }
        });
        pixabayFilterDialog.setOrientationListener(new PixabayFilterDialog.PixabayIntListener() {
            @Override
            public void onValue(int orientation) {
                PixabayFragment.getInstance().getClient().setOrientation(orientation);
            }
        });
        pixabayFilterDialog.setOrderListener(new PixabayFilterDialog.PixabayIntListener() {
            @Override
            public void onValue(int order) {
                PixabayFragment.getInstance().getClient().setOrder(order);
            }
        });
        pixabayFilterDialog.setCategoryListener(new PixabayFilterDialog.PixabayIntListener() {
            @Override
            public void onValue(int category) {
                PixabayFragment.getInstance().getClient().setCategory(category);
            }
        });
        pixabayFilterDialog.setApplyListener(new PixabayFilterDialog.PixabayApplyListener() {
            @Override
            public void onApply() {
                PixabayFragment.getInstance().getClient().reset();
                PixabayFragment.getInstance().reload();
                getHostContext();
                LoadingDialog.showLoading(MainActivity.this);
            }
        });
        pixabayFilterDialog.prepare();
        pixabayFilterDialog.show();
    }

    /**
     * Shows the one-time hint pointing at the floating button. The preference flag is stored
     * before the hint is posted, so the hint appears at most once even if showing it fails later.
     */
    private void showFastSettingsShowcase() {
        getHostContext();
        if (!UiUtils.getPrefBoolean(this, "fast_settings_showcase_viewed", false)) {
            getHostContext();
            UiUtils.putPrefBoolean(this, "fast_settings_showcase_viewed", true);
            runOnUiThread(() -> {
                getHostActivity();
                p.a.a.g.b.c_2 guideView = new p.a.a.g.b.c_2(this);
                ExtendedFloatingActionButton fab = FabHolder.getFab();
                String description = getString(R.string.press_to_open_filter_dialog);
                guideView.a(new p.a.a.g.a(fab, description));
                guideView.b().i();
            });
        }
    }


    /**
     * Inflates the social layout, applies the themed dialog background and gives each of the four
     * buttons its own ACTION_VIEW link.
     */
    private void showSocialDialog(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.alert_mt_social, null);
        view.setBackground(ResourceHelper.getDialogBackground(context));
        getHostActivity();
        getHostContext();

        m_2 alertDialog = new m_2(this, this);
        alertDialog.y(Gravity.CENTER);
        alertDialog.B(true);
        alertDialog.setView(view);
        view.findViewById(R.id.alert_mt_social_vk).setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://vk.com/samplestudio"))));
        view.findViewById(R.id.alert_mt_social_fb).setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.facebook.com/samplestudio/"))));
        view.findViewById(R.id.alert_mt_social_yt).setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.youtube.com/channel/YOUR_CHANNEL_ID"))));
        view.findViewById(R.id.alert_mt_social_ig).setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.instagram.com/samplestudio"))));


        alertDialog.show();
    }

    /**
     * Reloads the pending fields from preferences and SearchStore on every opening, so a dialog
     * that was dismissed without applying starts again from the stored values.
     */
    private void showThemesFilter() {
        getHostContext();
        // ui_style is stored as a string, so the default "2" parses to 2.
        uiStyle = Integer.parseInt(UiUtils.getPrefString(this, "ui_style", "2"));
        themesType = SearchStore.getThemesType();
        getHostContext();
        String orderByStr = UiUtils.getPrefString(this, "order_by", "upload_date");
        // Maps the stored text back to an index. For example, "downloads" becomes 1. Any other
        // text leaves orderBy as it was.
        switch (orderByStr) {
            case "upload_date":
                orderBy = 0;
                break;
            case "downloads":
                orderBy = 1;
                break;
        }
        // The listeners are attached only once, when the dialog is built, because the dialog
        // object is kept and reused afterwards.
        if (themesSearchDialog == null) {
            getHostContext();
            themesSearchDialog = new ThemesSearchDialog(this);
            themesSearchDialog.setCategoryListener(new ThemesSearchDialog.ThemesFilterIntListener() {
                @Override
                public void onValue(int category) {
                    MainActivity.this.category = category;
                }
            });
            themesSearchDialog.setUiStyleListener(new ThemesSearchDialog.ThemesFilterIntListener() {
                @Override
                public void onValue(int uiStyle) {
                    MainActivity.this.uiStyle = uiStyle;
                }
            });
            themesSearchDialog.setOrderListener(new ThemesSearchDialog.ThemesFilterIntListener() {
                @Override
                public void onValue(int orderBy) {
                    MainActivity.this.orderBy = orderBy;
                }
            });
            themesSearchDialog.setTypeListener(new ThemesSearchDialog.ThemesFilterIntListener() {
                @Override
                public void onValue(int type) {
                    MainActivity.this.themesType = type;
                }
            });
            // Persists the pending values. orderBy is written back as "upload_date", "downloads"
            // or "rating" for 0, 1 or 2, and any other value leaves the preference unchanged.
            // themesType goes to both preferences and SearchStore, and then the overlay is shown
            // and the tabs are refreshed.
            themesSearchDialog.setApplyListener(new ThemesSearchDialog.ThemesFilterApplyListener() {
                @Override
                public void onApply() {
                    getHostContext();
                    UiUtils.putPrefString(MainActivity.this, "ui_style", String.valueOf(uiStyle));
                    switch (orderBy) {
                        case 0:
                            getHostContext();
                            UiUtils.putPrefString(MainActivity.this, "order_by", "upload_date");
                            break;
                        case 1:
                            getHostContext();
                            UiUtils.putPrefString(MainActivity.this, "order_by", "downloads");
                            break;
                        case 2:
                            getHostContext();
                            UiUtils.putPrefString(MainActivity.this, "order_by", "rating");
                            break;
                    }
                    getHostContext();
                    UiUtils.putPrefInt(MainActivity.this, "themes_type", themesType);
                    SearchStore.setThemesType(themesType);
                    getHostContext();
                    LoadingDialog.showLoading(MainActivity.this);
                    refreshTabs2();
                }
            });
            themesSearchDialog.prepare();
        }
        themesSearchDialog.show();
    }

    /**
     * Sets the drawer's profile item title to "profile" or "login" from the sign-in state and
     * posts the change to the UI thread. It relies on menu having been captured in
     * initNavigationDrawer. Exceptions thrown while choosing or posting are logged and otherwise
     * ignored.
     */
    private void updateLoginUi() {
        try {
            Runnable runnable;
            if (AuthHelper.isLoggedIn()) {
                getHostActivity();
                runnable = () -> menu.findItem(R.id.action_profile).setTitle(R.string.profile);
            } else {
                getHostActivity();
                runnable = () -> menu.findItem(R.id.action_profile).setTitle(R.string.login);
            }
            UiUtils.runOnUi(this, runnable);
        } catch (Exception e) {
            Logger.error(logTag, "updateUILogin: " + e.getMessage());
        }
    }

    /**
     * Shows the check dialog first, then runs AppUpdateChecker on a new thread and passes it the
     * dialog so the checker can report its result there.
     */
    private void checkForUpdates() {
        getHostActivity();
        getHostContext();
        CheckUpdatesDialog checkUpdatesDialog = new CheckUpdatesDialog(this, this, false);
        checkUpdatesDialog.setTitleRes(R.string.check_updates);
        checkUpdatesDialog.show();
        Runnable task = () -> new AppUpdateChecker(MainActivity.this, checkUpdatesDialog).check();
        new Thread(task).start();
    }

    /**
     * Runs only while update checks are enabled in AppConfig and the AppRestartFlags flag is still
     * unset. The flag is set before the check starts, so a failed check is not retried on later
     * calls.
     */
    private void checkThemeUpdates() {
        if (!AppConfig.updateCheckEnabled || AppRestartFlags.isUpdatesChecked())
            return;
        AppRestartFlags.setUpdatesChecked(true);
        try {
            new ThemeUpdateChecker() {
                @SuppressLint("StringFormatInvalid")
                @Override
                public void onUpdatesFound(List<ThemeItem> foundUpdates) {
                    String notificationMessage;
                    // One update uses the singular string. For any other count, the count fills
                    // the plural format, so 3 updates put "3" into found_some_updates.
                    if (foundUpdates.size() == 1) {
                        getHostContext();
                        notificationMessage = getString(R.string.found_one_update);
                    } else {
                        getHostContext();
                        notificationMessage = getString(R.string.found_some_updates, String.valueOf(foundUpdates.size()));
                    }
                    // The dialog is posted with runOnUiThread because this callback is not assumed
                    // to run on the UI thread.
                    runOnUiThread(() -> {
                        getHostContext();
                        MessageDialog messageDialog = new MessageDialog(MainActivity.this);
                        messageDialog.setTitleText(notificationMessage);
                        messageDialog.setAnimation(R.raw.emoji_shock_lottie);

                        getHostContext();
                        messageDialog.setPositiveButtonText(getString(R.string.open_update_manager), view -> {

                            // The list is handed over through a static setter before
                            // ThemesUpdateActivity starts, so that activity can read it once it
                            // opens.
                            ThemesUpdateActivity.setUpdates(foundUpdates);
                            getHostContext();
                            startActivity(new Intent(MainActivity.this, ThemesUpdateActivity.class));
                            messageDialog.dismiss();
                        })
                                .setNegativeButton(R.string.cancel)
                                .show();

                    });
                }
            }.check();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Installs the toolbar as the action bar and fills the version footer once, since the
     * versionTextView null check skips it on later calls. It then wires the drawer toggle,
     * captures the navigation menu and registers the loading receiver. initViews must run first,
     * because the toggle uses drawerLayout.
     */
    private void initNavigationDrawer() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (H() != null) {
            H().u(null);
        }
        if (versionTextView == null) {
            versionTextView = findViewById(R.id.nav_view_footer_version);
            try {
                getHostContext();
                PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                versionTextView.setText(getString(R.string.version_nav_footer, packageInfo.versionName));
            } catch (Exception e) {
                Log.e("defaultInit", e.getMessage());
            }
        }
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawerLayout, toolbar,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close
        ) {
            @Override
            public void a(View drawerView) {
                super.a(drawerView);
                if (AuthHelper.isLoggedIn()) {
                    SimpleDraweeView avatarSimpleDraweeView = findViewById(R.id.avatarSimpleDraweeView);
                    TextView usernameTextView = findViewById(R.id.usernameTextView);
                    if (avatarSimpleDraweeView != null && usernameTextView != null) {
                        Uri avatarUri = AuthHelper.getAvatarUri();
                        // A null avatar Uri falls back to the bundled user avatar drawable.
                        if (avatarUri != null) {
                            f.b.i.n.b avatarRequestBuilder = f.b.i.n.b.s(avatarUri);
                            avatarRequestBuilder.z(true);
                            f.b.i.n.a avatarRequest = avatarRequestBuilder.a();

                            f.b.g.b.a.c_2.a()
                                    .a(avatarRequest, avatarSimpleDraweeView)
                                    .g(new f.b.i.g.b() {

                                        @Override
                                        public void e(f.b.e.c_2 dataSource) {
                                        }

                                        @Override
                                        public void g(Bitmap bitmap) {
                                        }

                                    }, Runnable::run);
                            f.b.g.d.b avatarControllerBuilder = f.b.g.b.a.c_2.g();
                            avatarControllerBuilder.C(avatarRequest);
                            avatarControllerBuilder.E(avatarSimpleDraweeView.getController());
                            avatarSimpleDraweeView.setController(avatarControllerBuilder.k());
                        } else {
                            avatarSimpleDraweeView.setImageResource(R.drawable.ic_user_avatar_svg);
                        }

                        // Falls back to the account name when the display name is null or empty.
                        // For example, a display name "" with account "user1" shows "user1". The
                        // name view is hidden only when both are missing.
                        String screenName = AuthHelper.getDisplayName();
                        if (screenName == null || screenName.isEmpty()) {
                            screenName = AuthHelper.getAccountName();
                        }
                        if (screenName != null) {
                            usernameTextView.setText(screenName);
                            usernameTextView.setVisibility(View.VISIBLE);
                        } else {
                            usernameTextView.setVisibility(View.GONE);
                        }

                        findViewById(R.id.logoImageView).setVisibility(View.GONE);
                        avatarSimpleDraweeView.setVisibility(View.VISIBLE);
                    }
                } else {
                    SimpleDraweeView avatarSimpleDraweeView = findViewById(R.id.avatarSimpleDraweeView);
                    TextView usernameTextView = findViewById(R.id.usernameTextView);
                    View logoImageView = findViewById(R.id.logoImageView);
                    if (avatarSimpleDraweeView != null)
                        avatarSimpleDraweeView.setVisibility(View.GONE);
                    if (usernameTextView != null)
                        usernameTextView.setVisibility(View.GONE);
                    if (logoImageView != null)
                        logoImageView.setVisibility(View.VISIBLE);
                }
                updateLoginUi();
            }

            @Override
            public void c(int newState) {
                if (newState == DrawerLayout.STATE_SETTLING) {
                    if (!drawerLayout.C(GravityCompat.START)) {
                        try {
                            if (!AdFreeState.isAdFree() && !AppConfig.isPurchasesHidden()) {
                                menu.findItem(R.id.action_ad_free)
                                        .setVisible(true);
                            }
                            if (PurchasesCache.getPurchases().size() > 0 && !AppConfig.isPurchasesHidden()) {
                                menu.findItem(R.id.action_purchases)
                                        .setVisible(true);
                            }
                        } catch (Exception e) {
                        }
                    }
                    invalidateOptionsMenu();
                }
            }
        };
        drawerLayout.a(toggle);
        toggle.i();

        // menu is captured only here, so updateLoginUi and the toggle callbacks need this method
        // to have run before they touch it.
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        if (navigationView != null) {
            menu = navigationView.getMenu();
            navigationView.setNavigationItemSelectedListener(this);
        }
        DesignersRepository.setDeviceInfo(DeviceInfo.getCurrent());
        // Registered before initAfterSplash creates loadingDialog, which is why the receiver
        // checks that field for null.
        registerLoadingReceiver();
    }

    /**
     * Runs once initialization is ready. initViews comes first because it sets drawerLayout and
     * the FabHolder button, which the pager callback, the drawer toggle and initFab all use. With
     * the splash enabled, a one-shot timer shows the loaded ad on the main thread after 3000 ms.
     */
    private void initAfterSplash() {
        loadDesigners();
        initViews();
        initViewPager();
        initNavigationDrawer();
        initFab();
        checkThemeUpdates();
        getHostActivity();
        getHostContext();
        loadingDialog = new LoadingDialog(MainActivity.this, this);
        if (AppConfig.splashEnabled) {
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    timer.cancel();
                    UiUtils.runOnMainThread(() -> {
                        getHostActivity();
                        AdManagerHolder.instance.show(MainActivity.this);
                    });
                }
            }, 3000);
        }
    }

    /**
     * The button click picks a dialog from the current pager index. When AppConfig has a leading
     * tab, the index is lowered by one first. For example, with a leading tab and no extra themes
     * tab, item 3 becomes 2 and opens the live wallpaper search. An index with no case, such as -1
     * for the leading tab itself, does nothing.
     */
    private void initFab() {
        FabHolder.getFab().setOnClickListener(v -> {
            int currentTab = viewPager.getCurrentItem();
            // Tab indexes below are counted without the extra leading tab
            if (AppConfig.settings.hasLeadingTab) {
                currentTab --;
            }
            // The extra themes tab shifts every later tab by one, so indexes 0 to 2 all open the
            // themes filter instead of 0 and 1.
            if (AppConfig.extraThemesTab) {
                switch (currentTab) {
                    case 0:
                    case 1:
                    case 2:
                        showThemesFilter();
                        break;
                    case 3:
                        showLiveWallpaperSearch();
                        break;
                    case 4:
                        showPixabaySearch();
                        break;
                    case 5:
                        showFontSearch();
                        break;
                }
            } else {
                switch (currentTab) {
                    case 0:
                    case 1:
                        showThemesFilter();
                        break;
                    case 2:
                        showLiveWallpaperSearch();
                        break;
                    case 3:
                        showPixabaySearch();
                        break;
                    case 4:
                        showFontSearch();
                        break;
                }
            }
        });
        // Returning true consumes the long press, so it never also counts as a click.
        FabHolder.getFab().setOnLongClickListener(v -> {
            if (!refreshLocked) {
                refreshTabs2();
            }
            return true;
        });

    }

    /**
     * Stores the refresh button in FabHolder, so other classes and the pager callback share this
     * one instance.
     */
    private void initViews() {
        drawerLayout = findViewById(R.id.drawer_layout);
        FabHolder.setFab(findViewById(R.id.refresh_efab));
    }

    @Override
    public boolean onNavigationItemSelected(@NotNull MenuItem item) {
        Intent intent;
        switch (item.getItemId()) {
            case R.id.action_check_updates:
                checkForUpdates();
                break;
            case R.id.action_ad_free:
                openAdFreePurchase();
                break;
            case R.id.open_create_icons:
                getHostActivity();
                intent = new Intent(MainActivity.this, CreateIconPackActivity.class);
                startActivity(intent);
                break;
            case R.id.open_create_font:
                getHostActivity();
                intent = new Intent(MainActivity.this, GenerateFontActivity.class);
                startActivity(intent);
                break;
            case R.id.action_settings:
                getHostActivity();
                intent = new Intent(MainActivity.this, SettingsActivity.class);
                startActivity(intent);
                break;
            case R.id.open_theme_manager:
                getHostContext();
                if (!UiUtils.launchPackage(MainActivity.this, "com.huawei.android.thememanager", true)) {
                    getHostContext();
                    Toast.makeText(MainActivity.this, R.string.error_openning_themes, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.activity_main_drawer_mt_social:
                getHostContext();
                showSocialDialog(this);
                break;
            case R.id.activity_main_drawer_site:
                getHostContext();
                UiUtils.openUrl(this, "https://samplestudio.example");
                break;
            case R.id.action_complaint:
                // Filing a complaint needs a signed-in user. Otherwise a dialog offers to open the
                // login screen, closing itself when the user takes that button, or a plain OK.
                if (AuthHelper.isLoggedIn()) {
                    getHostContext();
                    intent = new Intent(MainActivity.this,
                            ComplaintActivity.class);
                    startActivity(intent);
                } else {
                    //not authorized
                    getHostActivity();
                    getHostContext();
                    MessageDialog messageDialog = new MessageDialog(
                            this, this
                    );
                    messageDialog.setAnimation(R.raw.emoji_shock_lottie);
                    messageDialog.setMessageRes(R.string.send_complaint_need_login);
                    messageDialog.setPositiveButton(R.string.login, (view) -> {
                        getHostContext();
                        LoginActivity.openLogin(this);
                        messageDialog.dismiss();
                    });
                    messageDialog.setNegativeButton(R.string.ok);
                    messageDialog.show();
                }
                break;
            case R.id.activity_main_drawer_gp_page:
                getHostContext();
                UiUtils.openUrl(this, "https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID");
                break;
            case R.id.open_live_wallpaper:
                getHostContext();
                intent = new Intent(MainActivity.this, GifActivity.class);
                startActivity(intent);
                break;
            case R.id.open_about_application:
                getHostContext();
                intent = new Intent(MainActivity.this, AboutApplicationActivity.class);
                startActivity(intent);
                break;
            case R.id.action_open_telegram:
                openTelegramChat();
                break;
            case R.id.action_share_theme:
                getHostContext();
                LoginActivity.openShareTheme(this);
                break;
            case R.id.action_profile:
                getHostContext();
                LoginActivity.openProfile(this);
                break;
            case R.id.action_purchases:
                getHostContext();
                LoginActivity.openPurchases(this);
                break;
            case R.id.action_notifications:
                getHostActivity();
                intent = new Intent(MainActivity.this, CloudNotificationsActivity.class);
                startActivity(intent);
                break;
            case R.id.action_troubleshooting:
                getHostContext();
                intent = new Intent(MainActivity.this, TroubleshootingActivity.class);
                startActivity(intent);
                break;
            case R.id.gradient_wallpaper:
                intent = new Intent(MainActivity.this, GradientWallpaper.class);
                startActivity(intent);
                break;
            case R.id.action_open_gifs:
                getHostContext();
                intent = new Intent(MainActivity.this, GifSearchActivity.class);
                startActivity(intent);
                break;
        }
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        drawerLayout.d(GravityCompat.START);
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10) {
            if (resultCode == Activity.RESULT_OK) {
                // Keep read/write access to the picked Uri
                Uri uri = data.getData();
                // takePersistableUriPermission keeps both read and write access across restarts,
                // and the API level check keeps these calls off devices older than level 19.
                if (Build.VERSION.SDK_INT >= 19) {
                    this.grantUriPermission(this.getPackageName(), uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    getContentResolver().takePersistableUriPermission(uri,
                            Intent.FLAG_GRANT_READ_URI_PERMISSION |
                                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                }
            }
        } else if (requestCode == 0) {
            Uri selectedImageUri;
            selectedImageUri = data.getData();
            if (selectedImageUri != null) {
                String filePath = selectedImageUri.toString().replace("file://", "");
                String fileNameLowerCased = filePath.toLowerCase();
                if (fileNameLowerCased.contains(".jpg") || fileNameLowerCased.contains(".png")) {
                    File fileToCopy = new File(filePath);
                    // The image is copied as "back." plus its own extension into the
                    // "user-wallpaper" directory, and that id is stored as the live wallpaper
                    // choice.
                    String emptyWallpaperPath = LiveWallpaperPaths.getWallpaperDir("user-wallpaper") + "back." +
                            FileUtils.getExtension(filePath);
                    File newWallpaperFile = new File(emptyWallpaperPath);
                    FileUtils.copyFile(fileToCopy, newWallpaperFile);
                    getHostContext();
                    UiUtils.putPrefString(this, "live_wallpaper_id", "user-wallpaper");
                    getHostContext();
                    WallpaperManager manager = (WallpaperManager) getSystemService(Context.WALLPAPER_SERVICE);
                    try {
                        // Clears the current wallpaper before the chooser opens, and an
                        // IOException is printed without stopping the flow.
                        manager.clear();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // Opens the system live wallpaper preview with this app's Service component
                    // already filled in.
                    Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                    getHostContext();
                    intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(MainActivity.this,
                            Service.class));
                    startActivity(intent);
                }
            }
        } else if (requestCode == 777 || requestCode == 888) {
            // After sign-in the callback refreshes the profile menu title. The lambda returns null
            // only because the callback type expects a return value.
            AuthHelper.handleActivityResult(requestCode, data, () -> {
                updateLoginUi();
                return null;
            });
        }
    }

    @Override
    public void onBackPressed() {
        if (drawerLayout.C(GravityCompat.START)) {
            drawerLayout.d(GravityCompat.START);
        } else {
            if (exitPending) {
                super.onBackPressed();
            } else {
                exitPending = true;
                getHostContext();
                Toast.makeText(this, R.string.press_again_to_exit, Toast.LENGTH_SHORT).show();
                new Handler().postDelayed(() -> exitPending = false, 2000);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(AppConfig.splashEnabled ? R.layout.activity_main_splash : R.layout.activity_main);
        setTitle(com.cloudflare.R.string.app_name);

        if (AppConfig.splashEnabled) {
            AdManagerHolder.instance.load(this);
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (ThemesForHuawei.initialized) {
                        getHostActivity();
                        UiUtils.runOnUi(MainActivity.this, () -> initAfterSplash());
                        cancel();
                        timer.cancel();
                    }
                }
            }, 0, 1000);
        } else {
            getHostContext();
            LoadingDialogHelper loadingDialogHelper = new LoadingDialogHelper(this,
                    true, 1) {
                @Override
                public boolean isReady() {
                    return ThemesForHuawei.initialized;
                }
            };
            loadingDialogHelper.setListener(new LoadingDialogHelper.SplashLoaderListener() {
                @Override
                public void onReady() {
                    getHostActivity();
                    UiUtils.runOnUi(MainActivity.this, () ->
                            initAfterSplash()
                    );
                }
            });
            loadingDialogHelper.start();
        }
        getHostActivity();
        UiUtils.setupActivity(this);
    }

    @Override
    public void onDestroy() {
        BillingManager.release();
        if (loadingReceiver != null) {
            unregisterReceiver(loadingReceiver);
        }
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        processIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (AppRestartFlags.isRestartPending()) {
            AppRestartFlags.setRestartPending(false);
            finish();
            startActivity(getIntent());
        }
        Log.d(logTag, "onResume");
    }

    @Override
    protected void onStart() {
        super.onStart();
        getHostContext();
        AuthHelper.refreshSession(this);

        if (AppConfig.settings.preloadEnabled) {
            getHostContext();
            new TimedLoader(this) {
                @Override
                public void onLoaded(List<String> response) {
                    //noop
                }
            }.start(5000);
        }


        // When a latest version is configured, a background thread waits 5000 ms, then reads this
        // app's version code. On API 28 and later it takes the long code and casts it to int. If
        // the installed code is lower than the "versionCode" in the config, for example 41 against
        // 42, an update dialog is posted to the UI thread. A missing key or a JSON error is
        // ignored.
        if (AppConfig.settings.latestVersion != null) {
            Runnable runnable = () -> {
                try {
                    Thread.sleep(5000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                int versionCode;
                try {
                    PackageInfo packageInfo;
                    getHostContext();
                    packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        versionCode = (int) packageInfo.getLongVersionCode();
                    } else {
                        versionCode = packageInfo.versionCode;
                    }

                } catch (PackageManager.NameNotFoundException exception) {
                    exception.printStackTrace();
                    return;
                }
                try {
                    if (versionCode < AppConfig.settings.latestVersion.getInt("versionCode")) {
                        runOnUiThread(() -> {
                            getHostActivity();
                            getHostContext();
                            MessageDialog messageDialog = new MessageDialog(this, this);
                            messageDialog.setAnimation(R.raw.emoji_shock_lottie);
                            messageDialog.setMessageText(getString(R.string.please_update_application));
                            messageDialog.setPositiveButton(R.string.google_play_page, (view) -> {
                                getHostContext();
                                UiUtils.openUrl(this, "https://play.google.com/store/apps/details?id=YOUR_APP_ID");
                            }).show();
                        });
                    }
                } catch (Exception ignored) {

                }

            };
            new Thread(runnable).start();
        }
    }


    /**
     * Builds the adapter and pager, then links tabs to pages through the mediator with custom tab
     * views from TabViewFactory. The pager callback keeps the shared button in step with the
     * selected tab.
     */
    public void initViewPager() {
        pagerAdapter = new FragmentTab(x(), b());

        tabLayout = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.view_pager);
        viewPager.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        viewPager.g(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void c(int position) {
                super.c(position);
                Logger.debug(logTag, "onPageSelected: " + position);
                FragmentTabGroup.TabEntryData tabEntryData = FragmentTabGroup.getTab(position);
                if (tabEntryData.isFabHidden()) {
                    FabHolder.getFab().setVisibility(View.INVISIBLE);
                } else {
                    FabHolder.getFab().setVisibility(View.VISIBLE);
                    FabHolder.getFab().setText(tabEntryData.getFabText());
                    getHostContext();
                    FabHolder.getFab().setIcon(ResourceHelper.getIconDrawable(MainActivity.this, tabEntryData.getFabIcon()));
                    if (FragmentTabGroup.isFilterTab(position)) {
                        showFastSettingsShowcase();
                    }
                }
            }
        });

        viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        viewPager.setAdapter(pagerAdapter);
        // Keeps up to 10 pages on each side of the current one alive, so switching tabs does not
        // recreate their fragments.
        viewPager.setOffscreenPageLimit(10);
        /*
         * Custom Tab Title
         * */
        TabLayoutMediator mediator = new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> {
            getHostContext();
            FragmentTabGroup.TabEntryData tabEntryData = FragmentTabGroup.getTab(position);
            tab.n(TabViewFactory.createTabView(MainActivity.this, tabEntryData));
        });
        mediator.a();

        tabLayout.c(new TabLayout.OnTabSelectedListener() {
            @Override
            public void a(TabLayout.Tab tab) {
                //Scroll the selected tab's content to top
                ((BaseFragment) FragmentTabGroup.getFragment(tabLayout.getSelectedTabPosition())).scrollToTop();
            }

            @Override
            public void b(TabLayout.Tab tab) {
            }

            @Override
            public void c(TabLayout.Tab tab) {
                //noop
            }
        });
    }
}
