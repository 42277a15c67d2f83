/*
 * Starts MainActivity once StoreServerStandIn is ready and checks the order of its tabs, the
 * visible drawer entries, and that a drawer item starts its screen. startApp pumps the main looper
 * for about three seconds after setup, so asynchronous page and config loading can finish before
 * any check runs.
 */
package com.zenveza.gmanrainy.emuithemestore.start

import android.view.Gravity
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.zenveza.gmanrainy.emuithemestore.AppHostRunner
import com.zenveza.gmanrainy.emuithemestore.R
import com.zenveza.gmanrainy.emuithemestore.StoreServerStandIn
import com.zenveza.gmanrainy.emuithemestore.activity.SettingsActivity
import com.zenveza.gmanrainy.emuithemestore.activity.mainactivity.MainActivity
import com.zenveza.gmanrainy.emuithemestore.activity.mainactivity.MainPresenter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(AppHostRunner::class)
class MainScreenTest {

    private fun startApp(): MainActivity {
        StoreServerStandIn.await()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // A fixed delay rather than a wait on a condition: thirty rounds of 100 ms looper time
        // plus 100 ms of real sleep.
        repeat(30) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(100)
        }
        return activity
    }

    @Test
    fun startShowsPagesInTheirOrderAndTheDrawer() {
        val activity = startApp()
        val tabs = activity.findViewById<TabLayout>(R.id.tabs)
        // Tabs use a custom view, so each label is read from its text_view.
        val titles = (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.text_view).text.toString() }
        // Feed first (remote config default), themes split into Free + Paid by default, then the other pages
        assertEquals(listOf("Feed", "Free", "Paid", "Icons", "Live wallpapers", "Wallpapers", "Fonts"), titles)

        val menu = activity.binding.navView.menu
        // Only visible items count; each listed id must be among them, and a failure names its
        // resource entry.
        val visible = (0 until menu.size()).map { menu.getItem(it) }.filter { it.isVisible }.map { it.itemId }
        for (id in listOf(R.id.action_profile, R.id.action_share_theme, R.id.action_notifications, R.id.action_check_updates,
                R.id.open_theme_manager, R.id.open_create_icons, R.id.open_create_font, R.id.open_live_wallpaper,
                R.id.gradient_wallpaper, R.id.action_troubleshooting, R.id.action_complaint, R.id.action_settings,
                R.id.action_open_telegram, R.id.activity_main_drawer_mt_social, R.id.open_about_application)) {
            assertTrue(activity.resources.getResourceEntryName(id), id in visible)
        }
    }

    @Test
    fun drawerItemStartsItsScreen() {
        val activity = startApp()
        // The drawer is opened as a user would, then the item goes straight to the selection
        // handler.
        activity.binding.drawerLayout.openDrawer(Gravity.START)
        activity.onNavigationItemSelected(activity.binding.navView.menu.findItem(R.id.action_settings))
        assertEquals(SettingsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // The activity must hold a MainPresenter as its presenter.
        assertTrue(activity.presenter is MainPresenter)
    }
}
