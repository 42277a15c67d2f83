/*
 * Drives the app's start under Robolectric to check how the themes folder grant and
 * already-installed themes are handled. The first test answers the folder picker with a wrong
 * folder. It expects a refusal dialog, then an access request, and ends with a persisted URI grant
 * on the themes folder tree. The second writes a .hwt zip whose description.xml says version 1.0
 * and expects InstalledThemes to list it after start. It then opens the update screen from the
 * navigation menu and waits until the file on disk equals the server's copy. The third checks that
 * an update check without a granted folder reports no updates.
 */
package com.zenveza.gmanrainy.emuithemestore.details

import android.app.Activity
import android.content.Intent
import android.provider.DocumentsContract
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.externalstorage.ExternalStorageProvider
import com.zenveza.gmanrainy.emuithemestore.AppHostRunner
import com.zenveza.gmanrainy.emuithemestore.R
import com.zenveza.gmanrainy.emuithemestore.StorageStandIn
import com.zenveza.gmanrainy.emuithemestore.activity.ThemesUpdateActivity
import com.zenveza.gmanrainy.emuithemestore.data.InstalledThemes
import com.zenveza.gmanrainy.emuithemestore.details.DetailsHost.click
import com.zenveza.gmanrainy.emuithemestore.details.DetailsHost.dialogWith
import com.zenveza.gmanrainy.emuithemestore.details.DetailsHost.idleUntil
import com.zenveza.gmanrainy.emuithemestore.details.DetailsHost.serverFile
import com.zenveza.gmanrainy.emuithemestore.details.DetailsHost.startApp
import com.zenveza.gmanrainy.emuithemestore.details.DetailsHost.started
import com.zenveza.gmanrainy.emuithemestore.details.DetailsHost.theme
import com.zenveza.gmanrainy.emuithemestore.details.DetailsHost.themesDir
import com.zenveza.gmanrainy.emuithemestore.items.InstalledThemeItem
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@RunWith(AppHostRunner::class)
class InstalledThemesTest {
    /**
     * Read through RuntimeEnvironment on every access, so it always names the application of the
     * test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun anotherFolderIsRefusedAndAskedForAgainThenTheThemesFolderIsGranted() {
        // grant = false starts the app without folder access, so the Select click below launches
        // the picker, whose launch intent is then read back from the activity's shadow.
        val activity = startApp(grant = false)
        click(activity.getString(R.string.select))
        val request = shadowOf(activity).nextStartedActivityForResult
        // A tree URI for the Download folder on primary storage rather than the themes folder, so
        // the answer sent below must be refused.
        val other = DocumentsContract.buildTreeDocumentUri(ExternalStorageProvider.AUTHORITY, "primary:Download")
        // The read and write grant flags are set as a picker answer would carry them, so only the
        // chosen folder differs from an acceptable result.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(other)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION))
        // The refusal dialog formats the expected folder path into its message; its Select button
        // leads on to the access request checked next.
        assertTrue(idleUntil { dialogWith(activity.getString(R.string.themes_folder_not_selected, "Huawei/Themes")) != null })
        click(activity.getString(R.string.select))
        // A second dialog asks for access to that same folder before the picker is opened again.
        assertTrue(idleUntil { dialogWith(activity.getString(R.string.request_huawei_themes_access, "Huawei/Themes")) != null })
        click(activity.getString(R.string.select))
        // Polled until StorageStandIn.answerFolderPicker reports that it answered the picker for
        // this activity.
        assertTrue(idleUntil { StorageStandIn.answerFolderPicker(activity) })
        // Success means a persisted URI permission whose path is the themes folder tree on primary
        // storage, so the grant outlives this activity.
        assertTrue(idleUntil { "/tree/primary:Huawei/Themes" in app.contentResolver.persistedUriPermissions.map { it.uri.path } })
    }

    @Test
    fun olderInstalledVersionIsFoundAtStartAndUpdatedFromTheServer() {
        val theme = theme(1)
        // mkdirs comes first because FileOutputStream fails when the parent folder does not exist.
        themesDir.mkdirs()
        // The archive holds only description.xml with the title and version 1.0; the update check
        // below relies on the server's version of theme 1 differing from 1.0.
        ZipOutputStream(FileOutputStream(File(themesDir, "${theme.uniqid}.hwt"))).use {
            it.putNextEntry(ZipEntry("description.xml"))
            it.write("<HwTheme><title>${theme.title}</title><version>1.0</version></HwTheme>".toByteArray())
        }
        val activity = startApp()
        // The startup scan takes the version from the zip's description.xml, so the list must hold
        // exactly the uniqid paired with 1.0.
        assertTrue(idleUntil { InstalledThemes.getInstance().getInstalledThemes() == listOf(InstalledThemeItem(theme.uniqid, "1.0")) })

        // The menu handler is called directly, and the intent it starts is read back and built
        // into ThemesUpdateActivity by hand, because Robolectric only records started activities.
        activity.onNavigationItemSelected(activity.binding.navView.menu.findItem(R.id.action_check_updates))
        val intent = started(activity) { it.component?.className == ThemesUpdateActivity::class.java.name }!!
        val updates = Robolectric.buildActivity(ThemesUpdateActivity::class.java, intent).setup().get()
        // The condition is always false, so this only lets queued work run for as long as its
        // argument allows before the row is tapped.
        idleUntil(1) { false }
        // Takes the first updateButton found anywhere in the list, which is theme 1's row since it
        // is the only installed theme.
        updates.findViewById<RecyclerView>(R.id.recycler_view).findViewById<TextView>(R.id.updateButton).performClick()
        val file = File(themesDir, "${theme.uniqid}.hwt")
        // The download gets a larger limit than the other waits, and the bytes must equal
        // serverFile's copy, not merely exist.
        assertTrue(idleUntil(40) { file.exists() && file.readBytes().contentEquals(serverFile(theme.uniqid).readBytes()) })
        // After the update the installed entry carries the server's version in place of 1.0.
        assertTrue(idleUntil { InstalledThemes.getInstance().getInstalledThemes() == listOf(InstalledThemeItem(theme.uniqid, theme.version)) })
        // Once its only update is applied, the update screen finishes itself.
        assertTrue(updates.isFinishing)
    }

    @Test
    fun withoutAGrantedFolderNoUpdatesAreFound() {
        val activity = startApp(grant = false)
        activity.checkThemesUpdates()
        // Checked without any idling, so the dialog has to be shown during checkThemesUpdates
        // itself.
        assertNotNull(dialogWith(activity.getString(R.string.updates_not_found)))
    }
}
