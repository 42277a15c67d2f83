/*
 * Opens secondary screens from the main screen's drawer and checks what each one does.
 * WallHost.start launches the main activity, drawer(main, id) gives the intent that drawer item
 * starts, Robolectric builds the target activity from it, and waitFor polls until background work
 * shows a result. The reset step empties the Designers singleton and restores Log's default
 * printer, both changed by the designer test and otherwise carried into the next one.
 */
package com.zenveza.gmanrainy.emuithemestore.settings

import android.app.Notification
import android.app.NotificationManager
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import com.adroitandroid.chipcloud.ChipCloud
import com.zenveza.gmanrainy.emuithemestore.AppHostRunner
import com.zenveza.gmanrainy.emuithemestore.R
import com.zenveza.gmanrainy.emuithemestore.activity.AboutApplicationActivity
import com.zenveza.gmanrainy.emuithemestore.activity.CloudNotificationsActivity
import com.zenveza.gmanrainy.emuithemestore.activity.TroubleshootingActivity
import com.zenveza.gmanrainy.emuithemestore.data.Designers
import com.zenveza.gmanrainy.emuithemestore.items.DesignerInfoItem
import com.zenveza.gmanrainy.emuithemestore.wallpapers.WallHost
import com.zenveza.gmanrainy.emuithemestore.wallpapers.WallHost.drawer
import com.zenveza.gmanrainy.emuithemestore.wallpapers.WallHost.waitFor
import de.jupf.staticlog.Log
import de.jupf.staticlog.core.LogLevel
import de.jupf.staticlog.format.LogFormat
import de.jupf.staticlog.printer.Printer
import nz.co.trademe.konfigure.android.ui.ConfigActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Troubleshooting, about with its hidden config screen, designers' push channels; from the drawer. */
@RunWith(AppHostRunner::class)
class ScreensTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun reset() {
        // Removes the designer list the chip test sets, so no later test sees it.
        Designers.getInstance().setDesigners(emptyList())
        Log.setDefaultPrinter()
    }

    @Test
    fun troubleshootingDownloadsTheDefaultFontIntoTheThemesFolder() {
        // grantThemesFolder returns the folder where the downloaded font is expected to land.
        val themes = WallHost.grantThemesFolder()
        val main = WallHost.start()
        val activity = Robolectric.buildActivity(TroubleshootingActivity::class.java, drawer(main, R.id.action_troubleshooting)).setup().get()
        activity.findViewById<View>(R.id.download_default_font_button).performClick()
        val manager = shadowOf(app.getSystemService(NotificationManager::class.java))
        // The download runs in the background; a posted notification is the signal it finished,
        // and the last one must carry the done title.
        waitFor("notification") { manager.allNotifications.isNotEmpty() }
        assertEquals("Default font downloaded", manager.allNotifications.last().extras.getString(Notification.EXTRA_TITLE))
        // A non-empty file proves the font was written, not just announced.
        assertTrue(File(themes, "Default font.hwt").length() > 0)
    }

    @Test
    fun aboutShowsVersionAndTenTapsAndLongPressOpenTheConfigKeys() {
        val main = WallHost.start()
        val about = Robolectric.buildActivity(AboutApplicationActivity::class.java, drawer(main, R.id.open_about_application)).setup().get()
        assertEquals("Version 125", about.findViewById<TextView>(R.id.currentVersionTextView).text.toString())
        val lottie = about.findViewById<View>(R.id.lottie_animation_view)
        // Drains every intent started from the about screen and returns the first one for
        // ConfigActivity, or null; draining means each call sees only starts made since the
        // previous call.
        fun configStarted() = generateSequence { shadowOf(about).nextStartedActivity }
            .firstOrNull { it.component?.className == ConfigActivity::class.java.name }
        // Nine taps then a long press must not open the config screen; the taps still add up, so
        // one more tap, ten in all, then a long press opens it.
        repeat(9) { lottie.performClick() }
        lottie.performLongClick()
        assertNull(configStarted())
        lottie.performClick()
        lottie.performLongClick()
        val config = Robolectric.buildActivity(ConfigActivity::class.java, configStarted()).setup().get()
        // The config screen's list sits somewhere in the window's view tree, so it is found by
        // search rather than by id.
        val list = findList(config.window.decorView)!!
        // Each adapter item's text is expected to contain "key = value", so a key is present when
        // its name followed by " = " appears.
        val rows = (0 until list.adapter.count).joinToString("\n") { list.adapter.getItem(it).toString() }
        for (key in listOf("show_feed_page", "dynamic_link_prefix", "lucky_packages", "use_certificate_pinning", "certificate_pinner", "adversting"))
            assertTrue(key, "$key = " in rows)
    }

    /**
     * Depth-first: the view itself if it is a ListView, otherwise the first match among its
     * children in order, otherwise null.
     */
    private fun findList(view: View): ListView? = when (view) {
        is ListView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findList(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun designerChipSubscribesThatDesignersChannel() {
        val main = WallHost.start()
        val topics = mutableListOf<String>()
        // The test sees subscriptions through log lines of the form "subscribe <word> (<topic>)",
        // and the extra printer collects each topic in the brackets.
        Log.addPrinter(object : Printer {
            override fun print(level: LogLevel, time: Long, message: String, tag: String, throwable: Throwable?,
                               trace: StackTraceElement?, logFormat: LogFormat) {
                Regex("subscribe \\w+ \\((.*)\\)").find(message)?.let { topics.add(it.groupValues[1]) }
            }
        })
        // Waits for the app's own designer load first, so it cannot overwrite the list set on the
        // next line.
        waitFor("designers loaded") { Designers.getInstance().getDesigners().isNotEmpty() }
        // Designer A has no value in the last field and only two chips appear, so A gets no chip.
        Designers.getInstance().setDesigners(listOf(DesignerInfoItem(1, "A", null, null, null, null),
            DesignerInfoItem(2, "B", null, null, null, "designer_b"), DesignerInfoItem(3, "C", null, null, null, "designer_c")))
        val activity = Robolectric.buildActivity(CloudNotificationsActivity::class.java, drawer(main, R.id.action_notifications)).setup().get()
        val chips = activity.findViewById<ChipCloud>(R.id.designersChipCloud)
        assertEquals(2, chips.childCount)
        // The first chip is B; selecting it and then pressing subscribe must subscribe designer_b
        // only.
        chips.getChildAt(0).performClick()
        activity.findViewById<View>(R.id.subscribeToDesignersButton).performClick()
        waitFor("designer_b subscribed", 10) { "designer_b" in topics }
        // Designer C was shown but not selected, so its channel must not be subscribed.
        assertFalse("designer_c" in topics)
    }
}
