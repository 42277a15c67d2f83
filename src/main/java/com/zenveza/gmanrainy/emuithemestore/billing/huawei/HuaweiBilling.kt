/*
 * Connects the app's billing abstraction to the Huawei in-app purchase kit. It builds checkout
 * intents for one-time and subscription products, queries owned purchases and product details, and
 * consumes purchases by token. A purchase runs in two steps: purchase or subscribe stores the
 * listener in the companion object and launches the checkout screen with PURCHASE_REQUEST_CODE.
 * The hosting activity must then pass its result to purchaseOnActivityResult, which parses it and
 * reports to that stored listener. The listener is shared static state, so only the most recent
 * request's listener receives a result.
 */
package com.zenveza.gmanrainy.emuithemestore.billing.huawei

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.huawei.hms.iap.Iap
import com.huawei.hms.iap.IapClient
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq
import com.huawei.hms.iap.entity.InAppPurchaseData
import com.huawei.hms.iap.entity.OrderStatusCode
import com.huawei.hms.iap.entity.OwnedPurchasesReq
import com.huawei.hms.iap.entity.ProductInfoReq
import com.huawei.hms.iap.entity.PurchaseIntentReq
import com.zenveza.gmanrainy.emuithemestore.billing.BaseBilling
import com.zenveza.gmanrainy.emuithemestore.billing.BillingListener
import com.zenveza.gmanrainy.emuithemestore.billing.BillingProvider
import com.zenveza.gmanrainy.emuithemestore.billing.item.UnifiedProductInfo
import com.zenveza.gmanrainy.emuithemestore.billing.item.UnifiedPurchase
import de.jupf.staticlog.Log

class HuaweiBilling : BaseBilling() {

    /**
     * Nothing is prepared here; every call gets a fresh IAP client from the Context or Activity it
     * is given.
     */
    override fun initialize(context: Context) {

    }

    override fun purchase(activity: Activity, productId: String, billingListener: BillingListener) {

        val request = PurchaseIntentReq().apply {
            this.productId = productId
            this.priceType = IapClient.PriceType.IN_APP_NONCONSUMABLE
            // The payload is the first segment after the fixed prefix. For example,
            // "com.zenveza.gmanrainy.themestore.rain.pro" becomes "rain.pro" and then "rain". An
            // id without the prefix keeps its first segment, "com".
            developerPayload = productId.replace("com.zenveza.gmanrainy.themestore.", "").split(".")[0]
        }

        val task = Iap.getIapClient(activity).createPurchaseIntent(request)
        task.addOnSuccessListener {
            // The checkout screen opens only when the returned status carries a resolution.
            // Otherwise nothing is launched and the listener is not stored.
            if (it.status.hasResolution()) {
                // The listener is stored before launching because the result comes back later
                // through the static purchaseOnActivityResult. Each new request replaces it.
                HuaweiBilling.billingListener = billingListener
                it.status.startResolutionForResult(activity, PURCHASE_REQUEST_CODE)
            }
        }.addOnFailureListener {e ->
            Log.error("error", e)
        }
    }

    /**
     * Works the same as purchase, with the subscription price type instead.
     */
    override fun subscribe(activity: Activity, productId: String, billingListener: BillingListener) {
        val request = PurchaseIntentReq().apply {
            this.productId = productId
            this.priceType = IapClient.PriceType.IN_APP_SUBSCRIPTION
            developerPayload = productId.replace("com.zenveza.gmanrainy.themestore.", "").split(".")[0]
        }

        val task = Iap.getIapClient(activity).createPurchaseIntent(request)
        task.addOnSuccessListener {
            if (it.status.hasResolution()) {
                HuaweiBilling.billingListener = billingListener
                it.status.startResolutionForResult(activity, PURCHASE_REQUEST_CODE)
            }
        }.addOnFailureListener {e ->
            Log.error("error", e)
        }
    }

    /**
     * Runs two independent queries, one for non-consumables and one for subscriptions. complete
     * can therefore be called up to twice, in either order, each time with only that type's
     * purchases. A type whose data list is null produces no call. Each failed query calls error
     * with -1.
     */
    override fun loadPurchasedProducts(context: Context, error: ((Int) -> Unit)?, complete: (List<UnifiedPurchase>) -> Unit) {
        val inAppReq = OwnedPurchasesReq().apply {
            this.priceType = IapClient.PriceType.IN_APP_NONCONSUMABLE
        }
        val inAppTask = Iap.getIapClient(context).obtainOwnedPurchases(inAppReq)
        inAppTask.addOnSuccessListener {
            it.inAppPurchaseDataList?.map {
                // Each entry is a raw purchase data string, wrapped into InAppPurchaseData and
                // then into the app's UnifiedPurchase.
                UnifiedPurchase(InAppPurchaseData(it))
            }?.let(complete)
        }
        inAppTask.addOnFailureListener {
            error?.invoke(-1)
        }

        val subscriptionReq = OwnedPurchasesReq().apply {
            this.priceType = IapClient.PriceType.IN_APP_SUBSCRIPTION
        }
        val subscriptionTask = Iap.getIapClient(context).obtainOwnedPurchases(subscriptionReq)
        subscriptionTask.addOnSuccessListener {
            it.inAppPurchaseDataList?.map {
                UnifiedPurchase(InAppPurchaseData(it))
            }?.let(complete)
        }
        subscriptionTask.addOnFailureListener {
            error?.invoke(-1)
        }
    }

