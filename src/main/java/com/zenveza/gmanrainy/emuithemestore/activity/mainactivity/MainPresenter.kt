/*
 * Keeps the main screen's start-up and drawer logic out of the activity and sends every UI change
 * through viewState. State shared with the rest of the app lives in AppStates flags. One flag lets
 * a screen reload be requested elsewhere and carried out on the next resume. Another keeps the
 * automatic theme update check from running twice while it stays set.
 */
package com.zenveza.gmanrainy.emuithemestore.activity.mainactivity

import android.content.Context
import androidx.drawerlayout.widget.DrawerLayout
import com.zenveza.gmanrainy.emuithemestore.Config
import com.zenveza.gmanrainy.emuithemestore.billing.BillingProvider
import com.zenveza.gmanrainy.emuithemestore.data.AppStates
import com.zenveza.gmanrainy.emuithemestore.data.Designers
import com.zenveza.gmanrainy.emuithemestore.data.InstalledThemes
import com.zenveza.gmanrainy.emuithemestore.items.ThemeItem
import com.zenveza.gmanrainy.emuithemestore.login.LoginProvider
import com.zenveza.gmanrainy.emuithemestore.networkservice.RestfulApi
import com.zenveza.gmanrainy.emuithemestore.networkservice.extensions.enqueue
import com.zenveza.gmanrainy.emuithemestore.preferences.AppPrefs
import com.zenveza.gmanrainy.emuithemestore.utils.EmuiChecker2
import com.zenveza.gmanrainy.emuithemestore.utils.ServicesHelper
import com.zenveza.gmanrainy.emuithemestore.utils.ThemesHelper
import com.zenveza.gmanrainy.emuithemestore.utils.ThemesUpdateChecker
import moxy.MvpPresenter

/**
 * Decides what the main screen does at start and when the drawer opens; the screen carries the
 * commands out through [MainView].
 */
class MainPresenter : MvpPresenter<MainView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Moxy calls this only for the first attached view, so a recreated activity does not get a
        // second splash dialog.
        viewState.showApplicationLoadingDialog()
    }

    /**
     * Runs once the application and the remote config are loaded and the views exist.
     */
    fun onLoadingComplete() {
        updateLoginState()
        viewState.checkApplicationUpdate()
        viewState.requestUserFeedback()
        viewState.requestNotifications()
        // The designers list is fetched in the background; a null body leaves the stored list
        // unchanged.
        RestfulApi.getDesignersService().getDesigners().enqueue(onSuccess = { designers ->
            designers?.let { Designers.getInstance().setDesigners(it) }
        })
    }

    fun checkServices(context: Context) {
        LoginProvider.getInstance().silentLogin(context)
        val isAppGallery = Config.SERVICE_PROVIDER == 1
        val gms = ServicesHelper.isGooglePlayServicesAvailable(context)
        val hms = ServicesHelper.isHuaweiServicesAvailable(context)
        viewState.updateApplicationPages(isAppGallery)
        // The build for the other store suits a phone that has only that store's services.
        if (!isAppGallery && !gms && hms) viewState.showInstallAppGalleryVersion()
        // Example: the AppGallery build on a phone with only Google services (hms false, gms true)
        // offers the Google Play build. With both services present, neither prompt shows.
        if (isAppGallery && !hms && gms) viewState.showInstallGooglePlayVersion()
        val prefs = AppPrefs[context]
        // An unknown EMUI version counts as an unsupported device until the user picks "don't show
        // again", which sets this preference.
        if (EmuiChecker2.getEmuiVersionCode() == EmuiChecker2.EmuiVersions.UNKNOWN && !prefs.dontShowDeviceNotSupportedMessage)
            viewState.showDeviceNotSupportedDialog()
        if (prefs.autoCheckUpdates && !AppStates.themeUpdatesIsChecked) {
            // The flag is set before the check starts, so a second call does not start another
            // check even while the first is still running.
            AppStates.themeUpdatesIsChecked = true
            object : ThemesUpdateChecker() {
                override fun onUpdateFound(themeItemList: List<ThemeItem>) = viewState.foundUpdates(themeItemList)
            }.check(context)
        }
    }

    fun loadInstalledThemes() {
        InstalledThemes.getInstance().setInstalledThemesList(ThemesHelper.getInstalledThemesItems())
    }

    /**
     * While the closed drawer starts to open, its menu and header follow the purchases and the
     * login.
     */
    fun onDrawerStateChanged(newState: Int, isOpen: Boolean) {
        // Any other drawer state returns at once, and so does settling while the drawer is already
        // open.
        if (newState != DrawerLayout.STATE_SETTLING || isOpen) return
        // A null isDonate counts as not donated, so the ad-free item is shown unless the value is
        // true.
        if (AppStates.isDonate.value != true) viewState.showAdFreeMenu()
        if (BillingProvider.purchasedProducts.isNotEmpty()) viewState.showPurchasesMenu()
        updateLoginState()
    }

    fun onResume() {
        if (AppStates.needReloadUi) {
            // Cleared before restarting, so the recreated activity's onResume does not trigger
            // another restart.
            AppStates.needReloadUi = false
            viewState.restartActivity()
        }
    }

    fun onAdFreePurchased() {
        // postValue can be called from any thread, such as a billing callback.
        AppStates.isDonate.postValue(true)
        viewState.restartApplication()
    }

    private fun updateLoginState() {
        if (LoginProvider.getInstance().isLoggedIn) viewState.loadHeaderProfileInfo()
        else viewState.clearHeaderProfileInfo()
        viewState.updateUILogin()
    }
}
