/*
 * Abstract callback that receives one UnifiedPurchase through onComplete.
 */
package com.zenveza.gmanrainy.emuithemestore.billing

import com.zenveza.gmanrainy.emuithemestore.billing.item.UnifiedPurchase

abstract class PurchaseCompleteListener {
    abstract fun onComplete(unifiedPurchase: UnifiedPurchase)
}
