/*
 * Runs the app's Retrofit services end to end against StoreServerStandIn, which the @Before step
 * waits for before every test. The synchronous tests call execute() and read body() directly. The
 * callback tests use the enqueue and safeEnqueue extensions, whose replies arrive on the
 * Robolectric main looper, so awaitMain pumps that looper until the collected lists reach the
 * expected size. The download test drives PartialDownloader2 with a latch and compares its output
 * byte for byte with the file the server reads from target/server-data. Most tests start from the
 * theme that nightSky looks up.
 */
package com.zenveza.gmanrainy.emuithemestore.networkservice

import com.zenveza.gmanrainy.emuithemestore.AppHostRunner
import com.zenveza.gmanrainy.emuithemestore.StoreServerStandIn
import com.zenveza.gmanrainy.emuithemestore.networkservice.extensions.enqueue
import com.zenveza.gmanrainy.emuithemestore.networkservice.extensions.safeEnqueue
import com.zenveza.gmanrainy.emuithemestore.partialdownloader.DownloadMethod
import com.zenveza.gmanrainy.emuithemestore.partialdownloader.PartialDownloader2
import com.zenveza.gmanrainy.emuithemestore.themesdownloader.ThemesDownloadProvider
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowLooper
import retrofit2.HttpException
import java.io.File
import java.io.IOException
import java.nio.file.Files
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** The app's services (RestfulApi) against the store server stand-in, the call helpers and the part download. */
@RunWith(AppHostRunner::class)
class NetworkTest {
    /**
     * Getters rather than stored values, so each access reads RestfulApi's current service
     * objects.
     */
    private val themes get() = RestfulApi.themesService
    private val users get() = RestfulApi.usersService

    @Before
    fun server() = StoreServerStandIn.await()

