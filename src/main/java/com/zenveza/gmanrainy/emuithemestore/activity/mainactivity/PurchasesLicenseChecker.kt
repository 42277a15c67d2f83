/*
 * License checker that takes the purchased product ids from the billing provider and ignores the
 * themes it reports for deletion.
 */
package com.zenveza.gmanrainy.emuithemestore.activity.mainactivity

import android.content.Context
import com.zenveza.gmanrainy.emuithemestore.billing.BillingProvider
import com.zenveza.gmanrainy.emuithemestore.utils.ThemesLicenseChecker

class PurchasesLicenseChecker(
      context: Context
): ThemesLicenseChecker(context) {

    override fun getPurchasesList(): List<String> = BillingProvider.getPurchasedProductIds()

    override fun complete(themesIdForDeleting: MutableList<String>) {}

}
