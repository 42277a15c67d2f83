/*
 * Tests purchases against a store that replaces the billing set up at start. TestStoreBilling
 * reports a fixed list of owned products and records purchase and subscribe requests, and install
 * swaps it into BillingProvider's static field. Each test resets the shared billing and app state
 * before and after, then starts MainActivity directly or through DetailsHost. The tests check the
 * drawer's ad-free and purchases items, the ad switch and a paid theme's download. The store must
 * be installed before the main looper runs the start-up, so the app loads its purchases from it.
 */
package com.zenveza.gmanrainy.emuithemestore.billing

import android.app.Activity
import android.content.Context
import android.view.Gravity
import com.google.gson.Gson
import com.zenveza.gmanrainy.adversting.providers.NativeAdProvider
import com.zenveza.gmanrainy.emuithemestore.AppHostRunner
import com.zenveza.gmanrainy.emuithemestore.Config
import com.zenveza.gmanrainy.emuithemestore.R
import com.zenveza.gmanrainy.emuithemestore.StoreServerStandIn
import com.zenveza.gmanrainy.emuithemestore.activity.mainactivity.MainActivity
import com.zenveza.gmanrainy.emuithemestore.billing.item.UnifiedProductInfo
import com.zenveza.gmanrainy.emuithemestore.billing.item.UnifiedPurchase
import com.zenveza.gmanrainy.emuithemestore.data.AppStates
import com.zenveza.gmanrainy.emuithemestore.details.DetailsHost
import com.zenveza.gmanrainy.emuithemestore.items.ThemeItem
import com.zenveza.gmanrainy.emuithemestore.preferences.AppPrefs
import com.zenveza.gmanrainy.emuithemestore.themesdownloader.ThemesDownloadProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/** A store for tests only: owns the given products and records what the app asks to buy. */
class TestStoreBilling(private val owned: List<String>) : BaseBilling() {
    /**
     * Filled in call order by purchase and subscribe; a test reads its size to see whether the app
     * asked to buy again.
     */
    val purchaseRequests = mutableListOf<String>()
    override fun initialize(context: Context) {}
    /**
     * Answers at once with one purchase per owned id, its order and token built from the id
     * (order-x, token-x for x).
     */
    override fun loadPurchasedProducts(context: Context, error: ((errorCode: Int) -> Unit)?, complete: (purchasedProducts: List<UnifiedPurchase>) -> Unit) =
        complete(owned.map { UnifiedPurchase(it, "order-$it", 1L, "token-$it") })
    /**
     * Always takes the error path, so no product info is ever given; with no error callback it
     * does nothing.
     */
    override fun loadProductInfo(context: Context, productIds: List<String>, callback: (productsInfo: List<UnifiedProductInfo>) -> Unit, error: (() -> Unit)?) = error?.invoke() ?: Unit
    override fun getProductInfo(context: Context, productId: String, callback: (productInfo: UnifiedProductInfo) -> Unit) {}
    /**
     * Checked against the fixed list only, so a purchase added later through BillingProvider is
     * not seen here.
     */
    override fun isPurchased(productId: String) = productId in owned
    override fun purchase(activity: Activity, productId: String, billingListener: BillingListener) { purchaseRequests.add(productId) }
    override fun subscribe(activity: Activity, productId: String, billingListener: BillingListener) { purchaseRequests.add(productId) }
    override fun confirmPurchase(context: Context, purchase: UnifiedPurchase) {}
    override fun getPurchasedUnifiedProductList() = emptyList<UnifiedPurchase>()

    /** Puts this store in place of the one Initializer chose (call before the main looper runs the start-up). */
    fun install() = BillingProvider::class.java.getDeclaredField("billing").run { isAccessible = true; set(null, this@TestStoreBilling) }
}

@RunWith(AppHostRunner::class)
class PurchasesTest {
    /**
     * The ad-free product id; owning it is expected to turn ads off and swap the drawer's ad-free
     * item for purchases.
     */
    private val adFree = "com.zenveza.gmanrainy.themes.adfree"
    /**
     * is_paid 1 with a product_id makes this theme need a purchase; its uniqid also names the
     * downloaded and stored files.
     */
    private val paidTheme = Gson().fromJson("""{"id":2,"title":"Green Leaves","version":"1.0","emui_version":"EMUI 10",
        "is_paid":1,"use_sale_product_id":0,"uniqid":"5f00000abc001","product_id":"com.zenveza.gmanrainy.themestore.5f00000abc001",
        "tags":"Nature","scope":"small","theme_type":0,"is_rewarded":0}""", ThemeItem::class.java)

