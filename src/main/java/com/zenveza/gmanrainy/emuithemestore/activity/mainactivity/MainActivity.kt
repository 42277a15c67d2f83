/*
 * Runs the main screen as the view side of MainPresenter. The presenter sends commands through
 * MainView, and the activity answers user input by opening screens, dialogs and purchase flows.
 * onCreate registers broadcast receivers, then waits for two loading signals in AppStates. Once
 * both have reported, the shell check runs with ApplicationLoader as its completion. The pager's
 * pages are built by SectionedPagerAdapter from a list of factory lambdas, and tab views and
 * floating-button state are read back from each page as a BaseFragment. Every receiver is kept in
 * one list so onDestroy can unregister them together.
 */
package com.zenveza.gmanrainy.emuithemestore.activity.mainactivity

import android.Manifest
import android.content.BroadcastReceiver
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.view.GravityCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.MediatorLiveData
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.zenveza.gmanrainy.emuithemestore.Config
import com.zenveza.gmanrainy.emuithemestore.R
import com.zenveza.gmanrainy.emuithemestore.activity.AboutApplicationActivity
import com.zenveza.gmanrainy.emuithemestore.activity.CloudNotificationsActivity
import com.zenveza.gmanrainy.emuithemestore.activity.ComplaintActivity
import com.zenveza.gmanrainy.emuithemestore.activity.CreateIconPackActivity
import com.zenveza.gmanrainy.emuithemestore.activity.GenerateFontActivity
import com.zenveza.gmanrainy.emuithemestore.activity.GifActivity
import com.zenveza.gmanrainy.emuithemestore.activity.GradientWallpaper
import com.zenveza.gmanrainy.emuithemestore.activity.QuickContentViewActivity
import com.zenveza.gmanrainy.emuithemestore.activity.SettingsActivity
import com.zenveza.gmanrainy.emuithemestore.activity.ThemesUpdateActivity
import com.zenveza.gmanrainy.emuithemestore.activity.TroubleshootingActivity
import com.zenveza.gmanrainy.emuithemestore.activity.profile.LoginActivity
import com.zenveza.gmanrainy.emuithemestore.appupdatechecker.AppUpdateChecker
import com.zenveza.gmanrainy.emuithemestore.apprating.AppRating
import com.zenveza.gmanrainy.emuithemestore.billing.BillingListener
import com.zenveza.gmanrainy.emuithemestore.billing.BillingProvider
import com.zenveza.gmanrainy.emuithemestore.billing.huawei.HuaweiBilling
import com.zenveza.gmanrainy.emuithemestore.billing.item.UnifiedPurchase
import com.zenveza.gmanrainy.emuithemestore.consts.BroadcastProvider
import com.zenveza.gmanrainy.emuithemestore.consts.Consts
import com.zenveza.gmanrainy.emuithemestore.data.AppStates
import com.zenveza.gmanrainy.emuithemestore.databinding.ActivityMainBinding
import com.zenveza.gmanrainy.emuithemestore.databinding.AlertMtSocialBinding
import com.zenveza.gmanrainy.emuithemestore.databinding.NavHeaderMainBinding
import com.zenveza.gmanrainy.emuithemestore.dialogs.CustomAlertDialog
import com.zenveza.gmanrainy.emuithemestore.dialogs.CustomProgressDialog
import com.zenveza.gmanrainy.emuithemestore.dialogs.loadingdialog.LoadingDialog
import com.zenveza.gmanrainy.emuithemestore.dialogs.loadingdialog.SplashDialog
import com.zenveza.gmanrainy.emuithemestore.fragments.BaseFragment
import com.zenveza.gmanrainy.emuithemestore.fragments.LiveWallpapersFragment
import com.zenveza.gmanrainy.emuithemestore.fragments.PixabayFragment
import com.zenveza.gmanrainy.emuithemestore.fragments.SectionedPagerAdapter
import com.zenveza.gmanrainy.emuithemestore.fragments.themes.FreeThemesFragment
import com.zenveza.gmanrainy.emuithemestore.fragments.themes.PaidThemesFragment
import com.zenveza.gmanrainy.emuithemestore.imageloader.ImageLoaderProvider
import com.zenveza.gmanrainy.emuithemestore.items.ThemeItem
import com.zenveza.gmanrainy.emuithemestore.login.LoginProvider
import com.zenveza.gmanrainy.emuithemestore.preferences.AppPrefs
import com.zenveza.gmanrainy.emuithemestore.remoteconfig2.AppConfig
import com.zenveza.gmanrainy.emuithemestore.shellchecker.ShellChecker
import com.zenveza.gmanrainy.emuithemestore.storagepermission.StoragePermission
import com.zenveza.gmanrainy.emuithemestore.utils.Utils
import com.zenveza.gmanrainy.toolkits.blurredalertdialog.BlurredAlertDialog
import com.zenveza.gmanrainy.toolkits.extensions.registerReceiver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * The launcher screen: a drawer with the app's tools and a tabbed pager with the content pages.
 * The views are built once the application and the remote config have loaded.
 */
