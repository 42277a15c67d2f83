/*
 * Turns product details from either a Google Play SkuDetails or a Huawei IAP ProductInfo into one
 * holder with the same five string fields, so callers can show a product without knowing which
 * store supplied it.
 */
package com.zenveza.gmanrainy.emuithemestore.billing.item

import com.android.billingclient.api.SkuDetails
import com.huawei.hms.iap.entity.ProductInfo

class UnifiedProductInfo {
    var price: String
    var productName: String
    var currency: String
    var productId: String
    var productDesc: String

    constructor(productInfo: SkuDetails) {
        currency = productInfo.priceCurrencyCode
        price = productInfo.price
        // The Play SKU becomes productId, so it lines up with Huawei's productId when products are
        // looked up by id.
        productId = productInfo.sku
        productName = productInfo.title
        productDesc = productInfo.description
    }

    constructor(productInfo: ProductInfo) {
        currency = productInfo.currency
        price = productInfo.price
        productId = productInfo.productId
        productName = productInfo.productName
        productDesc = productInfo.productDesc
    }
}
