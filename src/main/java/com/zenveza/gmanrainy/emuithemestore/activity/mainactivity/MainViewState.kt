/*
 * Stands between a presenter and the attached MainView instances. Each MainView call made on it is
 * wrapped in a ViewCommand, passed to the inherited viewCommands queue, and then forwarded to
 * every attached view. The command's strategy class decides what the queue keeps. Twenty methods
 * use SkipStrategy, so their call reaches only the views attached at that moment. The two
 * install-version prompts use OneExecutionStateStrategy, so a call made with no view attached
 * stays queued and is delivered once to the next view that attaches. Every method follows the same
 * order: build the command, beforeApply, check for a view, forward the call, afterApply.
 */
package com.zenveza.gmanrainy.emuithemestore.activity.mainactivity

import com.zenveza.gmanrainy.emuithemestore.items.ThemeItem
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy

/**
 * Implements MainView itself, so a presenter can call view methods on it without knowing whether a
 * real view is attached; views, viewCommands and hasNotView come from MvpViewState.
 */
class `MainView$$State` : MvpViewState<MainView>(), MainView {
    override fun restartApplication() {
        // A new command is built on each call; this one carries no arguments, only the tag and the
        // strategy set in its inner class.
        val command = RestartApplicationCommand()
        // beforeApply runs before the view check so the strategy can record the command even with
        // no view attached; SkipStrategy records nothing, so in that case the call is dropped.
        viewCommands.beforeApply(command)

        // Returning here also skips afterApply, so a strategy that queued the command in
        // beforeApply still holds it for the next view that attaches.
        if (hasNotView()) return

        // Every attached view gets the call; with two views attached, restartApplication runs
        // twice, once on each.
        for (view in views) {
            view.restartApplication()
        }
        // afterApply lets the strategy tidy the queue once the command has been delivered; for
        // SkipStrategy it changes nothing.
        viewCommands.afterApply(command)
    }