class MainActivity : BaseMvpAppCompatActivity(), MainView, NavigationView.OnNavigationItemSelectedListener {

    /**
     * Must be assigned before onResume, which calls presenter.onResume; reading a lateinit
     * property before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: MainPresenter
    lateinit var binding: ActivityMainBinding
    /**
     * Null until initializeViewPager runs, so the receivers and floating-button code that read it
     * do nothing before the pager exists.
     */
    private var pagerAdapter: SectionedPagerAdapter? = null
    /**
     * Created in initializeViews; before that, the safe calls ignore show and close broadcasts for
     * it.
     */
    private var loadingDialog: LoadingDialog? = null
    /**
     * Created by showApplicationLoadingDialog; a splash broadcast that arrives before then does
     * nothing.
     */
    private var splashDialog: SplashDialog? = null
    /**
     * Holds each receiver from registerReceivers so that onDestroy can unregister every one of
     * them.
     */
    private val receivers = mutableListOf<BroadcastReceiver>()
    /**
     * Set by updateApplicationPages; it picks which store page the drawer's store link opens.
     */
    private var isAppGallery = false
    /**
     * True for two seconds after a first back press; a second press within that window closes the
     * activity.
     */
    private var exitPending = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.appBarMain.toolbar)
        // Registers its activity-result launcher, so it must run while the activity is created.
        StoragePermission.init(application, this)
        // Registered before waitForLoading, so show and close broadcasts sent during loading reach
        // the dialogs.
        registerReceivers()
        waitForLoading()
        // Handles the launching intent here; later intents delivered to a running instance arrive
        // through onNewIntent.
        processIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        processIntent(intent)
    }

    override fun onDestroy() {
        // Unregistered before super.onDestroy, and the list is then cleared so no receiver
        // reference outlives the activity.
        receivers.forEach { unregisterReceiver(it) }
        receivers.clear()
        super.onDestroy()
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // super has already run for every result; only the billing request code is forwarded to
        // the purchase handler.
        if (requestCode == HuaweiBilling.PURCHASE_REQUEST_CODE) HuaweiBilling.purchaseOnActivityResult(this, data)
    }

    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        when {
            // An open drawer takes the back press, and the exit countdown does not start.
            binding.drawerLayout.isDrawerOpen(GravityCompat.START) -> binding.drawerLayout.closeDrawer(GravityCompat.START)
            exitPending -> super.onBackPressed()
            else -> {
                exitPending = true
                Toast.makeText(this, R.string.press_again_to_exit, Toast.LENGTH_SHORT).show()
                // Example: presses at 0 s and 1.5 s close the screen, while presses at 0 s and 2.5
                // s only show the toast twice. The handler uses the main looper, so the flag is
                // reset on the UI thread.
                Handler(Looper.getMainLooper()).postDelayed({ exitPending = false }, 2000)
            }
        }
    }

    /**
     * Waits for both the application loading and the config, then checks the shell settings and
     * loads the configuration (which builds the views).
     */
    @Suppress("UNCHECKED_CAST")
    private fun waitForLoading() {
        // Each flag records that its own signal has arrived; the two observers share both refs and
        // the mediator.
        val appLoading = Ref.BooleanRef()
        val config = Ref.BooleanRef()
        val loadingMediator = MediatorLiveData<Boolean>()
        // The argument order differs between the two observers: each receives its own flag first
        // and the other signal's flag second.
        loadingMediator.addSource(AppStates.appLoadingDone,
            ObserverFunctionAdapter(AppLoadingMediatorObserver(appLoading, config, loadingMediator) as (Any?) -> Unit))
        loadingMediator.addSource(AppStates.configLoadedDone,
            ObserverFunctionAdapter(ConfigMediatorObserver(config, appLoading, loadingMediator) as (Any?) -> Unit))
        // Observed with the activity as lifecycle owner, so LiveData drops this observer when the
        // activity is destroyed.
        loadingMediator.observe(this) {
            // The mediator may post true more than once; the screen is built once.
            loadingMediator.removeObservers(this)
            ShellChecker.check(context, onComplete = ApplicationLoader(this))
        }
    }

    fun initializeViews() {
        // Loading can finish after the user has left the screen; building views on a destroyed
        // activity is skipped.
        if (isDestroyed) return
        loadingDialog = LoadingDialog(this, this)
        initializeDrawer()
        initializeViewPager()
        // Installed themes are read from the themes folder; the licence check needs them.
        requestStoragePermission {
            // Dispatchers.IO keeps the folder read off the main thread. invokeOnCompletion fires
            // whether the load finished or threw, so the licence check runs in both cases.
            CoroutineScope(Dispatchers.IO).launch(block = InstalledThemesLoader(this))
                .invokeOnCompletion { PurchasesLicenseChecker(this).check() }
        }
    }

    private fun initializeDrawer() {
        val toggle = NavigationDrawerToggle(this, binding.drawerLayout, binding.appBarMain.toolbar)
        binding.drawerLayout.addDrawerListener(toggle)
        toggle.syncState()
        // Drawer item clicks are handled by onNavigationItemSelected below.
        binding.navView.setNavigationItemSelectedListener(this)
    }

    private fun initializeViewPager() {
        // Page order of the main screen: feed, themes (or free + paid), icons, live wallpapers,
        // wallpapers, fonts.
        val pages = mutableListOf<() -> Fragment>()
        // Example: with the feed page off and separated paid themes on, the pages are free, paid,
        // icons, live wallpapers, wallpapers and fonts, six in all. With the feed on and a single
        // themes page there are also six. The count ranges from five to seven.
        if (AppConfig.getInstance().showFeedPage) pages.add(FeedPageFactory)
        if (Config.USE_SEPARATED_PAID_THEMES) {
            pages.add { FreeThemesFragment.newInstance() }
            pages.add { PaidThemesFragment.newInstance() }
        } else pages.add(ThemesPageFactory)
        pages.add(IconsPageFactory)
        pages.add { LiveWallpapersFragment.newInstance() }
        pages.add { PixabayFragment.newInstance() }
        pages.add(FontsPageFactory)
        val adapter = SectionedPagerAdapter(supportFragmentManager, lifecycle, pages)
        pagerAdapter = adapter
        with(binding.appBarMain) {
            viewPager.adapter = adapter
            // Keeps every page alive, so no page is dropped when the user moves away from it.
            viewPager.offscreenPageLimit = adapter.fragmentsCount
            // Each tab's view comes from its page, which must be a BaseFragment; any other
            // fragment type fails this cast.
            TabLayoutMediator(tabs, viewPager) { tab, position ->
                tab.customView = (adapter.getFragment(position) as BaseFragment).getTabView(this@MainActivity)
            }.attach()
            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // Every page change, by swipe or by tab click, refreshes the floating button for
                // the new page.
                override fun onPageSelected(position: Int) = updateFab(position)
            })
            tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {}
                override fun onTabUnselected(tab: TabLayout.Tab) {}
                // Tapping the tab of the page already shown scrolls that page back to its top.
                override fun onTabReselected(tab: TabLayout.Tab) {
                    currentPage()?.scrollToTop()
                }
            })
            // A click opens the current page's filter dialog; a long press refreshes all tabs
            // instead.
            filterExtendedFloatingActionButton.setOnClickListener { currentPage()?.openFilterDialog() }
            filterExtendedFloatingActionButton.setOnLongClickListener {
                refreshTabs()
                true
            }
        }
        // Sets the button up for page 0 straight away instead of waiting for a page change.
        updateFab(0)
    }

    private fun currentPage() = pagerAdapter?.getFragment(binding.appBarMain.viewPager.currentItem) as? BaseFragment

    private fun updateFab(position: Int) {
        // A missing adapter, or a page that is not a BaseFragment, leaves the button as it was.
        val page = pagerAdapter?.getFragment(position) as? BaseFragment ?: return
        with(binding.appBarMain.filterExtendedFloatingActionButton) {
            if (page.hideFab()) {
                // INVISIBLE rather than GONE, so the space the button takes stays reserved.
                visibility = View.INVISIBLE
            } else {
                visibility = View.VISIBLE
                setText(page.getFabText())
                setIconResource(page.getFabIcon())
            }
        }
    }

    private fun registerReceivers() {
        // Broadcasts let any part of the app show or close the loading dialog; CLOSE_TIMES
        // defaults to 1 when the extra is missing.
        receivers += registerReceiver(IntentFilter(LoadingDialog.INTENT_FILTER)) { intent ->
            when (intent?.getStringExtra(LoadingDialog.EXTRA_TAG)) {
                LoadingDialog.SHOW_COMMAND -> loadingDialog?.show(intent.getIntExtra(LoadingDialog.CLOSE_TIMES, 1))
                LoadingDialog.CLOSE_COMMAND -> loadingDialog?.dismiss()
            }
        }
        receivers += registerReceiver(IntentFilter(SplashDialog.INTENT_FILTER)) { intent ->
            when (intent?.getStringExtra(LoadingDialog.EXTRA_TAG)) {
                LoadingDialog.SHOW_COMMAND -> splashDialog?.show()
                LoadingDialog.CLOSE_COMMAND -> splashDialog?.dismiss()
            }
        }
        // Moves the pager to the page whose UUID matches; with no match the pager stays where it
        // is.
        receivers += BroadcastProvider.ChangeTab.registerReceiver(this) { uuid ->
            val adapter = pagerAdapter ?: return@registerReceiver
            // The loop continues after a match, so if two pages shared a UUID the later one would
            // end up selected.
            for (position in 0 until adapter.fragmentsCount) {
                if ((adapter.getFragment(position) as? BaseFragment)?.getUUID() == uuid)
                    binding.appBarMain.viewPager.setCurrentItem(position, true)
            }
        }
        // The single search query is sent as a one-element tag array together with the load type.
        receivers += BroadcastProvider.OpenQuickContentView.registerReceiver(this) { loadDataType, searchQuery ->
            startActivity(Intent(this, QuickContentViewActivity::class.java)
                .putExtra(QuickContentViewActivity.LOAD_DATA_TYPE, loadDataType)
                .putExtra(QuickContentViewActivity.QUERY_TAGS, arrayOf(searchQuery)))
        }
    }

    /**
     * Handles the actions of the app's notifications (consts/Consts.java).
     */
    private fun processIntent(intent: Intent?) {
        // A null intent or an action not listed here does nothing.
        when (intent?.action) {
            Consts.OPEN_THEME_MANAGER_ACTION -> openThemeManager()
            Consts.OPEN_LIVE_WALLPAPER_ACTION -> startActivity(Intent(this, GifActivity::class.java))
            Consts.WALLPAPER_DOWNLOAD_NOTIFICATION_ACTION -> intent.getBundleExtra("bundle")?.getString("wallpaper_location")?.let {
                startActivity(Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse("file://$it"), "image/*"))
            }
            Consts.CLOUD_MESSAGE_NOTIFICATION_ACTION -> intent.getBundleExtra("bundle")?.getString("clickUrl")?.let {
                // CATEGORY_BROWSABLE limits the match to activities that can be opened from a
                // link.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)).addCategory(Intent.CATEGORY_BROWSABLE))
            }
        }
    }

    fun requestStoragePermission(permissionGranted: () -> Unit) {
        val storagePermission = StoragePermission.getInstance()
        // When permission is already granted the callback runs at once; otherwise the request flow
        // starts and StoragePermissionCallback is handed the same callback.
        storagePermission.checkPermission { state ->
            if (state == StoragePermission.PermissionState.GRANTED) permissionGranted()
            else storagePermission.requestPermission(this, this, StoragePermission.getInitDirectory(this),
                StoragePermissionCallback(this, permissionGranted))
        }
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_check_updates -> checkThemesUpdates()
            R.id.action_ad_free -> buyAdFree()
            R.id.open_create_icons -> startActivity(Intent(this, CreateIconPackActivity::class.java))
            R.id.open_create_font -> startActivity(Intent(this, GenerateFontActivity::class.java))
            R.id.action_settings -> startActivity(Intent(this, SettingsActivity::class.java))
            R.id.open_theme_manager -> openThemeManager()
            R.id.activity_main_drawer_mt_social -> showSocialNetworksDialog()
            R.id.activity_main_drawer_site -> Utils.openPageInBrowser(this, Consts.HWMT_SITE_LINK)
            R.id.action_complaint -> openComplaint()
            R.id.activity_main_drawer_gp_page -> Utils.openPageInBrowser(this,
                if (isAppGallery) Consts.APP_GALLERY_GMANRAINY_LINK else Consts.GOOGLE_PLAY_GMANRAINY_LINK)
            R.id.open_live_wallpaper -> startActivity(Intent(this, GifActivity::class.java))
            R.id.open_about_application -> startActivity(Intent(this, AboutApplicationActivity::class.java))
            R.id.action_open_telegram -> openTelegramChat(getString(R.string.telegram_chat_link), getString(R.string.telegram_chat_name))
            R.id.action_share_theme -> LoginActivity.openShare(this)
            R.id.action_profile -> LoginActivity.openProfile(this)
            R.id.action_purchases -> LoginActivity.openProfilePurchasedPage(this)
            R.id.action_notifications -> startActivity(Intent(this, CloudNotificationsActivity::class.java))
            R.id.action_troubleshooting -> startActivity(Intent(this, TroubleshootingActivity::class.java))
            R.id.gradient_wallpaper -> startActivity(Intent(this, GradientWallpaper::class.java))
        }
        // Every item, including ids not matched above, closes the drawer and reports the click as
        // handled.
        binding.drawerLayout.closeDrawer(GravityCompat.START)
        return true
    }

    private fun openThemeManager() {
        try {
            // A false result from launching the theme app and a thrown exception both end in the
            // same toast.
            if (!Utils.executeAppByPackage(this, Consts.HMTHEMES_PACKAGE, true))
                Toast.makeText(this, R.string.error_openning_themes, Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            Toast.makeText(this, R.string.error_openning_themes, Toast.LENGTH_SHORT).show()
        }
    }

    private fun openComplaint() {
        // Logged-in users go straight to the complaint form; others get a dialog offering the
        // login screen or a plain dismiss.
        if (LoginProvider.getInstance().isLoggedIn) {
            startActivity(Intent(this, ComplaintActivity::class.java))
            return
        }
        CustomAlertDialog(this).apply {
            addLottieAnimation(R.raw.emoji_shock_lottie)
            setMessage(R.string.send_complaint_need_login)
            addAccentButton(R.string.login) {
                dismiss()
                LoginActivity.openForLoginOnly(this@MainActivity)
            }
            addButton(R.string.ok) { dismiss() }
            show()
        }
    }

    override fun restartApplication() {
        // NEW_TASK together with CLEAR_TASK starts a fresh task that holds only the new main
        // screen.
        startActivity(Intent(this, MainActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        finish()
        // A new process runs the start-up again (ads, purchases).
        Process.killProcess(Process.myPid())
    }

    /**
     * Recreates only this screen and keeps the process; the presenter asks for this when AppStates
     * requests a UI reload.
     */
    override fun restartActivity() = smoothRecreate(MainActivity::class.java)

    override fun showApplicationLoadingDialog() {
        // Kept in splashDialog so the splash broadcasts can close it later.
        splashDialog = SplashDialog(this, this).apply { show() }
    }

    override fun checkApplicationUpdate() = AppUpdateChecker().check(this)

    override fun requestUserFeedback() = AppRating(this, supportFragmentManager).show()

    override fun showDeviceNotSupportedDialog() {
        CustomAlertDialog(this).apply {
            addLottieAnimation(R.raw.emoji_shock_lottie)
            setTitle(R.string.attention)
            setMessage(R.string.device_not_supported)
            addAccentButton(R.string.ok) { dismiss() }
            addButton(R.string.dont_show_again) {
                // Stores the preference the presenter checks, so this dialog is not offered again.
                dontShowDeviceNotSupportedDialog()
                dismiss()
            }
            show()
        }
    }

    override fun dontShowDeviceNotSupportedDialog() {
        AppPrefs[this].dontShowDeviceNotSupportedMessage = true
    }

    /**
     * Binds the first header view of the drawer on each call.
     */
    private fun navHeader() = NavHeaderMainBinding.bind(binding.navView.getHeaderView(0))

    override fun loadHeaderProfileInfo() {
        val login = LoginProvider.getInstance()
        with(navHeader()) {
            login.photoUri?.let { ImageLoaderProvider.loadImage(avatarSimpleDraweeView, it.toString()) }
            // Falls back to the email when there is no display name.
            usernameTextView.text = login.displayName ?: login.email
            usernameTextView.visibility = View.VISIBLE
            avatarSimpleDraweeView.visibility = View.VISIBLE
            logoImageView.visibility = View.GONE
        }
    }

    override fun clearHeaderProfileInfo() {
        with(navHeader()) {
            avatarSimpleDraweeView.visibility = View.GONE
            usernameTextView.visibility = View.GONE
            logoImageView.visibility = View.VISIBLE
        }
    }

    override fun updateUILogin() {
        binding.navView.menu.findItem(R.id.action_profile)
            ?.setTitle(if (LoginProvider.getInstance().isLoggedIn) R.string.profile else R.string.login)
    }

    override fun showPurchasesMenu() {
        // In this class the purchases and ad-free items are only ever made visible, never hidden
        // again.
        binding.navView.menu.findItem(R.id.action_purchases)?.isVisible = true
    }

    override fun showAdFreeMenu() {
        binding.navView.menu.findItem(R.id.action_ad_free)?.isVisible = true
    }

    override fun showSocialNetworksDialog() {
        val dialog = BlurredAlertDialog(this, this)
        val social = AlertMtSocialBinding.inflate(layoutInflater)
        // Pairs each social button with its link, and each click opens that link in the browser.
        mapOf(social.alertMtSocialVk to Consts.SOCIAL_VK_LINK, social.alertMtSocialFb to Consts.SOCIAL_FB_LINK,
            social.alertMtSocialYt to Consts.SOCIAL_YT_LINK, social.alertMtSocialIg to Consts.SOCIAL_IG_LINK)
            .forEach { (button, link) -> button.setOnClickListener { Utils.openPageInBrowser(this, link) } }
        dialog.setViewGravity(Gravity.CENTER)
        dialog.setDismissable(true)
        dialog.setView(social.root)
        dialog.show()
    }

    override fun openTelegramChat(link: String, channelName: String) {
        // If the chat app is installed the link opens directly; otherwise the dialog offers its
        // store page or copies the chat name to the clipboard.
        if (Utils.isAppInstalled(this, Consts.TELEGRAM_PACKAGE_NAME)) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
            return
        }
        CustomAlertDialog(this).apply {
            addLottieAnimation(R.raw.emoji_shock_lottie)
            setMessage(R.string.cant_have_telegram_message)
            addButton(R.string.google_play_page) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.telegram_googleplay))))
                dismiss()
            }
            addButton(R.string.copy_telegram_chat) {
                (getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
                    .setPrimaryClip(ClipData.newPlainText("", channelName))
                dismiss()
            }
            show()
        }
    }

    override fun buyAdFree() {
        // An already-owned product and a fresh purchase unlock the same way; a cancel is ignored
        // and other errors show a toast.
        BillingProvider().purchase(this, Consts.AD_FREE_PRODUCT_ID, object : BillingListener() {
            override fun onCancel() {}
            override fun onProductOwned(unifiedPurchase: UnifiedPurchase) = presenter.onAdFreePurchased()
            override fun unknownError(errorCode: Int) {
                Toast.makeText(this@MainActivity, R.string.error_purchase, Toast.LENGTH_SHORT).show()
            }
            override fun onBillingSuccess(unifiedPurchase: UnifiedPurchase) = presenter.onAdFreePurchased()
        })
    }

    override fun checkThemesUpdates() {
        val progressDialog = CustomProgressDialog(this, this, null, getString(R.string.please_wait), false)
        progressDialog.show()
        ThemesUpdateCheckerCallback(progressDialog, this).check(this)
    }

    override fun updateApplicationPages(isAppGallery: Boolean) {
        this.isAppGallery = isAppGallery
    }

    override fun refreshTabs() {
        pagerAdapter?.refreshAllFragments()
    }

    /**
     * Wrapped in Utils.runOnUi so the dialog is built on the UI thread whichever thread reports
     * the updates.
     */
    override fun foundUpdates(list: List<ThemeItem>) = Utils.runOnUi {
        // Example: one item gives the single-update text, and three items give the plural text
        // with 3 filled in.
        val message = if (list.size == 1) getString(R.string.found_one_update)
        else getString(R.string.found_some_updates, list.size.toString())
        CustomAlertDialog(this).apply {
            setTitle(message)
            addLottieAnimation(R.raw.emoji_shock_lottie)
            addAccentButton(R.string.open_update_manager) {
                // The list is handed over through a static setter, not intent extras, before the
                // update screen starts.
                ThemesUpdateActivity.setThemeItemList(list)
                startActivity(Intent(this@MainActivity, ThemesUpdateActivity::class.java))
                dismiss()
            }
            addButton(R.string.cancel) { dismiss() }
            show()
        }
    }

    override fun requestNotifications() {
        // Below API level 33 nothing is asked, because that permission is only requested at
        // runtime from that level up.
        if (Build.VERSION.SDK_INT >= 33 &&
            checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED)
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.POST_NOTIFICATIONS), 0)
    }

    override fun showInstallGooglePlayVersion() =
        showInstallOtherVersion(R.string.change_application_to_google_play, R.string.get_it_on_google_play, Consts.GOOGLE_PLAY_APP_PAGE_LINK)

    override fun showInstallAppGalleryVersion() =
        showInstallOtherVersion(R.string.change_application_to_app_gallery, R.string.get_it_on_appgallery, Consts.APP_GALLERY_GMANRAINY_LINK)

    /**
     * Shared by both store prompts: only the title, button text and link differ, and the link
     * opens in the browser.
     */
    private fun showInstallOtherVersion(title: Int, button: Int, link: String) {
        CustomAlertDialog(this).apply {
            setTitle(title)
            addAccentButton(button) {
                Utils.openPageInBrowser(this@MainActivity, link)
                dismiss()
            }
            addButton(R.string.cancel) { dismiss() }
            show()
        }
    }
}
