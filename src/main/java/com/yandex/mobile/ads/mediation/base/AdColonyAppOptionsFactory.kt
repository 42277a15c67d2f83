/*
 * Turns parsed extras into AdColony app options. GDPR is marked required with consent "1" or "0"
 * only when a consent flag exists, and the mediation network is always set.
 */
package com.yandex.mobile.ads.mediation.base

import com.adcolony.sdk.AdColonyAppOptions

internal class AdColonyAppOptionsFactory {

    fun createAppOptions(dataParser: AdColonyDataParser): AdColonyAppOptions {
        return AdColonyAppOptions().apply {
            dataParser.userConsent?.let { userConsent ->
                setPrivacyFrameworkRequired("GDPR", true)
                setPrivacyConsentString("GDPR", if (userConsent) "1" else "0")
            }
            setMediationNetwork("Yandex", "4.6.5.0")
        }
    }
}
