/*
 * These tests drive the icon pack and font tools the way a user does: each test starts the main
 * activity, picks the tool from the drawer, works its dialogs, then opens the .hwt archive written
 * to the granted themes folder and checks its entries. WallHost supplies the shared steps.
 * grantThemesFolder must run before start. waitFor polls by idling the main looper until a
 * condition holds. installIconPack fakes an installed pack in Robolectric's package manager, and
 * PackResources serves that pack's XML and drawables. Two further tests call IconPack and ZipUtils
 * directly, without any screen.
 */
package com.zenveza.gmanrainy.emuithemestore.tools

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.content.res.Resources
import android.content.res.XmlResourceParser
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.provider.DocumentsContract
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.android.externalstorage.ExternalStorageProvider
import com.zenveza.gmanrainy.emuithemestore.AppHostRunner
import com.zenveza.gmanrainy.emuithemestore.R
import com.zenveza.gmanrainy.emuithemestore.activity.CreateIconPackActivity
import com.zenveza.gmanrainy.emuithemestore.activity.GenerateFontActivity
import com.zenveza.gmanrainy.emuithemestore.iconrepacker.BitmapCallback
import com.zenveza.gmanrainy.emuithemestore.iconrepacker.IconPack
import com.zenveza.gmanrainy.emuithemestore.utils.ZipUtils
import com.zenveza.gmanrainy.emuithemestore.wallpapers.WallHost
import com.zenveza.gmanrainy.emuithemestore.wallpapers.WallHost.drawer
import com.zenveza.gmanrainy.emuithemestore.wallpapers.WallHost.shownText
import com.zenveza.gmanrainy.emuithemestore.wallpapers.WallHost.textView
import com.zenveza.gmanrainy.emuithemestore.wallpapers.WallHost.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPackageManager
import org.xmlpull.v1.XmlPullParserFactory
import java.io.File
import java.lang.reflect.Proxy
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream
import java.util.zip.ZipInputStream

/** The drawer's theme-building tools from the app's start. */
@RunWith(AppHostRunner::class)
class ToolsTest {
    /**
     * A getter, so the application is fetched again from RuntimeEnvironment on every use.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * One package name ties together the install, the resolve entry, the resources map key and the
     * IconPack constructor, so all four must match.
     */
    private val pack = "org.test.iconpack"

