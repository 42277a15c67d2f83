/*
 * Shares one Vungle SDK initialization across callers. Listeners queue until the SDK's init
 * callback fires; then each is notified once on the main thread and the queue is emptied. Consent,
 * when given, is sent to the SDK on every call, after the init step.
 */
package com.yandex.mobile.ads.mediation.base

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.vungle.warren.InitCallback
import com.vungle.warren.Vungle
import com.vungle.warren.error.VungleException

internal object VungleInitializer {

    private val callbacks = mutableListOf<InitializationListener>()
    private val mainHandler = Handler(Looper.getMainLooper())

    fun initialize(
        appId: String,
        userConsent: Boolean?,
        context: Context,
        callback: InitializationListener,
    ) {
        // Each call made while the SDK is not yet initialized calls Vungle.init again and queues
        // its listener. Once the SDK is initialized, the listener succeeds at once on the caller's
        // thread.
        if (!Vungle.isInitialized()) {
            Vungle.init(appId, context.applicationContext, initCallback)
            callbacks.add(callback)
        } else {
            callback.onSuccess()
        }

        if (userConsent != null) {
            Vungle.updateConsentStatus(
                if (userConsent) Vungle.Consent.OPTED_IN else Vungle.Consent.OPTED_OUT,
                null,
            )
        }
    }

    /**
     * A removed listener gets neither success nor error.
     */
    fun removeCallback(callback: InitializationListener) {
        callbacks.remove(callback)
    }

    private val initCallback = object : InitCallback {

        override fun onSuccess() {
            mainHandler.post { notifySuccess() }
        }

        override fun onError(throwable: VungleException) {
            mainHandler.post { notifyError(throwable) }
        }

        override fun onAutoCacheAdAvailable(placementId: String?) {
        }

        private fun notifySuccess() {
            callbacks.forEach { it.onSuccess() }
            // Clearing after the loop means a later initialize call starts with an empty queue.
            callbacks.clear()
        }

        private fun notifyError(throwable: Exception) {
            callbacks.forEach { it.onError(throwable) }
            callbacks.clear()
        }
    }

    interface InitializationListener {

        fun onSuccess()

        fun onError(exception: Exception)
    }
}
