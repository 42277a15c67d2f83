/*
 * Checks that the app turns off paid themes when listed packages are on the phone. Each test
 * installs packages in Robolectric's package manager, starts MainActivity, waits for the loading
 * flag and reads Config's paid switch. With the switch on, a paid theme's download is expected to
 * show the unsupported-purchase message instead. reset puts both shared values back first, because
 * they survive from one test to the next in a JVM.
 */
package com.zenveza.gmanrainy.emuithemestore.billing

import android.content.pm.PackageInfo
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.gson.Gson
import com.zenveza.gmanrainy.emuithemestore.AppHostRunner
import com.zenveza.gmanrainy.emuithemestore.Config
import com.zenveza.gmanrainy.emuithemestore.R
import com.zenveza.gmanrainy.emuithemestore.StoreServerStandIn
import com.zenveza.gmanrainy.emuithemestore.activity.mainactivity.MainActivity
import com.zenveza.gmanrainy.emuithemestore.data.AppStates
import com.zenveza.gmanrainy.emuithemestore.items.ThemeItem
import com.zenveza.gmanrainy.emuithemestore.themesdownloader.ThemesDownloadProvider
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(AppHostRunner::class)
class PiracyChecksTest {

    @Before
    fun reset() {
        // process-wide state outlives one start in this JVM
        Config.setDisablePaid(false)
        AppStates.appLoadingDone.value = false
    }

    /** Starts the app with [installed] packages on the phone; the checks run once the config has loaded. */
    private fun startApp(vararg installed: String): MainActivity {
        StoreServerStandIn.await()
        val packageManager = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        // Each name becomes a bare PackageInfo in the shadow package manager before the activity
        // starts, so the checks can see it on their first run.
        installed.forEach { packageManager.installPackage(PackageInfo().apply { packageName = it }) }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Polls up to 100 times, with 100 ms of looper time and 50 ms of real sleep each; on
        // time-out the activity is returned anyway and the test's assertion decides.
        repeat(100) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            if (AppStates.appLoadingDone.value == true) return activity
            Thread.sleep(50)
        }
        return activity
    }

    /**
     * Gives the texts of visible TextViews only, searched depth-first.
     */
    private fun texts(view: View): List<String> = if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else if (view is TextView && view.isShown) listOf(view.text.toString()) else emptyList()

    @Test
    fun luckyPatcherInstalledRefusesPaidThemes() {
        val activity = startApp("com.dimonvideo.luckypatcher")
        assertTrue(Config.getDisablePaid())

        val paidTheme = Gson().fromJson("""{"id":2,"title":"Green Leaves","version":"1.0","emui_version":"EMUI 10","is_paid":1,
            "use_sale_product_id":0,"uniqid":"5f00000abc001","product_id":"com.zenveza.gmanrainy.themestore.5f00000abc001",
            "tags":"Nature","scope":"small","theme_type":0,"is_rewarded":0}""", ThemeItem::class.java)
        ThemesDownloadProvider(activity, paidTheme).setSkipInstalledCheck(true).start()
        // Half a second of looper time lets the download flow show its dialog; only dialogs still
        // showing are searched.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        assertTrue(activity.getString(R.string.purchase_configuration_unsupported) in
            ShadowDialog.getShownDialogs().filter { it.isShowing }.flatMap { texts(it.window!!.decorView) })
    }

    @Test
    fun piracyCheckerFindsFreedomAndDisablesPaid() {
        startApp("cc.madkite.freedom")
        assertTrue(Config.getDisablePaid())
    }

    @Test
    fun noListedPackageLeavesPaidEnabled() {
        // Set to true first, so the assertion shows that the start cleared it, not merely that it
        // stayed false.
        Config.setDisablePaid(true)
        startApp("com.example.notes")
        assertFalse(Config.getDisablePaid())
    }
}