    /** A launcher icon pack installed the way the phone has it: an activity for the ADW action, its appfilter.xml and drawables. */
    private fun installIconPack() {
        // Setting nonLocalizedLabel makes the label load as "Test Icons", which is the text the
        // pack list is later searched for.
        val appInfo = ApplicationInfo().apply { packageName = pack; name = "Test Icons"; nonLocalizedLabel = name }
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = pack; applicationInfo = appInfo })
        // After this registration, activity queries for this action resolve to the pack's Main
        // activity.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent("org.adw.launcher.THEMES"),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = pack; name = "$pack.Main"; applicationInfo = appInfo } })
        // From here on, resources asked for under this package name come from PackResources rather
        // than the app's own.
        ShadowPackageManager.resources[pack] = PackResources(app.resources)
        // An 8x8 blank bitmap, so the pack has an application icon to show.
        shadowOf(app.packageManager).setApplicationIcon(pack, BitmapDrawable(app.resources, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)))
    }

    /**
     * The Resources(AssetManager, DisplayMetrics, Configuration) constructor is deprecated.
     */
    @Suppress("DEPRECATION")
    private class PackResources(base: Resources) : Resources(base.assets, base.displayMetrics, base.configuration) {
        /**
         * An identifier is the index in this list plus one, so "appfilter" is 1 and "chrome" is 4.
         * A name not in the list gives 0, the value Android uses for not found.
         */
        private val names = listOf("appfilter", "back", "mask", "chrome", "camera", "mail")
        /**
         * Colours line up by index with names, and getDrawable looks one up with id - 1. So "back"
         * (id 2) is white, "chrome" (id 4) is red and "mail" (id 6) is blue. Only ids 1 to 6 have
         * a colour.
         */
        private val colours = listOf(0, Color.WHITE, Color.BLACK, Color.RED, Color.GREEN, Color.BLUE)
        override fun getIdentifier(name: String, defType: String?, defPackage: String?) = names.indexOf(name) + 1
        /**
         * Every id yields a fresh parser over the test resource /iconpack/appfilter.xml, so each
         * caller reads the file from its start.
         */
        override fun getXml(id: Int): XmlResourceParser {
            val parser = XmlPullParserFactory.newInstance().newPullParser()
            parser.setInput(javaClass.getResourceAsStream("/iconpack/appfilter.xml"), "utf-8")
            // A plain pull parser does not implement XmlResourceParser, so a proxy stands in for
            // it. Each call is forwarded by reflection, and null args for no-argument methods
            // become an empty array. Only close is answered with null and never reaches the
            // parser.
            return Proxy.newProxyInstance(javaClass.classLoader, arrayOf(XmlResourceParser::class.java)) { _, method, args ->
                if (method.name == "close") null else method.invoke(parser, *(args ?: emptyArray()))
            } as XmlResourceParser
        }
        /**
         * Each drawable is a 48x48 bitmap filled with its name's colour, so the icons differ in
         * their pixels.
         */
        override fun getDrawable(id: Int): Drawable =
            BitmapDrawable(this, Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(colours[id - 1]) })
    }

    /**
     * Reads entry [entry] of the outer zip as a zip of its own and lists the names inside it.
     * generateSequence stops at the first null nextEntry.
     */
    private fun zipNames(file: File, entry: String): List<String> = ZipFile(file).use { zip ->
        ZipInputStream(zip.getInputStream(zip.getEntry(entry))).use { generateSequence { it.nextEntry?.name }.toList() }
    }

    @Test
    fun iconPackBecomesThemeFile() {
        // The themes folder grant has to exist before the app starts, since its result is written
        // there.
        val themes = WallHost.grantThemesFolder()
        installIconPack()
        val main = WallHost.start()
        // drawer returns the intent that the menu item started, so the tool activity is built
        // exactly as the app launched it.
        val activity = Robolectric.buildActivity(CreateIconPackActivity::class.java, drawer(main, R.id.open_create_icons)).setup().get()
        activity.findViewById<View>(R.id.select_icon_pack_button).performClick()
        // The pack list shows in a dialog. waitFor keeps idling the main looper, for up to 30
        // seconds, until the label appears.
        waitFor("icon pack listed") { shownText("Test Icons") != null }
        shownText("Test Icons")!!.performClick()
        val preview = activity.findViewById<RecyclerView>(R.id.preview_icon_pack_recyclerview)
        // Three preview items match the three drawables that PackResources can give for chrome,
        // camera and mail.
        waitFor("preview icons") { preview.adapter!!.itemCount == 3 }

        activity.findViewById<View>(R.id.create_icon_pack_button).performClick()
        val done = activity.getString(R.string.converting_icons_done)
        // Conversion is finished once its done message shows in a dialog.
        waitFor("converted") { shownText(done) != null }
        // The theme file takes the pack's label as its name, with .hwt added.
        val theme = File(themes, "Test Icons.hwt")
        assertTrue(ZipFile(theme).use { z -> listOf("description.xml", "preview/preview_icons_0.jpg").all { z.getEntry(it) != null } })
        // The "icons" entry is itself an archive holding one png per package name, plus
        // icon_mask.png and config.xml. containsAll lets other entries exist besides these.
        assertTrue(zipNames(theme, "icons").containsAll(listOf("com.android.chrome.png", "com.android.camera.png",
            "com.example.mail.png", "icon_mask.png", "config.xml")))
    }

    @Test
    fun withoutIconPacksTheButtonOffersTheStoreSearch() {
        // No pack is installed here, so the pick button has nothing to list.
        val main = WallHost.start()
        val activity = Robolectric.buildActivity(CreateIconPackActivity::class.java, drawer(main, R.id.open_create_icons)).setup().get()
        activity.findViewById<View>(R.id.select_icon_pack_button).performClick()
        assertNotNull(shownText(activity.getString(R.string.you_dont_have_icon_packs)))
        shownText(activity.getString(R.string.get_it_on_google_play))!!.performClick()
        // The started activity's data is the store search address for "icon pack", with the space
        // encoded as %20.
        assertEquals("https://play.google.com/store/search?q=icon%20pack", shadowOf(app).nextStartedActivity.dataString)
    }

    @Test
    fun iconPackLimitGivesExactlyThatManyIconsAndSharedDrawablesCountOnce() {
        installIconPack()
        // The list is checked right after getAllIconsBitmapsByComponentName returns, so the
        // callbacks have all run by then.
        fun icons(limit: Int) = mutableListOf<String>().also { got ->
            IconPack(app, pack).getAllIconsBitmapsByComponentName(null, limit, object : BitmapCallback() {
                override fun iconIsLoaded(packageName: String, componentName: String, bitmapIcon: Bitmap, currentIndex: Int, totalSize: Int) {
                    got.add(packageName)
                }
            })
        }
        // A limit of 2 stops after the first two icons, in appfilter order.
        assertEquals(listOf("com.android.chrome", "com.android.camera"), icons(2))
        // A limit above the pack's size yields each of its three icons exactly once.
        assertEquals(listOf("com.android.chrome", "com.android.camera", "com.example.mail"), icons(10))
    }

    @Test
    fun fontBecomesThemeFileNamedAfterTheFont() {
        val themes = WallHost.grantThemesFolder()
        // Copies a TrueType font from the host's font folder to the root of external storage,
        // where the document Uri below points.
        File("/usr/share/fonts/truetype/dejavu/DejaVuSerif.ttf").copyTo(WallHost.externalFile("DejaVuSerif.ttf"))
        val main = WallHost.start()
        val activity = Robolectric.buildActivity(GenerateFontActivity::class.java, drawer(main, R.id.open_create_font)).setup().get()
        activity.findViewById<View>(R.id.selectFontButton).performClick()
        // The select button asks for a document with startActivityForResult. The test answers it
        // with a Uri whose document id "primary:DejaVuSerif.ttf" names the file copied above.
        val request = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK,
            Intent().setData(DocumentsContract.buildDocumentUri(ExternalStorageProvider.AUTHORITY, "primary:DejaVuSerif.ttf")))
        // The create button shows only after the chosen font has been read.
        waitFor("font read") { activity.findViewById<View>(R.id.createFontButton).visibility == View.VISIBLE }

        activity.findViewById<View>(R.id.createFontButton).performClick()
        val message = activity.getString(R.string.font_complete_created_message)
        waitFor("created") { shownText(message) != null }
        // Exactly one shown dialog carries the message, so the completion dialog did not open
        // twice.
        assertEquals(1, ShadowDialog.getShownDialogs().count { textView(it.window!!.decorView, message) != null })
        // The archive is named after the font's family name, with its space, not after the .ttf
        // file name. Its description.xml title carries the same name.
        val description = ZipFile(File(themes, "DejaVu Serif.hwt")).use { z -> z.getInputStream(z.getEntry("description.xml")).reader().readText() }
        assertTrue(description, "<title>DejaVu Serif</title>" in description)
    }

    @Test
    fun zipHelpersLoseNoFileWhenAnEntryNameRepeats() {
        // Two files share the base name icon.png in different folders.
        val dir = File(app.cacheDir, "zips").apply { mkdirs() }
        val a = File(dir, "a/icon.png").apply { parentFile!!.mkdirs(); writeText("a") }
        val b = File(dir, "b/icon.png").apply { parentFile!!.mkdirs(); writeText("b") }
        ZipUtils.packFilesToArchive(arrayOf(a.path, b.path), File(dir, "icons").path)
        // Packing the two files into an archive leaves both source files in place.
        assertTrue(a.exists() && b.exists())

        val zip = File(dir, "theme.hwt")
        val entries = listOf("icon.png", "preview/icon.png")
        // Seeds a theme zip whose entries "icon.png" and "preview/icon.png" each hold the single
        // byte 1.
        ZipOutputStream(zip.outputStream()).use { out -> entries.forEach { out.putNextEntry(ZipEntry(it)); out.write(1) } }
        // Adds a into "preview" and b at the root. Both would land on names the zip already has,
        // and the entry list below stays exactly as seeded.
        ZipUtils.addFilesToZip(zip, dir, "preview", arrayOf(a))
        ZipUtils.addFilesToZip(zip, dir, arrayOf(b))
        assertEquals(entries, ZipFile(zip).use { z -> z.entries().toList().map { it.name } })
        // unpacking makes the folder that no entry of its own names
        val out = File(dir, "out").apply { mkdirs() }
        zip.copyTo(File(out, "theme.zip"))
        // unpackZip takes the folder path with a trailing slash plus the archive name, and returns
        // true when it succeeds.
        assertTrue(ZipUtils.unpackZip("$out/", "theme.zip"))
        // The unpacked file holds byte 1, the seeded content, not the "a" text of the later add.
        assertEquals("\u0001", File(out, "preview/icon.png").readText())
    }
}
