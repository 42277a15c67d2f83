// Stand-in for Huawei In-App Purchases requests and results (see com/huawei/hms/iap/Iap.kt).
package com.huawei.hms.iap.entity

import com.huawei.hms.support.api.client.Status
import org.json.JSONObject

class PurchaseIntentReq {
    var productId: String? = null
    var priceType = 0
    var developerPayload: String? = null
}

class OwnedPurchasesReq {
    var priceType = 0
}

class ProductInfoReq {
    var priceType = 0
    var productIds: List<String>? = null
}

class ConsumeOwnedPurchaseReq {
    var purchaseToken: String? = null
}

class PurchaseIntentResult(val status: Status)

class OwnedPurchasesResult(val inAppPurchaseDataList: List<String>?)

class ProductInfoResult(val productInfoList: List<ProductInfo>)

class ConsumeOwnedPurchaseResult(val returnCode: Int)

class PurchaseResultInfo(val returnCode: Int, val inAppPurchaseData: String?)

object OrderStatusCode {
    const val ORDER_STATE_SUCCESS = 0
    const val ORDER_STATE_CANCEL = 60000
    const val ORDER_PRODUCT_OWNED = 60051
}

class ProductInfo(
    val productId: String,
    val productName: String,
    val productDesc: String,
    val price: String,
    val currency: String,
)

/** One purchase, read from the purchase JSON the store hands out. */
class InAppPurchaseData(json: String?) {
    /**
     * A null string reads as an empty object, so every field takes its default, while the SDK's
     * constructor is declared to throw JSONException.
     */
    private val data = JSONObject(json ?: "{}")
    val productId: String = data.optString("productId")
    val orderID: String? = data.optString("orderId").ifEmpty { null }
    val purchaseTime: Long = data.optLong("purchaseTime")
    val purchaseToken: String = data.optString("purchaseToken")
}
