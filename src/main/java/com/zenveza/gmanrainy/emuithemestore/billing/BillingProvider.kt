/*
 * Wraps one BaseBilling backend, chosen once in init, behind a single API. The companion holds
 * that backend and two process-wide caches, purchased products and product info, which all
 * instances share. init must run before any instance method, because billing is lateinit and
 * otherwise throws UninitializedPropertyAccessException. Instance methods forward to the backend
 * and fold what it returns into the caches.
 */
package com.zenveza.gmanrainy.emuithemestore.billing

import android.app.Activity
import android.content.Context
import com.zenveza.gmanrainy.emuithemestore.Config
import com.zenveza.gmanrainy.emuithemestore.billing.google.GoogleBilling
import com.zenveza.gmanrainy.emuithemestore.billing.huawei.HuaweiBilling
import com.zenveza.gmanrainy.emuithemestore.billing.item.UnifiedProductInfo
import com.zenveza.gmanrainy.emuithemestore.billing.item.UnifiedPurchase

class BillingProvider {

    companion object {
        private lateinit var billing: BaseBilling

        /**
         * This list is public and mutable, and loadPurchasedProducts appends without checking, so
         * it can hold duplicates.
         */
        val purchasedProducts: MutableList<UnifiedPurchase> = mutableListOf()

        private val unifiedProductInfos: MutableList<UnifiedProductInfo> = mutableListOf()

        fun init(context: Context) {
            // 1 selects HuaweiBilling, and every other value falls back to GoogleBilling.
            billing = if(Config.SERVICE_PROVIDER == 1) {
                HuaweiBilling()
            } else {
                GoogleBilling()
            }
            billing.initialize(context)
        }

        fun getPurchasedProductIds(): List<String> {
            val ids = mutableListOf<String>()
            purchasedProducts.forEach {
                ids.add(it.productId)
            }
            return ids
        }

        /**
         * Returns the first cached purchase with this id, or null if none matches.
         */
        fun isPurchased(productId: String): UnifiedPurchase? {
            purchasedProducts.forEach {
                if (it.productId == productId) return it
            }
            return null
        }

        /**
         * The outer loop runs over purchases, so the earliest matching purchase wins. For example,
         * purchases [a, b] with ids [b, a] returns a.
         */
        fun isPurchased(productIds: List<String>): UnifiedPurchase? {
            purchasedProducts.forEach { pr ->
                productIds.forEach {
                    if (pr.productId == it) return pr
                }
            }
            return null
        }

        fun addPurchasedProduct(purchasedPurchase: UnifiedPurchase) {
            purchasedProducts.add(purchasedPurchase)
        }

    }

    // load purchase products
    fun loadPurchasedProducts(context: Context, error: ((errorCode: Int) -> Unit)? = null, complete: (purchasedProducts: List<UnifiedPurchase>) -> Unit) {
        // Errors pass through unchanged. complete receives the whole accumulated cache, not just
        // this load, so a second call adds the same purchases again.
        billing.loadPurchasedProducts(context,
            error = { errorCode -> error?.invoke(errorCode) },
            complete = {
                purchasedProducts.addAll(it)
                complete(purchasedProducts) // return concat List
            }
        )
    }

    // load informations about purchase products
    fun loadProductInfo(context: Context, productIds: List<String>, callback: (productsInfo: List<UnifiedProductInfo>?) -> Unit) {
        billing.loadProductInfo(context, productIds, { productsInfo ->
            val newInfo = mutableListOf<UnifiedProductInfo>()
            // Deduplication uses UnifiedProductInfo equality and compares only against the
            // existing cache, so duplicates within one response are all added. The callback
            // receives this response, not the cache, or null on error.
            productsInfo.forEach {
                if(!unifiedProductInfos.contains(it)) {
                    newInfo.add(it)
                }
            }
            unifiedProductInfos.addAll(newInfo)
            callback(productsInfo)// return info about current products list
        }, {
            callback(null)
        })
    }

    // load single info about product
    fun getProductInfo(context: Context, productId: String, callback: (productInfo: UnifiedProductInfo) -> Unit) {
        // Every cached entry with a matching id invokes the callback. The backend is queried,
        // possibly asynchronously, only when none matches.
        var find = false
        unifiedProductInfos.forEach {
            if (it.productId == productId) {
                find = true
                callback(it)
            }
        }
        // if product not found in cache - load it
        if (!find) {
            billing.getProductInfo(context, productId) {
                if(!unifiedProductInfos.contains(it)) {
                    unifiedProductInfos.add(it)
                }
                callback(it)
            }
        }
    }

    /**
     * Both purchase and subscribe pass straight to the backend, so results reach the listener
     * without touching purchasedProducts here.
     */
    fun purchase(activity: Activity, productId: String, billingListener: BillingListener) {
        billing.purchase(activity, productId, billingListener)
    }

    fun subscribe(activity: Activity, productId: String, billingListener: BillingListener) {
        billing.subscribe(activity, productId, billingListener)
    }
}
