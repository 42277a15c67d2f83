// Stand-in for the Vungle SDK (com.vungle.warren), not served by the registry; used only by the Yandex mediation
// helpers in src. Initialisation completes; no ads are served.
package com.vungle.warren

import android.content.Context
import com.vungle.warren.error.VungleException

object Vungle {
    private var initialized = false
    private var consent: Consent? = null

    enum class Consent { OPTED_IN, OPTED_OUT }

    @JvmStatic
    fun isInitialized() = initialized

    @JvmStatic
    fun init(appId: String, context: Context, callback: InitCallback) {
        initialized = true
        callback.onSuccess()
    }

    @JvmStatic
    fun updateConsentStatus(status: Consent, consentMessageVersion: String?) {
        consent = status
    }
}

interface InitCallback {
    fun onSuccess()
    fun onError(exception: VungleException)
    fun onAutoCacheAdAvailable(placementId: String?)
}

object VungleApiClient {
    /** The "name/version;..." header the SDK sends; version of the SDK the Yandex adapter 6.10.3.0 wraps. */
    @JvmStatic
    fun getHeaderUa() = "VungleDroid/6.10.3"
}
