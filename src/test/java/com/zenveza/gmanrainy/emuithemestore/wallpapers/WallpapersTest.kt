/*
 * These tests walk the app's download and wallpaper features from its start: a font theme, a live
 * wallpaper package, a wallpaper search result, a GIF live wallpaper and a two-colour gradient.
 * They also test the live wallpaper config parser on its own. The open helper finds a page's row
 * by its text, taps it and returns the dialog it opened. The tests then work that dialog and check
 * files, preferences, notifications and started intents. Config.SERVICE_PROVIDER is a global that
 * one test changes, so its value is saved per test instance and written back after each test.
 */
package com.zenveza.gmanrainy.emuithemestore.wallpapers

import android.app.Dialog
import android.app.NotificationManager
import android.app.WallpaperManager
import android.content.ComponentName
import android.graphics.Color
import android.hardware.Sensor
import android.hardware.SensorManager
import android.view.View
import android.widget.Button
import android.widget.ListView
import com.facebook.drawee.view.SimpleDraweeView
import com.huawei.hms.support.hwid.result.AuthHuaweiId
import com.zenveza.gmanrainy.emuithemestore.AppHostRunner
import com.zenveza.gmanrainy.emuithemestore.Config
import com.zenveza.gmanrainy.emuithemestore.R
import com.zenveza.gmanrainy.emuithemestore.activity.GifActivity
import com.zenveza.gmanrainy.emuithemestore.activity.GradientWallpaper
import com.zenveza.gmanrainy.emuithemestore.activity.mainactivity.MainActivity
import com.zenveza.gmanrainy.emuithemestore.dialogs.FontDownloadDialog
import com.zenveza.gmanrainy.emuithemestore.dialogs.LiveWallpapersDownloadDialog
import com.zenveza.gmanrainy.emuithemestore.dialogs.PixabayDownloadDialog
import com.zenveza.gmanrainy.emuithemestore.dialogs.SelectColorDialog
import com.zenveza.gmanrainy.emuithemestore.fragments.BaseFragment
import com.zenveza.gmanrainy.emuithemestore.fragments.FontsFragment
import com.zenveza.gmanrainy.emuithemestore.fragments.LiveWallpapersFragment
import com.zenveza.gmanrainy.emuithemestore.fragments.PixabayFragment
import com.zenveza.gmanrainy.emuithemestore.giflivewallpaper.GifLiveWallPaper
import com.zenveza.gmanrainy.emuithemestore.livewallpaper.LiveWallpaperUtils
import com.zenveza.gmanrainy.emuithemestore.login.LoginProvider
import com.zenveza.gmanrainy.emuithemestore.networkservice.RestfulApi
import com.zenveza.gmanrainy.emuithemestore.preferences.AppPrefs
import com.zenveza.gmanrainy.emuithemestore.rajalivewallpaper.Service
import com.zenveza.gmanrainy.emuithemestore.rajalivewallpaper.config.ConfigParser
import com.zenveza.gmanrainy.emuithemestore.rajalivewallpaper.config.GlobalMoveTypes.MoveType
import com.zenveza.gmanrainy.emuithemestore.utils.FileUtils
import com.zenveza.gmanrainy.emuithemestore.views.FavoriteButton
import com.zenveza.gmanrainy.emuithemestore.wallpapers.WallHost.drawer
import com.zenveza.gmanrainy.emuithemestore.wallpapers.WallHost.row
import com.zenveza.gmanrainy.emuithemestore.wallpapers.WallHost.shownText
import com.zenveza.gmanrainy.emuithemestore.wallpapers.WallHost.tap
import com.zenveza.gmanrainy.emuithemestore.wallpapers.WallHost.textView
import com.zenveza.gmanrainy.emuithemestore.wallpapers.WallHost.waitFor
import org.junit.After
import org.rajawali3d.util.Capabilities
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config as RoboConfig
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSensor
import java.io.File
import java.util.zip.ZipFile

