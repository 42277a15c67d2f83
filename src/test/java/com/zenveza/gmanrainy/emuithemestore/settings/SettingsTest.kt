/*
 * Changes one setting at a time on SettingsActivity and checks where it is read: AppPrefs, Config
 * fields, sent broadcasts, and the main screen's tabs after a restart. Settings is opened through
 * the drawer of a MainActivity built once StoreServerStandIn is ready; segment finds a labelled
 * option inside a segmented control, and selected reports which label in it is selected. AppPrefs,
 * the Config fields, AppStates and the default Locale all outlive a test, so reset drops the
 * AppPrefs instance by reflection and puts each of the others back to the value the tests expect
 * at start.
 */
package com.zenveza.gmanrainy.emuithemestore.settings

import android.content.pm.ApplicationInfo
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.zenveza.gmanrainy.emuithemestore.AppHostRunner
import com.zenveza.gmanrainy.emuithemestore.Config
import com.zenveza.gmanrainy.emuithemestore.R
import com.zenveza.gmanrainy.emuithemestore.StoreServerStandIn
import com.zenveza.gmanrainy.emuithemestore.activity.SettingsActivity
import com.zenveza.gmanrainy.emuithemestore.activity.mainactivity.MainActivity
import com.zenveza.gmanrainy.emuithemestore.appstartup.Initializer
import com.zenveza.gmanrainy.emuithemestore.data.AppStates
import com.zenveza.gmanrainy.emuithemestore.imageloader.ImageLoaders
import com.zenveza.gmanrainy.emuithemestore.preferences.AppPrefs
import com.zenveza.gmanrainy.emuithemestore.wallpapers.WallHost.drawer
import com.zenveza.gmanrainy.emuithemestore.wallpapers.WallHost.textView
import com.zenveza.gmanrainy.emuithemestore.wallpapers.WallHost.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.util.Locale

