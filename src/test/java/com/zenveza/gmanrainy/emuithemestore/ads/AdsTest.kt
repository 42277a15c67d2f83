/*
 * Checks the app's ads under Robolectric when no ad loads. After MainActivity starts, the native,
 * interstitial and rewarded providers are inspected and driven. The interstitial scheduler is also
 * tested alone against a moved clock. startApp waits on the shared loading flag, which reset
 * clears before each test, and idle polls the main looper until a condition holds or its tries run
 * out. texts and shownText find visible text views in showing dialogs, so a test can tap or await
 * a message.
 */
package com.zenveza.gmanrainy.emuithemestore.ads

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.google.gson.Gson
import com.zenveza.gmanrainy.adversting.AdConfig
import com.zenveza.gmanrainy.adversting.AdService
import com.zenveza.gmanrainy.adversting.ads.interstitialad.InterstitialGoogleAd
import com.zenveza.gmanrainy.adversting.ads.interstitialad.scheduler.InterstitialAdScheduler
import com.zenveza.gmanrainy.adversting.providers.InterstitialAdProvider
import com.zenveza.gmanrainy.adversting.providers.NativeAdProvider
import com.zenveza.gmanrainy.adversting.providers.RewardedAdProvider
import com.zenveza.gmanrainy.emuithemestore.AppHostRunner
import com.zenveza.gmanrainy.emuithemestore.R
import com.zenveza.gmanrainy.emuithemestore.StoreServerStandIn
import com.zenveza.gmanrainy.emuithemestore.activity.mainactivity.MainActivity
import com.zenveza.gmanrainy.emuithemestore.adapter.ad.GoogleAdBlockItem
import com.zenveza.gmanrainy.emuithemestore.data.AppStates
import com.zenveza.gmanrainy.emuithemestore.databinding.AdSmartBannerViewTemplateBinding
import com.zenveza.gmanrainy.emuithemestore.items.ThemeItem
import com.zenveza.gmanrainy.emuithemestore.themesdownloader.ThemesDownloadProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import java.util.concurrent.TimeUnit

@RunWith(AppHostRunner::class)
class AdsTest {

    @Before
    fun reset() {
        AppStates.appLoadingDone.value = false // outlives one start in this JVM
    }

    private fun startApp(): MainActivity {
        StoreServerStandIn.await()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The pager's adapter is awaited as well as the flag, so the main screen is built before
        // any ad is checked.
        idle { AppStates.appLoadingDone.value == true && activity.binding.appBarMain.viewPager.adapter != null }
        return activity
    }

