// Stand-in for the AdColony SDK (com.adcolony.sdk), not served by the registry; used only by the Yandex mediation
// helpers in src. It keeps the options it is given; no ads are served.
package com.adcolony.sdk

object AdColony {
    /** Version of the SDK that the Yandex adapter 4.6.5.0 wraps. */
    @JvmStatic
    fun getSDKVersion() = "4.6.5"
}

class AdColonyAppOptions {
    private val privacyFrameworks = mutableMapOf<String, Boolean>()
    private val consentStrings = mutableMapOf<String, String>()
    private var mediationNetwork: Pair<String, String>? = null

    fun setPrivacyFrameworkRequired(framework: String, required: Boolean) =
        apply { privacyFrameworks[framework] = required }

    fun setPrivacyConsentString(framework: String, consent: String) = apply { consentStrings[framework] = consent }

    fun setMediationNetwork(name: String, version: String) = apply { mediationNetwork = name to version }
}
