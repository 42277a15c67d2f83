/*
 * Checks the theme info dialogs against the server. Opening the future-theme dialog raises the
 * theme's view count in the server's themes.json. The info dialog shows the server's brief text,
 * and its share button sends a text intent naming the theme. Its delete button removes both the
 * .hwt file and the InstalledThemes entry. The installed state is set up by hand beforehand, with
 * a small file and a matching entry.
 */
package com.zenveza.gmanrainy.emuithemestore.details

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.google.gson.JsonParser
import com.zenveza.gmanrainy.emuithemestore.AppHostRunner
import com.zenveza.gmanrainy.emuithemestore.R
import com.zenveza.gmanrainy.emuithemestore.data.InstalledThemes
import com.zenveza.gmanrainy.emuithemestore.details.DetailsHost.idleUntil
import com.zenveza.gmanrainy.emuithemestore.details.DetailsHost.startApp
import com.zenveza.gmanrainy.emuithemestore.details.DetailsHost.started
import com.zenveza.gmanrainy.emuithemestore.details.DetailsHost.theme
import com.zenveza.gmanrainy.emuithemestore.details.DetailsHost.themesDir
import com.zenveza.gmanrainy.emuithemestore.dialogs.FutureThemeInfoDialog
import com.zenveza.gmanrainy.emuithemestore.dialogs.ThemeInfoDialog
import com.zenveza.gmanrainy.emuithemestore.items.InstalledThemeItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import java.io.File

@RunWith(AppHostRunner::class)
class ThemeDetailsTest {
    /** The server stand-in's view counter of a theme (it keeps its tables in target/server-data/db). */
    private fun views(id: Int) = JsonParser.parseString(File("target/server-data/db/themes.json").readText()).asJsonArray
        .map { it.asJsonObject }.first { it["id"].asInt == id }["_views"].let { if (it == null || it.isJsonNull) 0 else it.asInt }

    @Test
    fun detailsCountAViewShowTheServersInfoShareAndDeleteTheInstalledTheme() {
        val activity = startApp()
        val theme = theme(3)
        // The content is a few plain bytes rather than a zip; only the file's existence matters
        // for the delete check at the end.
        val file = File(themesDir, "${theme.uniqid}.hwt").apply { writeText("theme") }
        // Registered at the server's version, so the dialogs below treat theme 3 as installed.
        InstalledThemes.getInstance().addInstalledTheme(InstalledThemeItem(theme.uniqid, theme.version))

        // The counter is read before the dialog opens because earlier tests may already have
        // raised it; a missing or null _views counts as 0.
        val before = views(3)
        FutureThemeInfoDialog(activity, theme).show()
        // The count rises only once the dialog's request has reached the server, so this waits
        // instead of checking at once.
        assertTrue(idleUntil { views(3) > before })

        val info = ThemeInfoDialog(activity, activity, theme)
        info.show()
        val brief = info.findViewById<TextView>(R.id.briefInfoTextView)
        // The brief text stays hidden until the server's info has arrived, so visibility is the
        // signal to wait for.
        assertTrue(idleUntil { brief.visibility == View.VISIBLE })
        // The expected text joins the title and designer name that the server holds for theme 3.
        assertEquals("Round Icons by Sample Designer", brief.text.toString())

        info.findViewById<View>(R.id.shareImageButton).performClick()
        // The share intent is read from the activity's shadow, and the bang operator fails the
        // test if no ACTION_SEND was started.
        val share = started(activity) { it.action == Intent.ACTION_SEND }!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Round Icons"))

        info.findViewById<View>(R.id.deleteThemeButton).performClick()
        // Checked right after the click without idling, so the file and the entry must both be
        // removed within the click handler.
        assertFalse(file.exists())
        assertFalse(InstalledThemes.getInstance().checkThemeIsInstalled(theme.uniqid))
    }
}
