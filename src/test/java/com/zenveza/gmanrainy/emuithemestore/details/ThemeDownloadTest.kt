/*
 * Runs ThemesDownloadProvider through its branches for free, installed, paid and rewarded themes.
 * A free theme's file must land in the themes folder byte for byte with its version recorded. The
 * info dialog's button must read as apply, and a posted notification must open the phone's theme
 * manager once that app is registered. An installed theme shows the video instructions without
 * downloading, while an older recorded version is fetched again. A paid theme passes the agreement
 * but downloads nothing unpaid. With paid content disabled it is refused, and a rewarded theme
 * reports a failed ad.
 */
package com.zenveza.gmanrainy.emuithemestore.details

import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.ScrollView
import com.zenveza.gmanrainy.emuithemestore.AppHostRunner
import com.zenveza.gmanrainy.emuithemestore.Config
import com.zenveza.gmanrainy.emuithemestore.R
import com.zenveza.gmanrainy.emuithemestore.activity.mainactivity.MainActivity
import com.zenveza.gmanrainy.emuithemestore.data.InstalledThemes
import com.zenveza.gmanrainy.emuithemestore.details.DetailsHost.click
import com.zenveza.gmanrainy.emuithemestore.details.DetailsHost.dialogWith
import com.zenveza.gmanrainy.emuithemestore.details.DetailsHost.idleUntil
import com.zenveza.gmanrainy.emuithemestore.details.DetailsHost.serverFile
import com.zenveza.gmanrainy.emuithemestore.details.DetailsHost.startApp
import com.zenveza.gmanrainy.emuithemestore.details.DetailsHost.started
import com.zenveza.gmanrainy.emuithemestore.details.DetailsHost.theme
import com.zenveza.gmanrainy.emuithemestore.details.DetailsHost.themesDir
import com.zenveza.gmanrainy.emuithemestore.dialogs.AgreementDialog
import com.zenveza.gmanrainy.emuithemestore.dialogs.FutureThemeInfoDialog
import com.zenveza.gmanrainy.emuithemestore.dialogs.VideoInstructionDialog
import com.zenveza.gmanrainy.emuithemestore.items.InstalledThemeItem
import com.zenveza.gmanrainy.emuithemestore.preferences.AppPrefs
import com.zenveza.gmanrainy.emuithemestore.themesdownloader.ThemesDownloadProvider
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(AppHostRunner::class)
class ThemeDownloadTest {
    /**
     * Package that the notification's tap is expected to launch; it is used both for registration
     * and for matching the started intent.
     */
    private val themeManager = "com.huawei.android.thememanager"

    /**
     * Config.setDisablePaid is global state, so it is turned back off after every test in case one
     * enabled it.
     */
    @After
    fun reset() = Config.setDisablePaid(false)

