package com.zenveza.gmanrainy.emuithemestore.wallpapers

import android.app.Application
import android.content.Intent
import android.os.Environment
import android.os.SystemClock
import android.provider.DocumentsContract
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.android.externalstorage.ExternalStorageProvider
import com.zenveza.gmanrainy.emuithemestore.StorageStandIn
import com.zenveza.gmanrainy.emuithemestore.StoreServerStandIn
import com.zenveza.gmanrainy.emuithemestore.activity.mainactivity.MainActivity
import com.zenveza.gmanrainy.emuithemestore.utils.FileUtils
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/** The app's start and the phone's parts that these tests need (test code only). */
object WallHost {
    fun start(): MainActivity {
        StoreServerStandIn.await()
        // as on the phone, the public folders (Pictures, ...) lie in the external storage
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath())
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    fun waitFor(what: String, seconds: Int = 30, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + seconds * 1000L
        while (!done()) {
            assertTrue("timed out: $what", System.currentTimeMillis() < deadline)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(100)
        }
    }

    /** Opens the drawer and selects [id]; returns the activity it started. */
    fun drawer(activity: MainActivity, id: Int): Intent {
        activity.binding.drawerLayout.openDrawer(Gravity.START)
        activity.onNavigationItemSelected(activity.binding.navView.menu.findItem(id))
        return shadowOf(activity).nextStartedActivity
    }

    fun textView(view: View?, text: String): TextView? = when (view) {
        is TextView -> view.takeIf { it.isShown && it.text.toString() == text }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { textView(view.getChildAt(it), text) }
        else -> null
    }

    /** The text [text] in any dialog that shows. */
    fun shownText(text: String): TextView? =
        ShadowDialog.getShownDialogs().firstNotNullOfOrNull { textView(it.window!!.decorView, text) }

    /** A finger tap on a view with a touch listener. */
    fun tap(view: View) {
        val now = SystemClock.uptimeMillis()
        val touch = shadowOf(view).onTouchListener
        touch.onTouch(view, MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        touch.onTouch(view, MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1f, 1f, 0))
        ShadowLooper.idleMainLooper()
    }

    /** The list row (child of the RecyclerView) that shows [text]. */
    fun row(view: View?, text: String): View {
        var row: View = textView(view, text)!!
        while (row.parent !is androidx.recyclerview.widget.RecyclerView) row = row.parent as View
        return row
    }

    /** The phone's documents provider (stand-in) and a persisted grant of the themes folder, as after the app's folder request was confirmed. */
    fun grantThemesFolder(): File {
        val app: Application = RuntimeEnvironment.getApplication()
        StorageStandIn.install(app)
        val folder = File(FileUtils.getThemesFolderFullPath()).apply { mkdirs() }
        val tree = DocumentsContract.buildTreeDocumentUri(ExternalStorageProvider.AUTHORITY, "primary:" + FileUtils.getOnlyThemesFolder())
        app.contentResolver.takePersistableUriPermission(tree, Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        return folder
    }

    fun externalFile(name: String) = File(Environment.getExternalStorageDirectory(), name)
}
