// Stand-in for Huawei In-App Purchases (com.huawei.hms.iap), not served by the registry. It answers unpaid:
// no owned purchases, no product info (no store here), purchase requests fail, and a purchase result reads
// as cancelled.
package com.huawei.hms.iap

import android.content.Context
import android.content.Intent
import com.huawei.hmf.tasks.Task
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult
import com.huawei.hms.iap.entity.OrderStatusCode
import com.huawei.hms.iap.entity.OwnedPurchasesReq
import com.huawei.hms.iap.entity.OwnedPurchasesResult
import com.huawei.hms.iap.entity.ProductInfoReq
import com.huawei.hms.iap.entity.ProductInfoResult
import com.huawei.hms.iap.entity.PurchaseIntentReq
import com.huawei.hms.iap.entity.PurchaseIntentResult
import com.huawei.hms.iap.entity.PurchaseResultInfo

object Iap {
    @JvmStatic
    fun getIapClient(context: Context) = IapClient()
}

class IapClient internal constructor() {
    object PriceType {
        const val IN_APP_CONSUMABLE = 0
        const val IN_APP_NONCONSUMABLE = 1
        const val IN_APP_SUBSCRIPTION = 2
    }

    fun createPurchaseIntent(request: PurchaseIntentReq): Task<PurchaseIntentResult> =
        Task.fromException(IapException("no store to buy ${request.productId} from"))

    /**
     * Always reports nothing owned, whatever the price type in the request.
     */
    fun obtainOwnedPurchases(request: OwnedPurchasesReq): Task<OwnedPurchasesResult> =
        Task.fromResult(OwnedPurchasesResult(emptyList()))

    fun obtainProductInfo(request: ProductInfoReq): Task<ProductInfoResult> =
        Task.fromException(IapException("no store to read product info from"))

    fun consumeOwnedPurchase(request: ConsumeOwnedPurchaseReq): Task<ConsumeOwnedPurchaseResult> =
        Task.fromException(IapException("purchase ${request.purchaseToken} is not owned"))

    /**
     * Unlike the IAP SDK, this never reads the intent: every result reads as cancelled and carries
     * no purchase data.
     */
    fun parsePurchaseResultInfoFromIntent(data: Intent?) = PurchaseResultInfo(OrderStatusCode.ORDER_STATE_CANCEL, null)
}

class IapException(message: String) : Exception(message)
