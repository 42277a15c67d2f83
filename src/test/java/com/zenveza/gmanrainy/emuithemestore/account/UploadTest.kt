/*
 * Drives the theme-sharing screen end to end under Robolectric. It writes theme packages as zip
 * files into external storage, signs in from the drawer, and answers the screen's file picker with
 * a document URI. It then fills the form, sends, and checks both the API's listing and the stored
 * file. hwt builds each package, the two pick overloads open and answer the picker, select and
 * send drive the form, and confirmAndSend bundles those later steps. The screen field keeps the
 * controller of the screen that sign-in launched, so a later test can reach that screen again
 * after it starts afresh. The last test calls the static description helpers directly.
 */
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
import com.zenveza.gmanrainy.emuithemestore.activity.mainactivity.MainActivity
import com.zenveza.gmanrainy.emuithemestore.activity.profile.ProfileActivity
import com.zenveza.gmanrainy.emuithemestore.preferences.AppPrefs
import com.zenveza.gmanrainy.emuithemestore.networkservice.RestfulApi
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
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
    private fun hwt(title: String, width: Int = 120, height: Int = 240, version: String = "10.0.1", size: Int = 1_300_000,
                    titled: Boolean = true, font: Boolean = false): String {
        // Spaces become underscores and the version is appended, so "Upload 123" at 10.0.1 gives
        // Download/Upload_123_10.0.1.hwt; the path is relative to external storage and is what
        // pick turns into a document id.
        val name = "Download/${title.replace(' ', '_')}_$version.hwt"
        // name always has a Download/ folder, so parentFile is not null here; mkdirs creates the
        // folder on first use and does nothing once it exists.
        val file = File(Environment.getExternalStorageDirectory(), name).apply { parentFile!!.mkdirs() }
        ZipOutputStream(FileOutputStream(file)).use { zip ->
            zip.putNextEntry(ZipEntry("description.xml"))
            // With titled false the description has no title element, which is the case the second
            // test expects to be refused.
            val titleTag = if (titled) "<title>$title</title>" else ""
            zip.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<HwTheme>\n$titleTag\n<author>Tester</author>\n<version>$version</version>\n</HwTheme>".toByteArray())
            // putNextEntry returns Unit, so also just writes 64 zero bytes as the font entry's
            // content right after opening it.
            if (font) zip.putNextEntry(ZipEntry("fonts/Sans.ttf")).also { zip.write(ByteArray(64)) }
            zip.putNextEntry(ZipEntry("preview/preview_unlock_0.jpg"))
            // The preview is width by height, portrait by default (120 by 240); passing 240, 120
            // gives the landscape preview that the third test expects to be refused.
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(0xff3366cc.toInt()) }
                .compress(Bitmap.CompressFormat.JPEG, 90, zip)
            zip.putNextEntry(ZipEntry("unlock/theme.xml"))
            zip.write("<theme/>".toByteArray())
            zip.putNextEntry(ZipEntry("wallpaper/home_wallpaper_0.jpg"))
            // A fixed seed makes the wallpaper bytes the same on every run, and random bytes
            // barely compress, so the package size tracks size: about 1.3 MB by default, small
            // with 1000 or 200,000.
            zip.write(Random(1).nextBytes(size))
        }
        return name
    }

    /**
     * Set only by the first pick overload; the third test calls get() on it again after choosing
     * another theme, to reach the screen that takes the next pick.
     */
    private lateinit var screen: ActivityController<ShareThemeActivity>

    /** Signs in from the drawer's share item and picks [name] in the phone's file picker. */
    private fun pick(name: String, main: MainActivity = AccountHost.start()): ShareThemeActivity {
        // Registers the external storage document provider so that the document URI built in the
        // second overload can be read through it.
        Robolectric.buildContentProvider(ExternalStorageProvider::class.java).create(ExternalStorageProvider.providerInfo())
        // The share screen's intent is taken from the activity that sign-in started, and the
        // screen is built from it here so the test holds its controller.
        val login = AccountHost.signIn(AccountHost.drawer(main, R.id.action_share_theme), AccountHost.newEmail())
        screen = Robolectric.buildActivity(ShareThemeActivity::class.java, shadowOf(login).nextStartedActivity)
        return pick(name, screen.setup().get())
    }

    private fun pick(name: String, share: ShareThemeActivity): ShareThemeActivity {
        AccountHost.idle(1)
        share.findViewById<View>(R.id.select_theme_button).performClick()
        // The select tap is expected to start a picker for a result; no picker runs, so that
        // recorded request is answered by hand below.
        val request = shadowOf(share).nextStartedActivityForResult
        // The document id is the primary volume plus the relative path, e.g.
        // primary:Download/Upload_1_10.0.1.hwt, naming the file that hwt wrote.
        val uri = DocumentsContract.buildDocumentUri(ExternalStorageProvider.AUTHORITY, "primary:$name")
        // Answers the picker's own request intent with RESULT_OK and the document URI, the data
        // the screen reads the package from.
        shadowOf(share).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(uri))
        AccountHost.idle(3)
        return share
    }

    /**
     * isShown is true only when the view and every ancestor are visible and attached, so a form
     * section under a hidden parent counts as not shown.
     */
    private fun shown(share: ShareThemeActivity, id: Int) = share.findViewById<View>(id).isShown

    /** Taps [items] in the selector dialog that [button] opens, then OK. */
    private fun select(share: ShareThemeActivity, button: Int, vararg items: String) {
        share.findViewById<View>(button).performClick()
        // The latest dialog is taken to be the selector the button just opened; its decor view is
        // searched for the item labels.
        val selector = ShadowDialog.getLatestDialog().window!!.decorView
        items.forEach { AccountHost.click(selector, it) }
        selector.findViewById<View>(R.id.ok_button).performClick()
        AccountHost.idle(1)
    }

    private fun send(share: ShareThemeActivity) {
        share.findViewById<View>(R.id.send_theme_button).performClick()
        // Passes once any dialog text reads Upload complete, with 40 as the limit given to
        // AccountHost.waitFor; a refusal dialog leaves this false and fails the test.
        assertTrue(AccountHost.waitFor(40) { "Upload complete" in AccountHost.dialogTexts() })
    }

    @Test
    fun pickedPackageIsUploadedInPartsListedAndUpdated() {
        // Set before AccountHost.start, so the app started below reads this style.
        AppPrefs.get(RuntimeEnvironment.getApplication()).uiStyle = 1
        // nanoTime makes the title unique, so the title query below matches only this upload's
        // theme among any others the server holds.
        val title = "Upload ${System.nanoTime()}"
        val name = hwt(title)
        val main = AccountHost.start()
        val share = pick(name, main)
        // the preview with its confirm button, then the upload form
        assertTrue(AccountHost.waitFor(10) { shown(share, R.id.share_theme_confirm_button) })
        // Until the preview is confirmed, the form's tags button must stay hidden.
        assertFalse(shown(share, R.id.share_theme_select_tags_button))
        share.findViewById<View>(R.id.share_theme_confirm_button).performClick()
        assertTrue(AccountHost.waitFor(5) { shown(share, R.id.send_theme_button) })
        select(share, R.id.share_theme_select_tags_button, "Nature")
        select(share, R.id.share_theme_select_emui_button, "EMUI 11")
        send(share)

        // Searches the API by the unique title; exactly one theme with that title is expected.
        val listed = RestfulApi.themesService.getThemes(query = title).execute().body()!!.themes
        assertEquals(listOf(title), listed.map { it.title })
        // Only EMUI 11 was selected, yet the stored value is expected to be EMUI 10/EMUI 11,
        // joined with a slash.
        assertEquals("EMUI 10/EMUI 11", listed[0].emuiVersion)
        assertEquals("Nature", listed[0].tags)
        // the parts were merged back into the picked package
        val stored = File("target/server-data/themefiles/${listed[0].uniqid}.hwt")
        assertArrayEquals(File(Environment.getExternalStorageDirectory(), name).readBytes(), stored.readBytes())

        // the profile's uploads page offers the update; a smaller newer package of it replaces the stored one
        val profile = Robolectric.buildActivity(ProfileActivity::class.java, AccountHost.drawer(main, R.id.action_profile)).setup().get()
        assertTrue(AccountHost.waitFor { title in AccountHost.texts(profile.window.decorView) })
        // The more button opens a menu dialog; its Update theme entry is checked before it is
        // clicked.
        profile.findViewById<View>(R.id.alert_more_button).performClick()
        AccountHost.idle(1)
        assertTrue("Update theme" in AccountHost.dialogTexts())
        AccountHost.click(ShadowDialog.getLatestDialog().window!!.decorView, "Update theme")
        // The same title with a newer version gives a different name, Download/..._10.0.2.hwt, and
        // 200,000 bytes keep it well under 1 MB.
        val newer = hwt(title, version = "10.0.2", size = 200_000)
        // The update screen comes from the profile's next started activity, so the second pick
        // overload is used and screen keeps the first controller.
        val update = pick(newer,
            Robolectric.buildActivity(ShareThemeActivity::class.java, shadowOf(profile).nextStartedActivity).setup().get())
        assertTrue(AccountHost.waitFor(10) { shown(update, R.id.share_theme_confirm_button) })
        update.findViewById<View>(R.id.share_theme_confirm_button).performClick()
        AccountHost.idle(1)
        send(update)
        val updated = RestfulApi.themesService.getThemeByUniqId(listed[0].uniqid).execute().body()!!
        assertEquals("10.0.2", updated.version)
        // The same stored path now holds the newer package's bytes, so the update replaced the
        // file under the old uniqid.
        assertArrayEquals(File(Environment.getExternalStorageDirectory(), newer).readBytes(), stored.readBytes())
    }

    /** Confirms the picked package, selects a tag and a version and sends it. */
    private fun confirmAndSend(share: ShareThemeActivity, done: String) {
        assertTrue(AccountHost.waitFor(10) { shown(share, R.id.share_theme_confirm_button) })
        share.findViewById<View>(R.id.share_theme_confirm_button).performClick()
        assertTrue(AccountHost.waitFor(5) { shown(share, R.id.send_theme_button) })
        select(share, R.id.share_theme_select_tags_button, "Colorful")
        select(share, R.id.share_theme_select_emui_button, "EMUI 11")
        share.findViewById<View>(R.id.send_theme_button).performClick()
        // done is the dialog text to wait for, so the same steps serve both an accepted upload and
        // a refused one.
        assertTrue(AccountHost.waitFor(40) { done in AccountHost.dialogTexts() })
    }

    @Test
    fun packagePickedAgainSendsOnlyItsOwnContentAndAnUntitledOneIsRefused() {
        val title = "Repick ${System.nanoTime()}"
        // The inner pick signs in and picks a package with a font; the outer one picks a second,
        // font-free package on that same screen, and only that one may reach the server.
        val share = pick(hwt(title, size = 1000), pick(hwt("Font $title", size = 1000, font = true)))
        confirmAndSend(share, "Upload complete")
        // single with the exact title fails if the upload is missing or duplicated; the query
        // alone also matches longer titles containing this text, such as the Font one's.
        val listed = RestfulApi.themesService.getThemes(query = title).execute().body()!!.themes.single { it.title == title }
        // no font in this package, and all its entries are of the small scope's kinds
        assertEquals(null, listed.additionalTags)
        assertEquals("small", listed.scope)

        // A fresh sign-in and screen pick an untitled package; here the awaited text is the
        // refusal instead of Upload complete.
        confirmAndSend(pick(hwt("Untitled ${System.nanoTime()}", titled = false, size = 1000)), "Theme not uploaded")
    }

    @Test
    fun packageWithoutPortraitPreviewIsRefused() {
        // The positional width and height are swapped to 240 by 120, a landscape preview.
        pick(hwt("Landscape ${System.nanoTime()}", 240, 120))
        // The texts of every dialog Robolectric recorded as shown are flattened into one list,
        // which doubles as the assertion message on failure.
        val shown = ShadowDialog.getShownDialogs().flatMap { AccountHost.texts(it.window!!.decorView) }
        assertTrue(shown.toString(), "The theme file is damaged or of the wrong format." in shown)
        // one error, and the loading dialog is gone
        assertFalse(shown.toString(), "Error while reading the theme description" in shown || "Loading…" in shown)

        // the dialog's "Select another theme" starts the screen afresh, and that screen reads the package picked next
        AccountHost.click(ShadowDialog.getLatestDialog().window!!.decorView, "Select another theme")
        AccountHost.idle(1)
        // screen still holds the first pick's controller; get() returns its activity, which is
        // expected to have started afresh and to have asked for a file again.
        val again = screen.get()
        val uri = DocumentsContract.buildDocumentUri(ExternalStorageProvider.AUTHORITY, "primary:${hwt("Portrait ${System.nanoTime()}", size = 1000)}")
        // Answers the restarted screen's own new picker request with the portrait package, the
        // same way the second pick overload does.
        shadowOf(again).receiveResult(shadowOf(again).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(uri))
        assertTrue(AccountHost.waitFor(10) { shown(again, R.id.share_theme_confirm_button) })
    }

    @Test
    fun descriptionRules() {
        // Tag names are matched regardless of case, so HWTHEME opening and hwtheme closing pass; a
        // missing closing tag fails.
        assertTrue(ShareThemeActivity.validateXmlDescription("<HWTHEME><title>A</title></hwtheme>"))
        assertFalse(ShareThemeActivity.validateXmlDescription("<HwTheme><title>A</title>"))
        // a UTF-8 byte-order mark read as three characters is dropped; the container and empty values give no item
        val xml = "\u00EF\u00BB\u00BF<HwTheme><title>A</title><author></author><version>10</version></HwTheme>"
        // prepareXpp gets the string with the three mark characters; parseXmlString is expected to
        // give title and version in document order, leaving out the empty author.
        assertEquals(listOf(DescriptionItem("title", "A"), DescriptionItem("version", "10")),
            ShareThemeActivity.parseXmlString(ShareThemeActivity.prepareXpp(xml)))
    }
}