    override fun loadProductInfo(context: Context, productIds: List<String>, callback: (List<UnifiedProductInfo>) -> Unit, error: (() -> Unit)?) {

        val req = ProductInfoReq().apply {
            // The price type is fixed to non-consumable for every id in the request.
            this.priceType = IapClient.PriceType.IN_APP_NONCONSUMABLE
            this.productIds = productIds
        }

        val task = Iap.getIapClient(context).obtainProductInfo(req)
        task.addOnSuccessListener {
            Log.debug("onSuccess")
            val list = mutableListOf<UnifiedProductInfo>()
            for (info in it.productInfoList) {
                list.add(UnifiedProductInfo(info))
            }
            // The callback receives one UnifiedProductInfo per returned product, in the order the
            // service listed them.
            callback.invoke(list)
        }.addOnFailureListener{
            Log.error("onFailure", it)
            error?.invoke()
        }
    }

    override fun isPurchased(productId: String): Boolean {
        TODO("Not yet implemented")
    }

    override fun getProductInfo(context: Context, productId: String, callback: (UnifiedProductInfo) -> Unit) {
        // No error callback is passed, so a failed lookup is only logged and the callback is never
        // called. On success it runs once per returned item.
        loadProductInfo(context, listOf(productId), {
            for (info in it) {
                callback.invoke(info)
            }
        })
    }

    override fun getPurchasedUnifiedProductList(): List<UnifiedPurchase> {
        TODO("Not yet implemented")
    }

    override fun confirmPurchase(context: Context, purchase: UnifiedPurchase) {
        // Consumption is keyed by the purchase token alone. Only a successful response is handled,
        // by logging its return code.
        val req = ConsumeOwnedPurchaseReq().apply {
            this.purchaseToken = purchase.purchaseToken
        }
        Iap.getIapClient(context).consumeOwnedPurchase(req).addOnSuccessListener {
            Log.debug("confirmPurchase: ${purchase.productId}/${it.returnCode}")
        }
    }

    companion object {
        /**
         * The host activity must check for this code before forwarding its result to
         * purchaseOnActivityResult.
         */
        const val PURCHASE_REQUEST_CODE = 6666
        private var billingListener: BillingListener? = null

        fun purchaseOnActivityResult(context: Context, data: Intent?) {
            // A missing result Intent is logged and the stored listener is not notified at all.
            if (data == null) {
                Log.error("data == null")
                return
            }
            val result = Iap.getIapClient(context).parsePurchaseResultInfoFromIntent(data)
            when (result.returnCode) {
                OrderStatusCode.ORDER_STATE_SUCCESS -> {
                    Log.debug("ORDER_STATE_SUCCESS")
                    // On success the purchase is recorded with BillingProvider, then consumed, and
                    // only after that is the listener told. This means the recorded list already
                    // holds the purchase when onBillingSuccess runs.
                    val purchase = UnifiedPurchase(InAppPurchaseData(result.inAppPurchaseData))
                    BillingProvider.addPurchasedProduct(purchase)
                    confirmPurchase(context, purchase)
                    billingListener?.onBillingSuccess(purchase)
                }
                OrderStatusCode.ORDER_STATE_CANCEL -> {
                    Log.debug("ORDER_STATE_CANCEL")
                    billingListener?.onCancel()
                }
                OrderStatusCode.ORDER_PRODUCT_OWNED -> {
                    Log.debug("ORDER_PRODUCT_OWNED")
                    // For an already-owned product, the listener receives the purchase data parsed
                    // from the same result.
                    billingListener?.onProductOwned(UnifiedPurchase(InAppPurchaseData(result.inAppPurchaseData)))
                }
                else -> {
                    // Any other return code is passed unchanged to unknownError.
                    billingListener?.unknownError(result.returnCode)
                }
            }

        }

        /**
         * Does the same consumption as the instance confirmPurchase, but without an instance, so
         * the static result handler can call it.
         */
        fun confirmPurchase(context: Context, purchase: UnifiedPurchase) {
            val req = ConsumeOwnedPurchaseReq().apply {
                this.purchaseToken = purchase.purchaseToken
            }
            Iap.getIapClient(context).consumeOwnedPurchase(req).addOnSuccessListener {
                Log.debug("confirmPurchase: ${purchase.productId}/${it.returnCode}")
            }
        }
    }
}
