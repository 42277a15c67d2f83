/*
 * Checks work the app does at start and when the package is replaced. WallHost.start launches the
 * main screen and waitFor polls until its asynchronous results appear. The reset step sets the
 * provider back to 0 and drops the AppPrefs instance by reflection, so preference writes such as
 * the rating time and the rating flag do not carry into the next test.
 */
package com.zenveza.gmanrainy.emuithemestore.settings

import android.content.Intent
import android.view.View
import androidx.fragment.app.DialogFragment
import com.google.android.material.tabs.TabLayout
import com.zenveza.gmanrainy.emuithemestore.AppHostRunner
import com.zenveza.gmanrainy.emuithemestore.Config
import com.zenveza.gmanrainy.emuithemestore.R
import com.zenveza.gmanrainy.emuithemestore.apprating.AppRatingBottomDialog
import com.zenveza.gmanrainy.emuithemestore.preferences.AppPrefs
import com.zenveza.gmanrainy.emuithemestore.remoteconfig2.AppConfig
import com.zenveza.gmanrainy.emuithemestore.wallpapers.WallHost
import com.zenveza.gmanrainy.emuithemestore.wallpapers.WallHost.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.io.File

/** Remote config defaults, the rating prompt and update check at start, the cache wipe on update. */
@RunWith(AppHostRunner::class)
class StartServicesTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun reset() {
        Config.SERVICE_PROVIDER = 0
        AppPrefs::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun remoteConfigStartsFromTheBundledDefaults() {
        val main = WallHost.start()
        // The pages are waited for before AppConfig is read, so start-up has finished its work.
        waitFor("pages") { main.findViewById<TabLayout>(R.id.tabs).tabCount > 0 }
        val config = AppConfig.getInstance()
        // These match the bundled defaults: this link prefix, the feed page on, three ad units and
        // a non-empty packages array.
        assertEquals("https://store.example/link", config.dynamicLinkPrefix)
        assertTrue(config.showFeedPage)
        assertEquals(3, config.getAdversting().adUnits.size)
        assertTrue(config.getLuckyPackagesJson().getJSONArray("packages").length() > 0)
    }

    @Test
    fun huaweiStartAsksForRatingAndRatingOpensTheStoreOnce() {
        // Provider 1 is the one the test name calls Huawei; a very early ask-later time makes the
        // rating prompt due at this start.
        Config.SERVICE_PROVIDER = 1
        AppPrefs[app].appRatingAskLaterTime = 1L
        val main = WallHost.start()
        var dialog: DialogFragment? = null
        // The dialog is found by its class name as the fragment tag and counts only once it is
        // showing.
        waitFor("rating dialog") {
            dialog = main.supportFragmentManager.findFragmentByTag(AppRatingBottomDialog::class.java.name) as DialogFragment?
            dialog?.dialog?.isShowing == true
        }
        dialog!!.dialog!!.findViewById<View>(R.id.rate_app_material_button).performClick()
        // Collects the data URI of every started activity; the market link for this package must
        // be among them.
        val started = generateSequence { shadowOf(main).nextStartedActivity }.map { it.dataString }.toList()
        assertTrue(started.toString(), "market://details?id=${app.packageName}" in started)
        // Rating once turns the prompt off for good.
        assertFalse(AppPrefs[app].showAppRatingDialog)
    }

    @Test
    fun packageReplacedWipesTheCache() {
        // A non-empty file inside a subfolder of cacheDir, which must be gone after the update
        // broadcast.
        val cached = File(app.cacheDir, "images/a.jpg").apply { parentFile!!.mkdirs(); writeText("x") }
        // The broadcast is handled on the main looper, so idling it runs the receiver before the
        // check.
        app.sendBroadcast(Intent(Intent.ACTION_MY_PACKAGE_REPLACED))
        ShadowLooper.idleMainLooper()
        assertFalse(cached.exists())
    }
}
