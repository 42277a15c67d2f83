package com.zenveza.gmanrainy.emuithemestore.billing

import com.zenveza.gmanrainy.emuithemestore.billing.item.UnifiedPurchase

/**
 * Receives the outcome of a purchase or subscribe call passed through BillingProvider.
 */
abstract class BillingListener {

    /** Purchase cancelled */
    abstract fun onCancel()

    /** SKU Already Owned */
    abstract fun onProductOwned(unifiedPurchase: UnifiedPurchase)

    /** Any other error (described in [errorCode] parameter) */
    abstract fun unknownError(errorCode: Int)

    /** Success purchase complete */
    abstract fun onBillingSuccess(unifiedPurchase: UnifiedPurchase)

}