    override fun showApplicationLoadingDialog() {
        val command = ShowApplicationLoadingDialogCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showApplicationLoadingDialog()
        }
        viewCommands.afterApply(command)
    }

    override fun checkApplicationUpdate() {
        val command = CheckApplicationUpdateCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.checkApplicationUpdate()
        }
        viewCommands.afterApply(command)
    }

    override fun requestUserFeedback() {
        val command = RequestUserFeedbackCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.requestUserFeedback()
        }
        viewCommands.afterApply(command)
    }

    override fun showDeviceNotSupportedDialog() {
        val command = ShowDeviceNotSupportedDialogCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showDeviceNotSupportedDialog()
        }
        viewCommands.afterApply(command)
    }

    override fun dontShowDeviceNotSupportedDialog() {
        val command = DontShowDeviceNotSupportedDialogCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.dontShowDeviceNotSupportedDialog()
        }
        viewCommands.afterApply(command)
    }

    override fun loadHeaderProfileInfo() {
        val command = LoadHeaderProfileInfoCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.loadHeaderProfileInfo()
        }
        viewCommands.afterApply(command)
    }

    override fun clearHeaderProfileInfo() {
        val command = ClearHeaderProfileInfoCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.clearHeaderProfileInfo()
        }
        viewCommands.afterApply(command)
    }

    override fun updateUILogin() {
        val command = UpdateUILoginCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.updateUILogin()
        }
        viewCommands.afterApply(command)
    }

    override fun showPurchasesMenu() {
        val command = ShowPurchasesMenuCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showPurchasesMenu()
        }
        viewCommands.afterApply(command)
    }

    override fun showAdFreeMenu() {
        val command = ShowAdFreeMenuCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showAdFreeMenu()
        }
        viewCommands.afterApply(command)
    }

    override fun showSocialNetworksDialog() {
        val command = ShowSocialNetworksDialogCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showSocialNetworksDialog()
        }
        viewCommands.afterApply(command)
    }

    override fun openTelegramChat(link: String, channelName: String) {
        // Both arguments are stored in the command as well as forwarded directly, so a replay
        // through apply would use the same link and channel name.
        val command = OpenTelegramChatCommand(link, channelName)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.openTelegramChat(link, channelName)
        }
        viewCommands.afterApply(command)
    }

    /**
     * As with the other Skip commands, a purchase request made while no view is attached is not
     * retried later.
     */
    override fun buyAdFree() {
        val command = BuyAdFreeCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.buyAdFree()
        }
        viewCommands.afterApply(command)
    }

    override fun checkThemesUpdates() {
        val command = CheckThemesUpdatesCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.checkThemesUpdates()
        }
        viewCommands.afterApply(command)
    }

    override fun updateApplicationPages(isAppGallery: Boolean) {
        // The flag is captured in the command, so apply and the direct call pass the same value.
        val command = UpdateApplicationPagesCommand(isAppGallery)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.updateApplicationPages(isAppGallery)
        }
        viewCommands.afterApply(command)
    }

    override fun refreshTabs() {
        val command = RefreshTabsCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.refreshTabs()
        }
        viewCommands.afterApply(command)
    }

    override fun restartActivity() {
        val command = RestartActivityCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.restartActivity()
        }
        viewCommands.afterApply(command)
    }

    override fun foundUpdates(list: List<ThemeItem>) {
        // An empty list is forwarded unchanged; neither this method nor its command inspects the
        // list.
        val command = FoundUpdatesCommand(list)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.foundUpdates(list)
        }
        viewCommands.afterApply(command)
    }

    override fun requestNotifications() {
        val command = RequestNotificationsCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.requestNotifications()
        }
        viewCommands.afterApply(command)
    }

    override fun showInstallGooglePlayVersion() {
        val command = ShowInstallGooglePlayVersionCommand()
        // Under OneExecutionStateStrategy, beforeApply adds this command to the queue, so it
        // survives the hasNotView return below.
        viewCommands.beforeApply(command)

        // With no view attached, the command waits in the queue; when a view attaches, the queued
        // command is applied to it and then removed, so the prompt appears once.
        if (hasNotView()) return

        for (view in views) {
            view.showInstallGooglePlayVersion()
        }
        // Removes the command from the queue after the attached views have received it, so a view
        // that attaches later does not get the prompt again.
        viewCommands.afterApply(command)
    }

    override fun showInstallAppGalleryVersion() {
        // Queued the same way as the Google Play prompt: a call made while no view is attached is
        // kept and delivered once.
        val command = ShowInstallAppGalleryVersionCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showInstallAppGalleryVersion()
        }
        viewCommands.afterApply(command)
    }

    /**
     * The first constructor argument is the command's tag, here the method name; the second picks
     * the strategy class the queue consults in beforeApply and afterApply.
     */
    inner class RestartApplicationCommand : ViewCommand<MainView>("restartApplication", SkipStrategy::class.java) {
        /**
         * The queue calls apply when it delivers a stored command to a view; it makes the same
         * call the outer method forwards directly.
         */
        override fun apply(view: MainView) {
            view.restartApplication()
        }
    }

    inner class ShowApplicationLoadingDialogCommand : ViewCommand<MainView>("showApplicationLoadingDialog", SkipStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showApplicationLoadingDialog()
        }
    }

    inner class CheckApplicationUpdateCommand : ViewCommand<MainView>("checkApplicationUpdate", SkipStrategy::class.java) {
        override fun apply(view: MainView) {
            view.checkApplicationUpdate()
        }
    }

    inner class RequestUserFeedbackCommand : ViewCommand<MainView>("requestUserFeedback", SkipStrategy::class.java) {
        override fun apply(view: MainView) {
            view.requestUserFeedback()
        }
    }

    inner class ShowDeviceNotSupportedDialogCommand : ViewCommand<MainView>("showDeviceNotSupportedDialog", SkipStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showDeviceNotSupportedDialog()
        }
    }

    inner class DontShowDeviceNotSupportedDialogCommand : ViewCommand<MainView>("dontShowDeviceNotSupportedDialog", SkipStrategy::class.java) {
        override fun apply(view: MainView) {
            view.dontShowDeviceNotSupportedDialog()
        }
    }

    inner class LoadHeaderProfileInfoCommand : ViewCommand<MainView>("loadHeaderProfileInfo", SkipStrategy::class.java) {
        override fun apply(view: MainView) {
            view.loadHeaderProfileInfo()
        }
    }

    inner class ClearHeaderProfileInfoCommand : ViewCommand<MainView>("clearHeaderProfileInfo", SkipStrategy::class.java) {
        override fun apply(view: MainView) {
            view.clearHeaderProfileInfo()
        }
    }

    inner class UpdateUILoginCommand : ViewCommand<MainView>("updateUILogin", SkipStrategy::class.java) {
        override fun apply(view: MainView) {
            view.updateUILogin()
        }
    }

    inner class ShowPurchasesMenuCommand : ViewCommand<MainView>("showPurchasesMenu", SkipStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showPurchasesMenu()
        }
    }

    inner class ShowAdFreeMenuCommand : ViewCommand<MainView>("showAdFreeMenu", SkipStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showAdFreeMenu()
        }
    }

    inner class ShowSocialNetworksDialogCommand : ViewCommand<MainView>("showSocialNetworksDialog", SkipStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showSocialNetworksDialog()
        }
    }

    /**
     * Keeps the link and channel name so apply can repeat the call with the values given to
     * openTelegramChat.
     */
    inner class OpenTelegramChatCommand(val link: String, val channelName: String) : ViewCommand<MainView>("openTelegramChat", SkipStrategy::class.java) {
        override fun apply(view: MainView) {
            view.openTelegramChat(link, channelName)
        }
    }

    inner class BuyAdFreeCommand : ViewCommand<MainView>("buyAdFree", SkipStrategy::class.java) {
        override fun apply(view: MainView) {
            view.buyAdFree()
        }
    }

    inner class CheckThemesUpdatesCommand : ViewCommand<MainView>("checkThemesUpdates", SkipStrategy::class.java) {
        override fun apply(view: MainView) {
            view.checkThemesUpdates()
        }
    }

    /**
     * Holds the isAppGallery value given to updateApplicationPages for use in apply.
     */
    inner class UpdateApplicationPagesCommand(val isAppGallery: Boolean) : ViewCommand<MainView>("updateApplicationPages", SkipStrategy::class.java) {
        override fun apply(view: MainView) {
            view.updateApplicationPages(isAppGallery)
        }
    }

    inner class RefreshTabsCommand : ViewCommand<MainView>("refreshTabs", SkipStrategy::class.java) {
        override fun apply(view: MainView) {
            view.refreshTabs()
        }
    }

    inner class RestartActivityCommand : ViewCommand<MainView>("restartActivity", SkipStrategy::class.java) {
        override fun apply(view: MainView) {
            view.restartActivity()
        }
    }

    /**
     * Holds the list reference given to foundUpdates; apply passes that same list to the view.
     */
    inner class FoundUpdatesCommand(val list: List<ThemeItem>) : ViewCommand<MainView>("foundUpdates", SkipStrategy::class.java) {
        override fun apply(view: MainView) {
            view.foundUpdates(list)
        }
    }

    inner class RequestNotificationsCommand : ViewCommand<MainView>("requestNotifications", SkipStrategy::class.java) {
        override fun apply(view: MainView) {
            view.requestNotifications()
        }
    }

    /**
     * Only this command and the next use OneExecutionStateStrategy; in this class it is the
     * strategy class passed here, not the annotation on MainView, that viewCommands acts on.
     */
    inner class ShowInstallGooglePlayVersionCommand : ViewCommand<MainView>("showInstallGooglePlayVersion", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showInstallGooglePlayVersion()
        }
    }

    /**
     * Changing this strategy to SkipStrategy would mean a prompt requested before a view attaches
     * is lost.
     */
    inner class ShowInstallAppGalleryVersionCommand : ViewCommand<MainView>("showInstallAppGalleryVersion", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MainView) {
            view.showInstallAppGalleryVersion()
        }
    }
}
