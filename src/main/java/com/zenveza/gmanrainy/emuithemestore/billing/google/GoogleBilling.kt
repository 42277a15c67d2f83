/*
 * Wraps the Google Play Billing client behind BaseBilling. initialize builds a single
 * BillingClient whose update listener receives the result of every billing flow, and it must run
 * first because the other methods use the lateinit client. purchase and subscribe each open a
 * connection and look up the product. Once setup succeeds they store the caller's listener in the
 * companion object, and then launch the flow. Results come back through the update listener, which
 * records each purchase in BillingProvider, acknowledges it with confirmPurchase and then notifies
 * the stored listener.
 */
package com.zenveza.gmanrainy.emuithemestore.billing.google

import android.app.Activity
import android.content.Context

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.queryPurchasesAsync
import com.zenveza.gmanrainy.emuithemestore.billing.BaseBilling
import com.zenveza.gmanrainy.emuithemestore.billing.BillingListener
import com.zenveza.gmanrainy.emuithemestore.billing.BillingProvider
import com.zenveza.gmanrainy.emuithemestore.billing.item.UnifiedProductInfo
import com.zenveza.gmanrainy.emuithemestore.billing.item.UnifiedPurchase

import de.jupf.staticlog.Log

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GoogleBilling : BaseBilling() {

    /**
     * Set only in initialize; reading it before initialize has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var billingClient: BillingClient

    override fun initialize(context: Context) {
        BillingClient.newBuilder(context).apply {
            enablePendingPurchases()
            // A single listener serves flows launched by both purchase and subscribe, so it
            // reaches the caller only through the companion's billingListener.
            setListener { billingResult, purchases ->
                when (billingResult.responseCode) {
                    BillingClient.BillingResponseCode.OK -> {
                        purchases?.let {
                            // Only the first purchase in the delivered list is examined; any
                            // further entries are ignored.
                            val purchase = it[0]
                            // Because pending purchases are enabled, a purchase can arrive here in
                            // PENDING state; it goes to the else branch and is neither recorded,
                            // acknowledged nor reported.
                            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                                with(UnifiedPurchase(purchase)) {
                                    BillingProvider.addPurchasedProduct(this)
                                    // The order is: record the purchase locally, send the
                                    // acknowledgement, then tell the listener; the acknowledgement
                                    // does not wait for completion before the listener is called.
                                    confirmPurchase(context, this)
                                    billingListener?.onBillingSuccess(this)
                                }
                            } else {
                                Log.debug("purchase not completed, state = ${purchase.purchaseState}")
                            }
                        }
                    }
                    // An already-owned item is only forwarded to the listener; it is not added to
                    // BillingProvider or acknowledged here.
                    BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                        purchases?.let {
                            val purchase =
                                UnifiedPurchase(it[0])
                            billingListener?.onProductOwned(purchase)
                        }
                    }
                    BillingClient.BillingResponseCode.USER_CANCELED -> {
                        billingListener?.onCancel()
                    }
                    else -> {
                        // Every other code, such as a service or network failure, is passed on as
                        // the raw integer response code.
                        billingListener?.unknownError(billingResult.responseCode)
                    }
                }
            }
        }.also {
            billingClient = it.build()
        }
    }

    override fun purchase(activity: Activity, productId: String, billingListener: BillingListener) {
        Log.debug("purchase: $productId")
        val skuDetailsParams = SkuDetailsParams.newBuilder()
            .setType(BillingClient.SkuType.INAPP)
            .setSkusList(listOf(productId))
            .build()

        // Each call starts a fresh connection. The flow is launched only if setup returns OK; any
        // other setup result, or a disconnect, reaches no listener.
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // The BillingClient is ready.
                    GoogleBilling.billingListener = billingListener
                    // The query's own result code is ignored; a null list launches nothing and
                    // reports nothing.
                    billingClient.querySkuDetailsAsync(skuDetailsParams) { _, skuDetailsList ->
                        skuDetailsList?.forEach { skuDetails ->
                            val billingFlowParams = BillingFlowParams.newBuilder()
                                .setSkuDetails(skuDetails)
                                .build()
                            // The response code read here is discarded; the outcome of the flow
                            // arrives later through the listener set in initialize.
                            billingClient.launchBillingFlow(activity, billingFlowParams)
                                .responseCode
                        }
                    }
                }
            }

            override fun onBillingServiceDisconnected() {
            }
        })
    }


    /**
     * Works the same way as purchase but queries the SUBS product type, and it also logs the setup
     * result and disconnects.
     */
    override fun subscribe(
        activity: Activity,
        productId: String,
        billingListener: BillingListener
    ) {
        val skuDetailsParams = SkuDetailsParams.newBuilder()
            .setType(BillingClient.SkuType.SUBS)
            .setSkusList(listOf(productId))
            .build()

        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                Log.debug("onBillingSetupFinished, responseCode = ${billingResult.responseCode}, debugMessage = ${billingResult.debugMessage}")
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // The BillingClient is ready.
                    GoogleBilling.billingListener = billingListener
                    billingClient.querySkuDetailsAsync(skuDetailsParams) { querySkuDetailsBillingResult, skuDetailsList ->
                        skuDetailsList?.forEach { skuDetails ->
                            val billingFlowParams = BillingFlowParams.newBuilder()
                                .setSkuDetails(skuDetails)
                                .build()
                            billingClient.launchBillingFlow(activity, billingFlowParams)
                                .responseCode
                        }
                    }
                }
            }

            override fun onBillingServiceDisconnected() {
                Log.debug("onBillingServiceDisconnected")
            }
        })
    }

    override fun loadPurchasedProducts(
        context: Context,
        error: ((Int) -> Unit)?,
        complete: (List<UnifiedPurchase>) -> Unit
    ) {
        // Opens its own connection. The complete callback runs only when setup succeeds; otherwise
        // error receives the setup response code.
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // get purchases
                    val productList = ArrayList<UnifiedPurchase>()
                    // The callback is invoked from an IO dispatcher thread, so callers that update
                    // UI must switch threads themselves.
                    CoroutineScope(Dispatchers.IO).launch {
                        // The two queries run one after the other, in-app purchases first and then
                        // subscriptions, and their lists are concatenated. For example, 2 in-app
                        // purchases and 1 subscription give 3 entries.
                        val products = getPurchases(BillingClient.SkuType.INAPP)
                            .plus(getPurchases(BillingClient.SkuType.SUBS))
                        Log.debug(("products = $products"))
                        products.forEach { purchase ->
                            Log.debug("purchase = ${purchase}")
                            // Pending and other non-purchased states are filtered out, so the list
                            // holds only completed purchases.
                            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                                productList.add(UnifiedPurchase(purchase))
                            }
                        }
                        complete(productList)
                    }
                } else {
                    error?.invoke(billingResult.responseCode)
                }
            }

            // A disconnect calls neither complete nor error, so the caller can be left without any
            // callback.
            override fun onBillingServiceDisconnected() {
                Log.debug("onBillingServiceDisconnected")
            }
        })
    }

    /**
     * Uses the coroutine extension of queryPurchasesAsync, which suspends until the result is
     * ready; skuType is expected to be INAPP or SUBS.
     */
    private suspend fun getPurchases(
        @BillingClient.SkuType skuType: String
    ): List<Purchase> {
        val queryPurchasesParams = QueryPurchasesParams.newBuilder().setProductType(skuType).build()
        val result = billingClient.queryPurchasesAsync(queryPurchasesParams)
        return result.purchasesList
    }

    override fun loadProductInfo(
        context: Context,
        productIds: List<String>,
        callback: (List<UnifiedProductInfo>) -> Unit,
        error: (() -> Unit)?
    ) {
        // An empty id list is answered immediately with an empty result and does not touch the
        // client.
        if (productIds.isEmpty()) {
            callback(emptyList())
        } else {
            Log.debug("skuList = $productIds")
            val params = SkuDetailsParams.newBuilder()
                .setSkusList(productIds)
                .setType(BillingClient.SkuType.INAPP)
                .build()
            // Does not call startConnection itself, so it depends on a connection already opened
            // by one of the other methods.
            billingClient.querySkuDetailsAsync(params) { billingResult, skuDetailsList ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // If the result is OK but the list is null, neither callback nor error is
                    // invoked.
                    skuDetailsList?.also { skuDetails ->
                        callback(skuDetails.map { skuInfo ->
                            UnifiedProductInfo(skuInfo)
                        })
                    }
                } else {
                    error?.invoke()
                }
            }
        }
    }

    override fun isPurchased(productId: String): Boolean {
        TODO("Not yet implemented")
    }

    /**
     * Queries a one-element list and calls callback once for each returned item, which can be zero
     * times; no error handler is passed, so failures stay silent.
     */
    override fun getProductInfo(context: Context, productId: String, callback: (UnifiedProductInfo) -> Unit) {
        loadProductInfo(context, List(1) { productId }, { products ->
            products.forEach { skuDetails ->
                callback(skuDetails)
            }
        })
    }

    override fun getPurchasedUnifiedProductList(): List<UnifiedPurchase> {
        TODO("Not yet implemented")
    }

    /**
     * The acknowledgement result is only logged; a failed acknowledgement is neither retried nor
     * reported to the caller.
     */
    override fun confirmPurchase(context: Context, purchase: UnifiedPurchase) {
        val acknowledgePurchaseResponseListener =
            AcknowledgePurchaseResponseListener {
                Log.debug("confirmPurchase: ${purchase.productId}/${it.responseCode}")
            }
        val acknowledgePurchaseParams =
            AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()
        billingClient.acknowledgePurchase(
            acknowledgePurchaseParams,
            acknowledgePurchaseResponseListener
        )
    }
    companion object {
        /**
         * Shared across all instances and overwritten on each successful setup in purchase or
         * subscribe, so only the most recent caller's listener receives flow results.
         */
        var billingListener: BillingListener? = null
    }
}
