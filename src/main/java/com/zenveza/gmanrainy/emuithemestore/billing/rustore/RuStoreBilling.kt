/*
 * Gives the RuStore provider the BaseBilling shape used by the other stores. Most operations
 * report through callbacks: complete or callback for results, plus an optional error callback.
 * isPurchased and getPurchasedUnifiedProductList return their answers directly instead.
 */
package com.zenveza.gmanrainy.emuithemestore.billing.rustore

import android.app.Activity
import android.content.Context
import com.zenveza.gmanrainy.emuithemestore.billing.BaseBilling
import com.zenveza.gmanrainy.emuithemestore.billing.BillingListener
import com.zenveza.gmanrainy.emuithemestore.billing.item.UnifiedProductInfo
import com.zenveza.gmanrainy.emuithemestore.billing.item.UnifiedPurchase

class RuStoreBilling: BaseBilling() {
    override fun initialize(context: Context) {
        TODO("Not yet implemented")
    }

    override fun purchase(activity: Activity, productId: String, billingListener: BillingListener) {
        TODO("Not yet implemented")
    }

    override fun subscribe(activity: Activity, productId: String, billingListener: BillingListener) {
        TODO("Not yet implemented")
    }

    /**
     * The order of the lambdas differs from loadProductInfo: the error callback comes first and
     * receives an Int, and the result callback is last.
     */
    override fun loadPurchasedProducts(
        context: Context,
        error: ((Int) -> Unit)?,
        complete: (List<UnifiedPurchase>) -> Unit
    ) {
        TODO("Not yet implemented")
    }

    /**
     * Here the result callback comes before the error callback, which takes no argument and may be
     * null.
     */
    override fun loadProductInfo(
        context: Context,
        productIds: List<String>,
        callback: (List<UnifiedProductInfo>) -> Unit,
        error: (() -> Unit)?
    ) {
        TODO("Not yet implemented")
    }

    override fun isPurchased(productId: String): Boolean {
        TODO("Not yet implemented")
    }

    override fun getProductInfo(
        context: Context,
        productId: String,
        callback: (UnifiedProductInfo) -> Unit
    ) {
        TODO("Not yet implemented")
    }

    override fun getPurchasedUnifiedProductList(): List<UnifiedPurchase> {
        TODO("Not yet implemented")
    }

    override fun confirmPurchase(context: Context, purchase: UnifiedPurchase) {
        TODO("Not yet implemented")
    }
}
