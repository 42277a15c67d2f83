/*
 * Copies a purchase record from Google Play Billing, from Huawei IAP, or from explicit values into
 * one read-only shape. Every source yields the product id, optional order id, purchase time and
 * purchase token.
 */
package com.zenveza.gmanrainy.emuithemestore.billing.item

import com.android.billingclient.api.Purchase
import com.huawei.hms.iap.entity.InAppPurchaseData

class UnifiedPurchase {
    val productId: String
    val orderId: String?
    val purchaseTime: Long
    val purchaseToken: String

    constructor(productId: String, orderId: String?, purchaseTime: Long, purchaseToken: String) {
        this.productId = productId
        this.orderId = orderId
        this.purchaseTime = purchaseTime
        this.purchaseToken = purchaseToken
    }

    constructor(purchase: Purchase) {
        // Keeps only the first product id of a Play purchase; an empty products list makes first()
        // throw NoSuchElementException.
        this.productId = purchase.products.first()
        this.orderId = purchase.orderId
        this.purchaseTime = purchase.purchaseTime
        this.purchaseToken = purchase.purchaseToken
    }

    constructor(purchase: InAppPurchaseData) {
        this.productId = purchase.productId
        this.orderId = purchase.orderID
        this.purchaseTime = purchase.purchaseTime
        this.purchaseToken = purchase.purchaseToken
    }

    override fun toString(): String {
        // The text leaves out purchaseToken and labels the object UnifiedProduct.
        return "UnifiedProduct(productId='$productId', orderId='$orderId', purchaseTime=$purchaseTime)"
    }
}