    /**
     * Runs both before and after each test, so an installed test store or bought state from one
     * test does not reach the next.
     */
    @Before
    @After
    fun reset() {
        // process-wide state outlives one start in this JVM; androidx.startup runs Initializer only once in it
        BillingProvider.init(RuntimeEnvironment.getApplication())
        BillingProvider.purchasedProducts.clear()
        Config.setDisablePaid(false)
        AppStates.appLoadingDone.value = false
        AppStates.isDonate.value = false
        AppStates.setBonusThemesSubs(false)
    }

    private fun startApp(store: TestStoreBilling? = null): MainActivity {
        StoreServerStandIn.await()
        // Installed after the server wait but before the activity is built, so the start-up reads
        // purchases from this store.
        store?.install()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The pager's adapter is awaited too, so the drawer and screens are built before the
        // checks.
        idle { AppStates.appLoadingDone.value == true && activity.binding.appBarMain.viewPager.adapter != null }
        return activity
    }

    /**
     * Polls like the ads test but sleeps 100 ms of real time per try; it returns silently when the
     * tries run out.
     */
    private fun idle(times: Int = 100, done: () -> Boolean) {
        repeat(times) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            if (done()) return
            Thread.sleep(100)
        }
    }

    /**
     * Gives the visibility of the ad-free item and the purchases item, in that order, after
     * letting the drawer open.
     */
    private fun drawerItems(activity: MainActivity): Pair<Boolean, Boolean> {
        activity.binding.drawerLayout.openDrawer(Gravity.START)
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        val menu = activity.binding.navView.menu
        return menu.findItem(R.id.action_ad_free).isVisible to menu.findItem(R.id.action_purchases).isVisible
    }

    @Test
    fun startWithoutPurchasesOffersAdFreeAndBuyingItLeavesTheAppUnpaid() {
        val activity = startApp()
        assertEquals(false, AppStates.isDonate.value)
        assertFalse(AppStates.isBonusThemesSubs())
        assertTrue(BillingProvider.purchasedProducts.isEmpty())
        // With nothing owned, ad-free is offered and purchases stays hidden.
        assertEquals(true to false, drawerItems(activity))

        // Selecting ad-free with no store that completes a purchase leaves the app unpaid and ads
        // on.
        activity.onNavigationItemSelected(activity.binding.navView.menu.findItem(R.id.action_ad_free))
        idle(10) { false }
        assertEquals(false, AppStates.isDonate.value)
        assertTrue(NativeAdProvider.getInstance().enableAds)
    }

    @Test
    fun ownedAdFreeProductDisablesAdsAndShowsPurchases() {
        val activity = startApp(TestStoreBilling(listOf(adFree)))
        assertEquals(true, AppStates.isDonate.value)
        assertFalse(NativeAdProvider.getInstance().enableAds)
        assertEquals(false to true, drawerItems(activity))
    }

    @Test
    fun paidThemeIsBoughtFirstAndDownloadsOncePurchased() {
        // Installed before DetailsHost.startApp, so that start uses this store too.
        val store = TestStoreBilling(emptyList()).apply { install() }
        val activity = DetailsHost.startApp()
        // With the agreement flag set, the first start is expected to end in a purchase request,
        // which the next line checks.
        AppPrefs.get(activity).inAppPurchasesAgreementRead = true
        ThemesDownloadProvider(activity, paidTheme).setSkipInstalledCheck(true).start()
        assertEquals(listOf(paidTheme.productId), store.purchaseRequests)

        // The purchase goes into BillingProvider only and the store's owned list stays empty, so
        // the second start not asking again shows that the app reads BillingProvider's list.
        BillingProvider.addPurchasedProduct(UnifiedPurchase(paidTheme.productId!!, "order-1", 1L, "token-1"))
        ThemesDownloadProvider(activity, paidTheme).setSkipInstalledCheck(true).start()
        assertEquals(1, store.purchaseRequests.size)
        val file = File(DetailsHost.themesDir, "${paidTheme.uniqid}.hwt")
        // Waits up to 40 seconds for the file to match the server's stored copy byte for byte,
        // since it can exist before it is fully written.
        assertTrue(DetailsHost.idleUntil(40) { file.exists() && file.readBytes().contentEquals(DetailsHost.serverFile(paidTheme.uniqid).readBytes()) })
    }
}
