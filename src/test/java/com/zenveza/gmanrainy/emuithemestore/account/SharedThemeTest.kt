/*
 * Tests how shared theme links open. open resolves a browsable VIEW intent through the manifest's
 * intent filters, checks that exactly SharedThemeActivity claims it, and launches that activity
 * explicitly. The tests then check that a known id shows the theme's name, tags and download
 * button, and that an unknown or missing id hides the button and shows the animation instead. Both
 * link hosts are covered.
 */
package com.zenveza.gmanrainy.emuithemestore.account

import android.content.Intent
import android.net.Uri
import android.view.View
import com.zenveza.gmanrainy.emuithemestore.AppHostRunner
import com.zenveza.gmanrainy.emuithemestore.R
import com.zenveza.gmanrainy.emuithemestore.StoreServerStandIn
import com.zenveza.gmanrainy.emuithemestore.activity.SharedThemeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

@RunWith(AppHostRunner::class)
class SharedThemeTest {
    /** The phone opens [link] with the activity that the manifest's filter names. */
    private fun open(link: String): SharedThemeActivity {
        StoreServerStandIn.await()
        val app = RuntimeEnvironment.getApplication()
        // The BROWSABLE category matches how a browser hands a link to an app, so only filters
        // that accept it can match.
        val view = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
        // single() throws unless exactly one activity matches, so the test also proves that no
        // other filter claims the link.
        val target = app.packageManager.queryIntentActivities(view, 0).single().activityInfo
        assertEquals(SharedThemeActivity::class.java.name, target.name)
        // setClassName makes the intent explicit for the activity the package manager picked.
        return Robolectric.buildActivity(SharedThemeActivity::class.java, view.setClassName(app, target.name)).setup().get()
    }

    @Test
    fun sharedLinkOpensTheThemeWithItsDownload() {
        val screen = open("https://share-links.example/share?id=1")
        val root = screen.window.decorView
        assertTrue(AccountHost.waitFor { "Night Sky" in AccountHost.texts(root) })
        // Beyond the name, the theme's tags and version label have to be on screen.
        assertTrue(AccountHost.texts(root).containsAll(listOf("Dark", "Minimal", "EMUI 10")))
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.download_theme_button).visibility)
    }

    @Test
    fun storeLinkReadsTheFirstIdAndAnUnknownIdShowsNothing() {
        // The id is taken from the query even when another parameter follows it.
        val store = open("https://store.example/themes?id=1&ref=feed")
        assertTrue(AccountHost.waitFor { "Night Sky" in AccountHost.texts(store.window.decorView) })

        val unknown = open("https://share-links.example/share?id=987654")
        // For an id the server does not know, the download button is hidden and the animation view
        // stays visible.
        assertTrue(AccountHost.waitFor { unknown.findViewById<View>(R.id.download_theme_button).visibility == View.GONE })
        assertEquals(View.VISIBLE, unknown.findViewById<View>(R.id.lottie_animation_view).visibility)

        // A link with no id at all ends up the same way as an unknown id.
        val noId = open("https://store.example/themes")
        assertTrue(AccountHost.waitFor { noId.findViewById<View>(R.id.download_theme_button).visibility == View.GONE })
        assertEquals(View.VISIBLE, noId.findViewById<View>(R.id.lottie_animation_view).visibility)
    }
}