    /**
     * Each try runs up to 100 ms of main-looper time, then sleeps 50 ms of real time so background
     * work can post back; when tries run out it returns quietly and the caller's assertion
     * decides, and idle(10) { false } just runs ten rounds.
     */
    private fun idle(times: Int = 100, done: () -> Boolean) {
        repeat(times) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            if (done()) return
            Thread.sleep(50)
        }
    }

    /**
     * Collects visible TextViews depth-first; hidden ones are skipped, so text that exists but is
     * not shown does not count.
     */
    private fun texts(view: View): List<View> = if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else if (view is TextView && view.isShown) listOf(view) else emptyList()

    /**
     * lastOrNull picks the match in the most recently shown dialog, and gives null when no showing
     * dialog has the exact text.
     */
    private fun shownText(text: String) = ShadowDialog.getShownDialogs().filter { it.isShowing }
        .flatMap { texts(it.window!!.decorView) }.lastOrNull { (it as TextView).text.toString() == text }

    @Test
    fun startSetsUpAdsFromTheConfigDefaultsAndNoAdEverShows() {
        val activity = startApp()
        val native = NativeAdProvider.getInstance()
        assertEquals(AdConfig(AdService.GOOGLE_ADMOB, "ca-app-pub-3940256099942544/2247696110"), native.adConfig)
        assertTrue(native.enableAds)
        // Ads are enabled, but no native ad has loaded, so getNativeAd gives null.
        assertNull(native.getNativeAd<Any>())

        // a list's ad row collapses
        val row = AdSmartBannerViewTemplateBinding.inflate(activity.layoutInflater, FrameLayout(activity), false)
        // Binding position 0 with no ad loaded is expected to hide the row and size it 0 by 0, so
        // it takes no room in a list.
        GoogleAdBlockItem().bind(row, 0)
        idle(10) { false }
        assertEquals(listOf(View.GONE, 0, 0), listOf(row.root.visibility, row.root.layoutParams.width, row.root.layoutParams.height))

        val interstitial = InterstitialAdProvider.getInstance().interstitialAd as InterstitialGoogleAd
        // Six calls pass the count the scheduler needs, yet with no ad loaded nothing shows and
        // isLoaded stays false.
        repeat(6) { InterstitialAdProvider.getInstance().show(activity) }
        idle(10) { false }
        assertFalse(interstitial.isLoaded())

        val events = mutableListOf<String>()
        // The five callbacks record start, end, earned, failed and closed; a failed load is
        // expected to give start, end, failed, with no reward and no close.
        RewardedAdProvider.getInstance().rewardedAd!!.showRewardedAd(activity, { events += "start" }, { events += "end" },
            { events += "earned" }, { events += "failed" }, { events += "closed" })
        idle { "failed" in events }
        assertEquals(listOf("start", "end", "failed"), events)
    }

    @Test
    fun rewardedThemeSaysNoAdIsAvailable() {
        val activity = startApp()
        // is_rewarded 1 with is_paid 0 marks a theme unlocked through an ad rather than a
        // purchase.
        val theme = Gson().fromJson("""{"id":3,"title":"Blue","version":"1.0","emui_version":"EMUI 10","is_paid":0,
            "use_sale_product_id":0,"uniqid":"5f00000abc002","tags":"Nature","scope":"small","theme_type":0,"is_rewarded":1}""",
            ThemeItem::class.java)
        // Skipping the installed check lets the download flow reach its dialog, whose watch-ads
        // button is tapped next.
        ThemesDownloadProvider(activity, theme).setSkipInstalledCheck(true).start()
        idle(10) { false }
        shownText(activity.getString(R.string.watch_ads))!!.performClick()
        idle { shownText(activity.getString(R.string.failed_to_load_ad)) != null }
        assertTrue(shownText(activity.getString(R.string.failed_to_load_ad)) != null)
    }

    @Test
    @Config(instrumentedPackages = ["com.zenveza.gmanrainy.adversting.ads.interstitialad.scheduler"])
    fun interstitialShowsAfterMoreThanThreeCallsAndTwentySecondsSinceTheLastShow() {
        // the scheduler reads System.currentTimeMillis, which follows Robolectric's clock in an instrumented package
        val scheduler = InterstitialAdScheduler(AdConfig(adService = AdService.GOOGLE_ADMOB, adUnitId = "x"))
        // 21 seconds on, the time rule is already met for the first calls, so the count alone
        // decides them.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(21))
        // Calls 1 to 3 are refused, the fourth shows, and the fifth is refused because the count
        // starts over after a show.
        assertEquals(listOf(false, false, false, true, false), (1..5).map { scheduler.needShow(true) })
        // Calls 6 to 8 bring the count back past three, but no time has passed since the fourth
        // call's show.
        repeat(3) { assertFalse(scheduler.needShow(true)) }
        // 19 seconds after the show is still short of the twenty in the test name.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(19))
        assertFalse(scheduler.needShow(true))
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        // Count and time are both met here, so the argument alone decides: needShow(false) and
        // needPreload(true) are false, while needPreload(false) and needShow(true) are true.
        assertFalse(scheduler.needShow(false))
        assertTrue(scheduler.needPreload(false))
        assertFalse(scheduler.needPreload(true))
        assertTrue(scheduler.needShow(true))
    }
}
