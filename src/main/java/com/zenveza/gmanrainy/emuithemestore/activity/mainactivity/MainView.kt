/*
 * Declares the calls a presenter can make on the main screen: twenty marked @Skip and two marked
 * @OneExecution, matching the strategy classes MainView$$State gives each command.
 */
package com.zenveza.gmanrainy.emuithemestore.activity.mainactivity

import com.zenveza.gmanrainy.emuithemestore.items.ThemeItem
import moxy.MvpView
import moxy.viewstate.strategy.alias.OneExecution
import moxy.viewstate.strategy.alias.Skip

interface MainView : MvpView {

    @Skip
    fun restartApplication()
    @Skip
    fun showApplicationLoadingDialog()

    @Skip
    fun checkApplicationUpdate()
    @Skip
    fun requestUserFeedback()
    @Skip
    fun showDeviceNotSupportedDialog()
    @Skip
    fun dontShowDeviceNotSupportedDialog()
    @Skip
    fun loadHeaderProfileInfo()
    @Skip
    fun clearHeaderProfileInfo()
    @Skip
    fun updateUILogin()
    @Skip
    fun showPurchasesMenu()
    @Skip
    fun showAdFreeMenu()
    @Skip
    fun showSocialNetworksDialog()
    @Skip
    fun openTelegramChat(link: String, channelName: String)
    @Skip
    fun buyAdFree()
    @Skip
    fun checkThemesUpdates()
    @Skip
    fun updateApplicationPages(isAppGallery: Boolean)
    @Skip
    fun refreshTabs()
    @Skip
    fun restartActivity()
    @Skip
    fun foundUpdates(list: List<ThemeItem>)
    @Skip
    fun requestNotifications()

    @OneExecution
    fun showInstallGooglePlayVersion()

    @OneExecution
    fun showInstallAppGalleryVersion()
}
