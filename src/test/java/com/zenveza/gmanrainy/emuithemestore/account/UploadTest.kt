package com.zenveza.gmanrainy.emuithemestore.account

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Environment
import android.provider.DocumentsContract
import android.view.View
import com.android.externalstorage.ExternalStorageProvider
import com.zenveza.gmanrainy.emuithemestore.AppHostRunner
import com.zenveza.gmanrainy.emuithemestore.R
import com.zenveza.gmanrainy.emuithemestore.activity.ShareThemeActivity
import com.zenveza.gmanrainy.emuithemestore.activity.ShareThemeActivity.DescriptionItem
import com.zenveza.gmanrainy.emuithemestore.networkservice.RestfulApi
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import kotlin.random.Random
import java.util.zip.ZipOutputStream

@RunWith(AppHostRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class UploadTest {
    /** A theme package as the phone's theme editor writes it, in Download/, over 1 MB so that it goes in parts. */
    private fun hwt(title: String, width: Int = 120, height: Int = 240): String {
        val name = "Download/${title.replace(' ', '_')}.hwt"
        val file = File(Environment.getExternalStorageDirectory(), name).apply { parentFile!!.mkdirs() }
        ZipOutputStream(FileOutputStream(file)).use { zip ->
            zip.putNextEntry(ZipEntry("description.xml"))
            zip.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<HwTheme>\n<title>$title</title>\n<author>Tester</author>\n<version>10.0.1</version>\n</HwTheme>".toByteArray())
            zip.putNextEntry(ZipEntry("preview/preview_unlock_0.jpg"))
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(0xff3366cc.toInt()) }
                .compress(Bitmap.CompressFormat.JPEG, 90, zip)
            zip.putNextEntry(ZipEntry("unlock/theme.xml"))
            zip.write("<theme/>".toByteArray())
            zip.putNextEntry(ZipEntry("wallpaper/home_wallpaper_0.jpg"))
            zip.write(Random(1).nextBytes(1_300_000))
        }
        return name
    }

    /** Signs in from the drawer's share item and picks [name] in the phone's file picker. */
    private fun pick(name: String): ShareThemeActivity {
        Robolectric.buildContentProvider(ExternalStorageProvider::class.java).create(ExternalStorageProvider.providerInfo())
        val main = AccountHost.start()
        val login = AccountHost.signIn(AccountHost.drawer(main, R.id.action_share_theme), AccountHost.newEmail())
        val share = Robolectric.buildActivity(ShareThemeActivity::class.java, shadowOf(login).nextStartedActivity).setup().get()
        AccountHost.idle(1)
        share.findViewById<View>(R.id.select_theme_button).performClick()
        val request = shadowOf(share).nextStartedActivityForResult
        val uri = DocumentsContract.buildDocumentUri(ExternalStorageProvider.AUTHORITY, "primary:$name")
        shadowOf(share).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(uri))
        AccountHost.idle(3)
        return share
    }

    @Test
    fun pickedPackageIsUploadedInPartsAndListed() {
        val title = "Upload ${System.nanoTime()}"
        val name = hwt(title)
        val share = pick(name)
        assertTrue(AccountHost.waitFor(10) { share.findViewById<View>(R.id.send_theme_button).visibility == View.VISIBLE })
        share.findViewById<View>(R.id.send_theme_button).performClick()
        assertTrue(AccountHost.waitFor(40) { "Upload complete" in AccountHost.dialogTexts() })

        val listed = RestfulApi.themesService.getThemes(query = title).execute().body()!!.themes
        assertEquals(listOf(title), listed.map { it.title })
        assertEquals("EMUI 10", listed[0].emuiVersion)
        // the parts were merged back into the picked package
        val stored = File("target/server-data/themefiles/${listed[0].uniqid}.hwt")
        assertArrayEquals(File(Environment.getExternalStorageDirectory(), name).readBytes(), stored.readBytes())
    }

    @Test
    fun packageWithoutPortraitPreviewIsRefused() {
        pick(hwt("Landscape ${System.nanoTime()}", 240, 120))
        val shown = ShadowDialog.getShownDialogs().flatMap { AccountHost.texts(it.window!!.decorView) }
        assertTrue(shown.toString(), "The theme file is damaged or of the wrong format." in shown)
    }

    @Test
    fun descriptionRules() {
        assertTrue(ShareThemeActivity.validateXmlDescription("<HWTHEME><title>A</title></hwtheme>"))
        assertFalse(ShareThemeActivity.validateXmlDescription("<HwTheme><title>A</title>"))
        // a UTF-8 byte-order mark read as three characters is dropped; the container and empty values give no item
        val xml = "\u00EF\u00BB\u00BF<HwTheme><title>A</title><author></author><version>10</version></HwTheme>"
        assertEquals(listOf(DescriptionItem("title", "A"), DescriptionItem("version", "10")),
            ShareThemeActivity.parseXmlString(ShareThemeActivity.prepareXpp(xml)))
    }
}