    /** Retrofit hands replies to the main looper: run it until [done] holds. */
    private fun awaitMain(done: () -> Boolean) {
        // Twenty-second budget, checked before every pump, so a callback that never arrives fails
        // the test instead of looping forever.
        val deadline = System.currentTimeMillis() + 20_000
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline)
            // Runs due main-looper tasks over 50 ms of looper time; the real sleep gives
            // Retrofit's background thread wall-clock time to post the next reply.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(50)
        }
    }

    /**
     * Searches by title and takes the first match; the !! and first() make every test that uses it
     * fail at once on an empty body or an empty result.
     */
    private fun nightSky() = themes.getThemes(query = "Night Sky").execute().body()!!.themes.first()

    @Test
    fun listsAndOneTheme() {
        // Page 1 with 40 themes per page; the check only needs Night Sky somewhere in that page.
        val list = themes.getThemes(page = 1, themesCount = 40).execute().body()!!
        assertTrue(list.themes.any { it.title == "Night Sky" })
        assertTrue(RestfulApi.getFontsService().getFonts().execute().body()!!.fonts.any { it.title == "Sans Bold" })
        assertTrue(RestfulApi.liveWallpapersService.getLiveWallpapers().execute().body()!!.liveWallpapers.any { it.name == "Mountains" })
        val theme = nightSky()
        // The id found by search must resolve back to the same title through the by-id endpoint.
        assertEquals("Night Sky", themes.getThemeById(theme.id).execute().body()!!.title)
        // briefinfo is nullable in the model, so !! makes a missing field fail the test rather
        // than skip the check.
        assertTrue(themes.getThemeInfo(theme.id).execute().body()!!.briefinfo!!.contains("Night Sky"))
    }

    @Test
    fun userRegistersFollowsAndRates() {
        // System.nanoTime makes the address new on every run against the same server data, so the
        // first registration check sees an unknown user.
        val email = "tests1-${System.nanoTime()}@example.com"
        // The registration check answers code 0 before the user registers and 1 after.
        assertEquals(0, users.checkUserRegistration(email).execute().body()!!.code)
        val user = users.registerUser(email, "tester").execute().body()!!
        assertEquals(user.id, users.getUser(email = email).execute().body()!!.id)
        assertEquals(1, users.checkUserRegistration(email).execute().body()!!.code)

        val theme = nightSky()
        // Follow and unfollow both answer code 1; the followed list goes from exactly this theme
        // to empty, which holds because the new user starts with nothing followed.
        assertEquals(1, themes.followTheme(user.id, theme.id).execute().body()!!.code)
        assertEquals(listOf(theme.id), users.getFollowedContent(user.id).execute().body()!!.followedThemesIds)
        assertEquals(1, themes.unfollowTheme(user.id, theme.id).execute().body()!!.code)
        assertEquals(emptyList<Int>(), users.getFollowedContent(user.id).execute().body()!!.followedThemesIds)

        // A user who never rated gets -1 in data; after the rating of 4 is set, the same request
        // returns 4.
        assertEquals(-1, themes.getUserThemeRating(GetUserThemeRatingRequest(themeId = theme.id, userId = user.id)).execute().body()!!.data)
        assertEquals(1, themes.setUserThemeRating(SetUserThemeRatingRequest(theme.id, user.id, 4)).execute().body()!!.code)
        assertEquals(4, themes.getUserThemeRating(GetUserThemeRatingRequest(themeId = theme.id, userId = user.id)).execute().body()!!.data)
    }

    @Test
    fun themeFileDownloadsInPartsMatchingTheStoredFile() {
        val theme = nightSky()
        // The server's own copy of the theme file, read straight from disk; the assertion's
        // message ties its size of over 2 MiB to the download being split into more than one part.
        val stored = File("target/server-data/themefiles/${theme.uniqid}.hwt").readBytes()
        assertTrue("more than one part", stored.size > 2 * 1024 * 1024)
        val temp = Files.createTempDirectory("tests1-download").toFile()
        // The downloader reports through callbacks; success or failure both release the latch, and
        // result stays null on failure, so the !! below fails the test.
        val done = CountDownLatch(1)
        var result: String? = null
        PartialDownloader2().apply {
            url = ThemesDownloadProvider.getDownloadThemeUrl(theme)
            tempPath = temp.path
            // Output goes into a result subfolder of the temp directory, so deleteRecursively at
            // the end removes it along with the parts.
            outputFilename = "${temp.path}/result/${theme.uniqid}.hwt"
            downloadMethod = DownloadMethod.PARALLEL_DOWNLOAD
            downloadComplete = { result = it; done.countDown() }
            downloadFailure = { done.countDown() }
        }.start()
        // Allows 60 seconds for all parts to arrive and be joined.
        assertTrue("download finished", done.await(60, TimeUnit.SECONDS))
        // result is the path handed to downloadComplete, not necessarily outputFilename.
        assertArrayEquals(stored, File(result!!).readBytes())
        temp.deleteRecursively()
    }

    @Test
    fun enqueueGivesTheBodyOrNullForAnErrorReply() {
        val bodies = mutableListOf<String?>()
        val errors = mutableListOf<Throwable>()
        val id = nightSky().id
        // With enqueue, an error reply still reaches onSuccess with a null body and onError stays
        // unused, as the asserts below show.
        themes.getThemeById(id).enqueue(onSuccess = { bodies += it?.title }, onError = { errors += it })
        awaitMain { bodies.size == 1 }
        // The server answers id -5 with an error reply (404, as the next test checks).
        themes.getThemeById(-5).enqueue(onSuccess = { bodies += it?.title }, onError = { errors += it })
        awaitMain { bodies.size == 2 }
        assertEquals(listOf("Night Sky", null), bodies)
        assertTrue(errors.isEmpty())
    }

    @Test
    fun errorReplyAndNetworkFailureReachTheErrorCallback() {
        val errors = mutableListOf<Throwable>()
        var success = false
        // Unlike enqueue, safeEnqueue routes the 404 reply to onError as an HttpException that
        // carries the status code.
        themes.getThemeById(-5).safeEnqueue(onSuccess = { success = true }, onError = { errors += it })
        awaitMain { errors.size == 1 }
        assertEquals(404, (errors[0] as HttpException).code())

        // Port 1 on this host gives a connection failure, so no HTTP reply exists at all;
        // getEmuiVersions takes the full URL as its argument.
        val unreachable = "https://store.example:1/versions.json"
        RestfulApi.service.getEmuiVersions(unreachable).safeEnqueue(onSuccess = { success = true }, onError = { errors += it })
        awaitMain { errors.size == 2 }
        // Both helpers report a transport failure to onError as an IOException.
        RestfulApi.service.getEmuiVersions(unreachable).enqueue(onSuccess = { success = true }, onError = { errors += it })
        awaitMain { errors.size == 3 }
        assertTrue(errors[1] is IOException && errors[2] is IOException)
        // No request in this test, error reply or failure, may ever reach onSuccess.
        assertFalse(success)
    }
}
