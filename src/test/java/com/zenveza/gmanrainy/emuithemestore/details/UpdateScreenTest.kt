/*
 * Feeds ThemesUpdateActivity four updates whose dates lie a given number of hours before now. It
 * checks each row's day label, that a double tap on skip removes only one row, and that skipping
 * every row finishes the screen. The tall screen qualifier lets all four rows be laid out at once.
 */
package com.zenveza.gmanrainy.emuithemestore.details

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenveza.gmanrainy.emuithemestore.AppHostRunner
import com.zenveza.gmanrainy.emuithemestore.R
import com.zenveza.gmanrainy.emuithemestore.StoreServerStandIn
import com.zenveza.gmanrainy.emuithemestore.activity.ThemesUpdateActivity
import com.zenveza.gmanrainy.emuithemestore.details.DetailsHost.idleUntil
import com.zenveza.gmanrainy.emuithemestore.details.DetailsHost.theme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

@RunWith(AppHostRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class UpdateScreenTest {
    @Test
    fun updatesTellTheDaysSinceTheirUpdateAndSkippingThemAllClosesTheScreen() {
        // Waits on StoreServerStandIn before the screen loads changelogs from it.
        StoreServerStandIn.await()
        // In seconds, the unit that updateDate takes, so each date below is now minus hours times
        // 3600.
        val now = System.currentTimeMillis() / 1000
        // 2, 30, 60 and 972 hours ago; the expected labels show that 30 hours reads as yesterday,
        // 60 as two days ago and 972 as 40 days ago.
        val hoursAgo = listOf(2, 30, 60, 24 * 40 + 12)
        // theme 1 has a changelog, theme 2 none
        ThemesUpdateActivity.setThemeItemList(hoursAgo.mapIndexed { i, h -> theme(if (i == 1) 2 else 1).copy(updateDate = (now - h * 3600).toInt()) }.toMutableList())
        // The list was set beforehand through the static setter, since the activity is built
        // without an intent that could carry it.
        val activity = Robolectric.buildActivity(ThemesUpdateActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        // Reads the labels from the rows that are laid out, which on this tall screen are all
        // four.
        val labels = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.updateTimeTextView).text.toString() }
        assertEquals(listOf("Updated today", "Updated yesterday", "Updated two days ago", "Updated 40 days ago"), labels)

        // a double tap skips only the tapped update, and the row that takes its place shows no changelog of it
        fun changelog() = list.getChildAt(0).findViewById<TextView>(R.id.changelogTextView).text.toString()
        // Waits until theme 1's changelog has loaded into the first row.
        assertTrue(idleUntil(5) { "new icons" in changelog() })
        // Two clicks without idling in between; the second must not skip the row that moves up
        // into this place.
        list.getChildAt(0).findViewById<TextView>(R.id.skipUpdateButton).apply { performClick(); performClick() }
        idleUntil(1) { false }
        // Three of the four remain, so only one skip took effect.
        assertEquals(3, list.adapter!!.itemCount)
        // The row now on top is theme 2's, which has no changelog, so text left over from the
        // skipped row would show up here.
        assertEquals("", changelog())

        // Also stops on isFinishing, because the last skip finishes the activity; the childCount
        // check keeps the loop from reading a row that is gone.
        while (list.childCount > 0 && !activity.isFinishing) {
            list.getChildAt(0).findViewById<TextView>(R.id.skipUpdateButton).performClick()
            idleUntil(1) { false }
        }
        assertTrue(activity.isFinishing)
    }
}