    /** The phone's theme manager as an installed launcher app. */
    private fun installThemeManager(activity: MainActivity) {
        // Robolectric's package manager knows no apps by default, so the activity and a
        // MAIN/LAUNCHER filter are added for a launch lookup of that package to find it.
        val component = ComponentName(themeManager, "$themeManager.HwThemeManagerActivity")
        shadowOf(activity.packageManager).apply {
            addActivityIfNotPresent(component)
            addIntentFilterForActivity(component, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        }
    }

    @Test
    fun freeThemeLandsInTheThemesFolderAndItsNotificationOpensTheThemeManager() {
        val activity = startApp()
        val theme = theme(3)
        // start runs the whole download flow; this test relies on theme 3 being a free theme.
        ThemesDownloadProvider(activity, theme).start()
        assertTrue(idleUntil(40) { InstalledThemes.getInstance().checkThemeIsInstalled(theme.uniqid) })
        // The saved file is compared byte for byte with the server's file, not only checked for
        // existence.
        assertArrayEquals(serverFile(theme.uniqid).readBytes(), File(themesDir, "${theme.uniqid}.hwt").readBytes())
        // single() also asserts that exactly one installed entry exists.
        assertEquals(theme.version, InstalledThemes.getInstance().getInstalledThemes().single().version)
        FutureThemeInfoDialog(activity, theme).show()
        // The condition is always false, so this only lets the dialog's queued work run before its
        // button text is read.
        idleUntil(1) { false }
        assertEquals(activity.getString(R.string.apply_theme),
            ShadowDialog.getLatestDialog().findViewById<Button>(R.id.downloadButton).text.toString())

        // Assigned inside the polling lambda so the matched intent is still available after the
        // loop ends.
        var click: Intent? = null
        assertTrue(idleUntil {
            // Searches every posted notification's content PendingIntent for the one whose saved
            // intent has the open_theme_manager_action action.
            click = shadowOf(activity.getSystemService(NotificationManager::class.java)).allNotifications
                .mapNotNull { it.contentIntent?.let { pending -> shadowOf(pending).savedIntent } }
                .firstOrNull { it.action == "open_theme_manager_action" }
            click != null
        })
        // Registered only after the notification was found and just before its intent is replayed.
        installThemeManager(activity)
        // The notification's intent is replayed by building a fresh MainActivity from it; a
        // started intent for the theme manager's package proves the hand-off.
        val opened = Robolectric.buildActivity(MainActivity::class.java, click).setup().get()
        assertNotNull(started(opened) { it.`package` == themeManager })
    }

    @Test
    fun installedThemeShowsTheApplyInstructionsAndAnOlderVersionIsDownloadedAgain() {
        val activity = startApp()
        val theme = theme(3)
        // The server's version is recorded first, so start takes the already-installed branch.
        InstalledThemes.getInstance().addInstalledTheme(InstalledThemeItem(theme.uniqid, theme.version))
        ThemesDownloadProvider(activity, theme).start()
        // The condition is always false; the idle time lets the instructions dialog appear, and
        // afterwards nothing must have been written to the themes folder.
        idleUntil(3) { false }
        assertTrue(ShadowDialog.getLatestDialog() is VideoInstructionDialog)
        // isNullOrEmpty covers both a folder that does not exist, where list() returns null, and
        // an empty one.
        assertTrue(themesDir.list().isNullOrEmpty())

        // Records an older version, 0.9; the single() check below requires this entry to replace
        // the first one rather than sit beside it.
        InstalledThemes.getInstance().addInstalledTheme(InstalledThemeItem(theme.uniqid, "0.9"))
        FutureThemeInfoDialog(activity, theme).show()
        idleUntil(1) { false }
        assertEquals("Update theme", ShadowDialog.getLatestDialog().findViewById<Button>(R.id.downloadButton).text.toString())
        ThemesDownloadProvider(activity, theme).start()
        // Waits until the only entry carries the server's version again, which the download
        // records on completion.
        assertTrue(idleUntil(40) { InstalledThemes.getInstance().getInstalledThemes().single().version == theme.version })
        assertTrue(File(themesDir, "${theme.uniqid}.hwt").exists())
    }

    @Test
    fun paidThemeAsksToBuyAfterTheAgreementAndDownloadsNothingUnpaid() {
        val activity = startApp()
        // Theme 4 is the paid case, and its first dialog is the purchase agreement.
        ThemesDownloadProvider(activity, theme(4)).start()
        assertTrue(idleUntil { ShadowDialog.getLatestDialog() is AgreementDialog })
        // the user reads the agreement to its end, which turns its button into Accept
        val scroll = ShadowDialog.getLatestDialog().findViewById<ScrollView>(R.id.contentScrollView)
        // The scroll reaches the agreement's end; dispatchOnScrollChanged is not public, so it is
        // invoked by reflection to notify the scroll listeners.
        scroll.scrollTo(0, 10)
        ViewTreeObserver::class.java.getDeclaredMethod("dispatchOnScrollChanged").apply { isAccessible = true }
            .invoke(scroll.viewTreeObserver)
        // The click only works once the button has turned into Accept, and it records the
        // agreement in AppPrefs.
        click(activity.getString(R.string.accept))
        // Lets queued work run; since no purchase completes, nothing may be saved or recorded
        // afterwards.
        idleUntil(8) { false }
        assertTrue(AppPrefs.get(activity).inAppPurchasesAgreementRead)
        assertTrue(themesDir.list().isNullOrEmpty())
        assertTrue(InstalledThemes.getInstance().getInstalledThemes().isEmpty())
    }

    @Test
    fun paidThemesRefusedWhenDisabledAndRewardedThemeWithoutAnAdSaysSo() {
        val activity = startApp()
        // Reset turns this off again after the test.
        Config.setDisablePaid(true)
        ThemesDownloadProvider(activity, theme(4)).start()
        // No waiting: the refusal dialog must be shown during start itself.
        assertNotNull(dialogWith(activity.getString(R.string.purchase_configuration_unsupported)))

        // Theme 2 is the rewarded case; its dialog offers to watch ads, and loading an ad fails in
        // this environment.
        ThemesDownloadProvider(activity, theme(2)).start()
        click(activity.getString(R.string.watch_ads))
        assertTrue(idleUntil { dialogWith(activity.getString(R.string.failed_to_load_ad)) != null })
        // Extra idle time, so a download that started late would appear before the folder is
        // checked.
        idleUntil(3) { false }
        assertTrue(themesDir.list().isNullOrEmpty())
    }
}
