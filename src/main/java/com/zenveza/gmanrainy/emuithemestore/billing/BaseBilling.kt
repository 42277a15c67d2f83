/*
 * Defines the billing contract each store backend implements, so BillingProvider can call one API
 * whatever the provider. Results arrive through callbacks, and the optional error callbacks
 * default to null, so backends must cope with no error handler.
 */
package com.zenveza.gmanrainy.emuithemestore.billing

import android.app.Activity
import android.content.Context
import com.zenveza.gmanrainy.emuithemestore.billing.item.UnifiedProductInfo
import com.zenveza.gmanrainy.emuithemestore.billing.item.UnifiedPurchase

abstract class BaseBilling {

    abstract fun initialize(context: Context)

    /**
     * The error callback receives an int code. The complete callback receives the backend's
     * purchases.
     */
    abstract fun loadPurchasedProducts(context: Context, error: ((errorCode: Int) -> Unit)? = null, complete: (purchasedProducts: List<UnifiedPurchase>) -> Unit)

    abstract fun loadProductInfo(context: Context, productIds: List<String>, callback: (productsInfo: List<UnifiedProductInfo>) -> Unit, error: (() -> Unit)? = null)

    abstract fun getProductInfo(context: Context, productId: String, callback: (productInfo: UnifiedProductInfo) -> Unit)

    /**
     * This returns a Boolean, unlike BillingProvider.isPurchased, which returns the matching
     * purchase or null.
     */
    abstract fun isPurchased(productId: String): Boolean

    abstract fun purchase(activity: Activity, productId: String, billingListener: BillingListener)

    abstract fun subscribe(activity: Activity, productId: String, billingListener: BillingListener)

    abstract fun confirmPurchase(context: Context, purchase: UnifiedPurchase)

    abstract fun getPurchasedUnifiedProductList(): List<UnifiedPurchase>

}