/** Fonts, live wallpapers, wallpapers, GIF and gradient wallpapers from the app's start. */
@RunWith(AppHostRunner::class)
class WallpapersTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Read when the test instance is created, before any test body can change it.
     */
    private val provider = Config.SERVICE_PROVIDER

    @After
    fun restore() {
        // Runs after each test, so a provider set by one test never reaches the next.
        Config.SERVICE_PROVIDER = provider
    }

    /** Taps [item] on page [T]; returns the dialog [D] that it opened. */
    private inline fun <reified T : BaseFragment, reified D : Dialog> MainActivity.open(item: String): D {
        // Waits until a fragment of type T exists and its view has been created.
        waitFor("page ${T::class.simpleName}") { supportFragmentManager.fragments.any { it is T && it.view != null } }
        val page = supportFragmentManager.fragments.first { it is T }
        // Rows can fill in after the page appears, so this waits for the item's text too.
        waitFor(item) { textView(page.view, item) != null }
        // row walks up from the TextView to the RecyclerView's direct child, the view that takes
        // the tap.
        val row = row(page.view, item)
        // A row with a touch listener gets a down-and-up touch, since performClick would not reach
        // that listener. Any other row is clicked.
        if (shadowOf(row).onTouchListener != null) tap(row) else row.performClick()
        // The newest dialog of type D is taken, in case an earlier one is still in the shown list.
        return ShadowDialog.getShownDialogs().filterIsInstance<D>().last()
    }

    @Test
    fun fontDownloadWritesThemeFileCountsNotifiesAndFollows() {
        val themes = WallHost.grantThemesFolder()
        val activity = WallHost.start()
        LoginProvider.getInstance().apply {
            // Signs in by handing the login provider a result directly. The e-mail gets nanoTime
            // in it, so each run makes a fresh account.
            setLoginType(activity, LoginProvider.LoginType.HUAWEI)
            handleLoginActivityResult(activity, AuthHuaweiId("Font Tester", "font${System.nanoTime()}@store.example", null)) {}
        }
        // The user id becomes positive once the sign-in has finished.
        waitFor("user id") { LoginProvider.getInstance().userId > 0 }
        // single() demands exactly one font matching the query "Sans Bold".
        fun serverCount() = RestfulApi.getFontsService().getFonts("Sans Bold").execute().body()!!.fonts.single().downloads
        val before = serverCount()

        val dialog = activity.open<FontsFragment, FontDownloadDialog>("Sans Bold")
        dialog.findViewById<View>(R.id.downloadButton).performClick()
        // The notification title is a format string with the font name filled in.
        val title = activity.getString(R.string.notification_font_download_title, "Sans Bold")
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        waitFor("download done") { notifications.allNotifications.any { shadowOf(it).contentTitle == title } }
        // The theme archive is named after the font and carries its font file under fonts/.
        assertTrue(ZipFile(File(themes, "Sans Bold.hwt")).use { it.getEntry("fonts/DroidSansChinese.ttf") != null })
        // After the download, the same button reads as the apply action.
        assertEquals(activity.getString(R.string.apply_font), dialog.findViewById<Button>(R.id.downloadButton).text.toString())
        // The download raised the count the server reports for this font.
        assertTrue(serverCount() > before)

        val like = dialog.findViewById<FavoriteButton>(R.id.like_imagebutton)
        // The like button answers touches, so it is tapped rather than clicked. Each tap flips the
        // follow state once its request completes.
        tap(like)
        waitFor("followed") { like.isFavorite }
        tap(like)
        waitFor("unfollowed") { !like.isFavorite }
    }

    @Test
    fun liveWallpaperDownloadsUnpacksAndApplies() {
        // The host has no EGL (javax.microedition loads outside Robolectric): Rajawali's GL check is answered as GLES 2.
        Capabilities::class.java.apply {
            // Sets the version that Rajawali's capability check reports.
            getDeclaredField("mGLESMajorVersion").apply { isAccessible = true }.setInt(null, 2)
            // Marks the check as already done, so Rajawali does not run its own EGL probe.
            getDeclaredField("sGLChecked").apply { isAccessible = true }.setBoolean(null, true)
        }
        // Registers a gyroscope with the shadowed sensor manager, so lookups of TYPE_GYROSCOPE
        // find one.
        shadowOf(app.getSystemService(SensorManager::class.java)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE))
        val activity = WallHost.start()
        val dialog = activity.open<LiveWallpapersFragment, LiveWallpapersDownloadDialog>("Ocean")
        dialog.findViewById<View>(R.id.download_button).performClick()
        // The folder for wallpaper id "lw2", where the download is unpacked.
        val folder = File(LiveWallpaperUtils.getLiveWallpaperFolder("lw2"))
        waitFor("unpacked") { dialog.findViewById<View>(R.id.applySection).visibility == View.VISIBLE }
        // The downloaded package.zip is gone once unpacking ends.
        assertFalse(File(folder, "package.zip").exists())
        // Parses the unpacked config.json with 800 and 400 as the two size arguments.
        val layers = ConfigParser("lw2", 800, 400, File(folder, "config.json").readText()).layersConfig
        assertEquals(1, layers.layersSize)

        // Apply ends by closing the dialog; tearing down its GL preview needs EGL natives that this host lacks.
        assertThrows(LinkageError::class.java) { dialog.findViewById<View>(R.id.apply_button).performClick() }
        // Runs the tasks still queued on the main looper. Each pass may hit the same missing
        // natives, so LinkageError is swallowed, three times at most.
        repeat(3) { try { ShadowLooper.idleMainLooper() } catch (e: LinkageError) {} }
        // Applying stores the wallpaper id before the chooser starts.
        assertEquals("lw2", AppPrefs.get(activity).liveWallpaperId)
        // The live wallpaper change screen is asked for with the app's Service as the component.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.action)
        assertEquals(Service::class.java.name,
            intent.getParcelableExtra<ComponentName>(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT)!!.className)
        // The service can still build its engine.
        assertNotNull(Robolectric.setupService(Service::class.java).onCreateEngine())
    }

    @Test
    fun wallpaperSearchResultDownloadsAndApplies() {
        val activity = WallHost.start()
        waitFor("wallpapers page") { activity.supportFragmentManager.fragments.any { it is PixabayFragment && it.view != null } }
        val grid = activity.supportFragmentManager.fragments.first { it is PixabayFragment }.requireView()
            .findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerview)
        // Search results arrive in the grid after the page appears.
        waitFor("wallpapers") { grid.childCount > 0 }
        tap(grid.getChildAt(0))
        // Exactly one download dialog opened for the tapped result.
        val dialog = ShadowDialog.getShownDialogs().filterIsInstance<PixabayDownloadDialog>().single()
        val button = dialog.findViewById<Button>(R.id.download_wallpaper_button)
        button.performClick()
        // Once the file is saved, the button's text turns to the apply action.
        waitFor("saved") { button.text.toString() == activity.getString(R.string.apply_wallpaper) }
        // The wallpapers folder holds exactly one file, the saved image.
        val saved = File(FileUtils.getWallpapersFolderFullPath()).listFiles()!!.single()
        assertTrue(saved.name.endsWith(".jpg") && saved.length() > 0)

        // Provider 0 hands the saved file to the system crop-and-set screen. The intent's data
        // path is the file's own path.
        Config.SERVICE_PROVIDER = 0
        button.performClick()
        val crop = shadowOf(activity).nextStartedActivity
        assertEquals("android.service.wallpaper.CROP_AND_SET_WALLPAPER", crop.action)
        assertEquals(saved.path, crop.data!!.path)

        // Provider 1 sets the image itself through WallpaperManager, so a system wallpaper bitmap
        // is present.
        Config.SERVICE_PROVIDER = 1
        button.performClick()
        assertNotNull(shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM))
    }

    @Test
    @RoboConfig(shadows = [ShadowMovie::class])
    fun gifIsPickedStoredAndDrawnByTheService() {
        val gif = WallHost.externalFile("anim.gif")
        // The GIF bytes go to the root of external storage, where the file picker lists them.
        gif.writeBytes(GIF)
        val main = WallHost.start()
        // Uses ShadowMovie, which reads only the GIF's size and draws nothing.
        val activity = Robolectric.buildActivity(GifActivity::class.java, drawer(main, R.id.open_live_wallpaper)).setup().get()
        activity.findViewById<View>(R.id.select_gif_button).performClick()
        // The picker is a dialog containing a ListView. findList takes the first ListView found in
        // any shown dialog.
        val list = ShadowDialog.getShownDialogs().firstNotNullOf { findList(it.window!!.decorView) }
        // The adapter's items are file names, and this finds the position of "anim.gif".
        val position = (0 until list.adapter.count).first { list.adapter.getItem(it) == "anim.gif" }
        list.performItemClick(null, position, 0)
        // The preview counts as loaded once the drawee view has a controller.
        waitFor("preview") { activity.findViewById<SimpleDraweeView>(R.id.gif_preview_simpledraweeview).controller != null }

        activity.findViewById<View>(R.id.apply_gif_button).performClick()
        // Applying stores the GIF's absolute path in preferences.
        assertEquals(gif.absolutePath, AppPrefs.get(activity).getGifWallpaperLocation())
        // A broadcast asks any running GIF wallpaper to reload.
        assertTrue(shadowOf(app).broadcastIntents.any { it.action == "com.zenveza.gmanrainy.themestore.REFRESH_LIVE_WALLPAPER" })
        // The dialog's button opens the system live wallpaper chooser.
        shownText(activity.getString(R.string.open_wallpaper_manager))!!.performClick()
        assertEquals("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER", shadowOf(activity).nextStartedActivity.action)
        val engine = Robolectric.setupService(GifLiveWallPaper::class.java).onCreateEngine()
        assertNotNull(engine)
        // the engine's refresh receiver goes with it
        engine.onDestroy()
        // Destroying the engine leaves no receiver registered for its refresh action.
        assertTrue(shadowOf(app).registeredReceivers.none { it.intentFilter.hasAction(GifLiveWallPaper.REFRESH_ACTION) })
        // a GIF that can't be read still gives the wallpaper framework an engine
        gif.delete()
        // With the file deleted, the service still returns an engine.
        assertNotNull(Robolectric.setupService(GifLiveWallPaper::class.java).onCreateEngine())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun gradientOfTwoChosenColoursIsSavedAndSet() {
        val main = WallHost.start()
        val activity = Robolectric.buildActivity(GradientWallpaper::class.java, drawer(main, R.id.gradient_wallpaper)).setup().get()
        // Each colour button opens a picker. The colour is set on its view and confirmed, and the
        // looper is idled so the choice reaches the activity before the next button.
        for ((button, colour) in listOf(R.id.firstColorButton to Color.RED, R.id.secondColorButton to Color.BLUE)) {
            activity.findViewById<View>(button).performClick()
            // The newest picker is used, since the first may still be in the shown list.
            val picker = ShadowDialog.getShownDialogs().filterIsInstance<SelectColorDialog>().last()
            picker.findViewById<top.defaults.colorpicker.ColorPickerView>(R.id.colorPicker).setInitialColor(colour)
            picker.findViewById<View>(R.id.choose_button).performClick()
            ShadowLooper.idleMainLooper()
        }
        activity.findViewById<View>(R.id.applyButton).performClick()
        // Applying writes exactly one png to the gradient folder and sets the system wallpaper.
        assertTrue(File(FileUtils.getGradientWallpaperDirectory(activity)).listFiles()!!.single().name.endsWith(".png"))
        val set = shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM)!!
        // a linear gradient: red at the top, blue at the bottom (the end pixels lie a step inside the ends)
        val top = set.getPixel(set.width / 2, 0)
        val bottom = set.getPixel(set.width / 2, set.height - 1)
        // The pixel's hex goes into the failure message. The 240 and 16 bounds allow for the
        // slight blending at the ends.
        assertTrue(Integer.toHexString(top), Color.red(top) > 240 && Color.blue(top) < 16)
        assertTrue(Integer.toHexString(bottom), Color.blue(bottom) > 240 && Color.red(bottom) < 16)
    }

    @Test
    fun configParserReadsLayersAndMoveTypes() {
        // Builds a config whose camera has fov 50 and direction-y -1. Only the layers' move type
        // and list change between calls.
        fun parse(moveType: String, layers: String) = ConfigParser("cfg", 800, 400,
            """{"camera":{"fov":50,"move-type":"move","move":{"direction-x":1,"direction-y":-1,"move-limit":0.5,"intensity":2}},
              "layers":{"move-type":"$moveType","layers-list":[$layers]}}""").layersConfig
        // Two layers, each with a scale, give a size of 2.
        val two = parse("cascade-reverse", """{"file":"a.mp4","scale":1.0},{"file":"b.mp4","scale":0.5}""")
        assertEquals(2, two.layersSize)
        assertEquals(MoveType.CASCADE_REVERSE, two.globalMoveType)
        // The integer fov 50 in the JSON comes back as 50f.
        assertEquals(50f, two.cameraFov)
        assertEquals(-1, two.cameraMoveDirectionY)
        // a layer without scale ends the list; surround wins over cascade
        val cut = parse("cascade surround", """{"file":"a.mp4","scale":1.0},{"file":"b.mp4"},{"file":"c.mp4","scale":1.0}""")
        assertEquals(1, cut.layersSize)
        assertEquals(MoveType.SURROUND, cut.globalMoveType)
    }

    /**
     * A depth-first search that returns the first ListView under [view], or null if there is none.
     */
    private fun findList(view: View): ListView? = when (view) {
        is ListView -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findList(view.getChildAt(it)) }
        else -> null
    }

    companion object {
        /** A 2x1 two-colour GIF. */
        val GIF = ("47494638396102000100800000ff0000ffffff2c00000000020001000002024c0a003b")
            .chunked(2).map { it.toInt(16).toByte() }.toByteArray()
    }
}
