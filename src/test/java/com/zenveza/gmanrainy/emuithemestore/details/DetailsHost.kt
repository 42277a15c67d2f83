package com.zenveza.gmanrainy.emuithemestore.details

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zenveza.gmanrainy.emuithemestore.StorageStandIn
import com.zenveza.gmanrainy.emuithemestore.StoreServerStandIn
import com.zenveza.gmanrainy.emuithemestore.activity.mainactivity.MainActivity
import com.zenveza.gmanrainy.emuithemestore.data.InstalledThemes
import com.zenveza.gmanrainy.emuithemestore.items.ThemeItem
import com.zenveza.gmanrainy.emuithemestore.networkservice.RestfulApi
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/** The app's start for the tests of themes details, downloads, storage and updates, and a user's taps on its dialogs. */
object DetailsHost {
    val themesDir get() = File(Environment.getExternalStorageDirectory(), "Huawei/Themes")

    /** The server stand-in's stored copy of a theme file. */
    fun serverFile(uniqid: String) = File("target/server-data/themefiles/$uniqid.hwt")

    fun theme(id: Int): ThemeItem = RestfulApi.themesService.getThemeById(id).execute().body()!!

    /** Starts MainActivity and waits for its request for the themes folder; [grant] confirms the offered folder. */
    fun startApp(grant: Boolean = true): MainActivity {
        StoreServerStandIn.await()
        InstalledThemes.getInstance().setInstalledThemesList(emptyList())
        StorageStandIn.install(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        check(idleUntil { dialogWith("Select") != null }) { "no folder request" }
        if (grant) {
            click("Select")
            check(idleUntil { StorageStandIn.answerFolderPicker(activity) })
            idleUntil(2) { false }
        }
        return activity
    }

    fun idleUntil(seconds: Int = 20, done: () -> Boolean): Boolean {
        val end = System.nanoTime() + seconds * 1_000_000_000L
        while (System.nanoTime() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            if (done()) return true
            Thread.sleep(50)
        }
        return false
    }

    /** Waits for an activity start that [match]es, passing over the others. */
    fun started(activity: Activity, match: (Intent) -> Boolean): Intent? {
        var found: Intent? = null
        idleUntil { generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull(match)?.also { found = it } != null }
        return found
    }

    fun dialogWith(text: String): Dialog? =
        ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && find(it.window!!.decorView, text) != null }

    /** Taps the view showing [text] in the topmost showing dialog that has one. */
    fun click(text: String) = find(dialogWith(text)!!.window!!.decorView, text)!!.performClick()

    private fun find(view: View, text: String): View? {
        if (view is TextView && view.isShown && view.text.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), text)?.let { return it }
        return null
    }
}