/** Each setting changed on the Settings screen (opened from the drawer) takes effect where it is read. */
@RunWith(AppHostRunner::class)
class SettingsTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val locale = Locale.getDefault()

    @After
    fun reset() {
        // AppPrefs keeps one instance per process: the next test starts from fresh preferences
        AppPrefs::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        Locale.setDefault(locale)
        // Start values the other tests rely on: separated paid themes on, provider 0, the Glide
        // loader and no pending UI reload.
        Config.USE_SEPARATED_PAID_THEMES = true
        Config.SERVICE_PROVIDER = 0
        Config.IMAGE_LOADER = ImageLoaders.GLIDE
        AppStates.needReloadUi = false
    }

    private fun startMain(): ActivityController<MainActivity> {
        StoreServerStandIn.await()
        return Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    /**
     * Waits until the tabs are built, then reads each tab's custom view label, because the tabs
     * use a custom view rather than plain tab text.
     */
    private fun tabTitles(activity: MainActivity): List<String> {
        val tabs = activity.findViewById<TabLayout>(R.id.tabs)
        waitFor("tabs") { tabs.tabCount > 0 }
        return (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.text_view).text.toString() }
    }

    private fun openSettings(main: MainActivity) =
        Robolectric.buildActivity(SettingsActivity::class.java, drawer(main, R.id.action_settings)).setup().get()

    /**
     * The !! fails the test when the control has no option with that label.
     */
    private fun segment(activity: SettingsActivity, control: Int, text: String) = textView(activity.findViewById(control), text)!!

    private fun selected(activity: SettingsActivity, control: Int) = selectedIn(activity.findViewById(control))

    /**
     * Depth-first: returns the text of the first selected TextView found, or null when none is
     * selected.
     */
    private fun selectedIn(view: View): String? = when (view) {
        is TextView -> view.text.toString().takeIf { view.isSelected }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { selectedIn(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun languageRussianRelabelsTheScreens() {
        val settings = openSettings(startMain().get())
        // Choosing Russian saves the code and starts Settings again; the restarted screen must
        // show the Russian title for Settings.
        segment(settings, R.id.segmented_control_language, "Русский").performClick()
        assertEquals("ru", AppPrefs[app].languageCode)
        val reopened = shadowOf(settings).nextStartedActivity
        assertEquals(SettingsActivity::class.java.name, reopened.component!!.className)
        assertEquals("Настройки", Robolectric.buildActivity(SettingsActivity::class.java, reopened).setup().get().title)
    }

    @Test
    fun separatedPaidThemesOffReloadsMainWithOneThemesPage() {
        val main = startMain()
        // By default themes are split into Free and Paid tabs.
        assertTrue(tabTitles(main.get()).containsAll(listOf("Free", "Paid")))
        val settings = openSettings(main.get())
        segment(settings, R.id.segmented_control_separated_paid_themes, "Off").performClick()
        assertFalse(AppPrefs[app].separatedPaidThemes)

        // The main screen restarts on resume rather than at the click, so pause then resume is
        // needed; the new MainActivity shows a single Home page in place of Free and Paid.
        main.pause().resume()
        val restarted = shadowOf(main.get()).nextStartedActivity
        assertEquals(MainActivity::class.java.name, restarted.component!!.className)
        val titles = tabTitles(Robolectric.buildActivity(MainActivity::class.java, restarted).setup().get())
        assertEquals(listOf("Feed", "Home", "Icons", "Live wallpapers", "Wallpapers", "Fonts"), titles)
    }

    @Test
    fun fpsIsSavedAnnouncedAndShownAgain() {
        val main = startMain().get()
        val settings = openSettings(main)
        // 60 is the value selected before any change.
        assertEquals("60", selected(settings, R.id.segmented_control_live_wallpaper_fps))
        segment(settings, R.id.segmented_control_live_wallpaper_fps, "120").performClick()
        assertEquals(120, AppPrefs[app].liveWallpapersFps)
        // Changing fps also sends the live wallpaper refresh broadcast.
        assertTrue(shadowOf(app).broadcastIntents.any { it.action == "com.zenveza.gmanrainy.themestore.REFRESH_LIVE_WALLPAPER" })
        // the stored value is found in the unsorted list again
        assertEquals("120", selected(openSettings(main), R.id.segmented_control_live_wallpaper_fps))
    }

    @Test
    fun savedShellVersionStaysUntilRestored() {
        val main = startMain().get()
        tabTitles(main) // the start's shell check is done
        val settings = openSettings(main)
        // Any supported shell other than the one selected now, so the click is a real change.
        val chosen = Config.supportedShells.first { it != selected(settings, R.id.segmented_control_emui_version) }
        segment(settings, R.id.segmented_control_emui_version, chosen).performClick()
        settings.findViewById<View>(R.id.saveEmuiStateButton).performClick()
        // Saving asks for confirmation first; the dialog's save-anyway option must be clicked
        // before anything is stored.
        textView(ShadowDialog.getLatestDialog().window!!.decorView, settings.getString(R.string.save_anyway))!!.performClick()
        assertEquals(chosen, AppPrefs[app].shellVersion)
        assertTrue(AppPrefs[app].shellVersionOverride)
        assertEquals(chosen, selected(openSettings(main), R.id.segmented_control_emui_version))

        // Restore clears the override flag and empties the stored shell version.
        settings.findViewById<View>(R.id.restoreEmuiStateButton).performClick()
        assertFalse(AppPrefs[app].shellVersionOverride)
        assertEquals("", AppPrefs[app].shellVersion)
    }

    @Test
    fun debugProviderAndImageLoaderApplyFromTheNextStart() {
        // Marking the app debuggable makes the debug card, with the provider and loader controls,
        // visible.
        app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        val settings = openSettings(startMain().get())
        assertTrue(settings.findViewById<View>(R.id.debug_materialcardview).isShown)
        segment(settings, R.id.segmented_control_services_provider, "Huawei").performClick()
        segment(settings, R.id.segmented_control_fresco_coil, "COIL").performClick()
        // The saved choices reach Config through the start-up Initializer, run here directly
        // instead of restarting the app.
        Initializer().create(app)
        assertEquals(1, Config.SERVICE_PROVIDER)
        assertEquals(ImageLoaders.COIL, Config.IMAGE_LOADER)
    }
}
