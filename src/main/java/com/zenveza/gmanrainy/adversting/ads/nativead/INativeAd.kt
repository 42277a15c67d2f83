/*
 * Base class for native ad sources: subclasses push loaded ads in with addNativeAd, and callers
 * pull them out with getNativeAd. getNativeAd calls loadAd when the pool is empty on entry or
 * becomes empty after a take. It returns null when nothing is available.
 */
package com.zenveza.gmanrainy.adversting.ads.nativead

import de.jupf.staticlog.Log

abstract class INativeAd<T> {
    private val nativeAdHolders: ArrayList<NativeAdHolder<T>> = ArrayList()

    fun getNativeAd(): T? {
        if (nativeAdHolders.isEmpty()) {
            Log.debug("nativeAdHolders isEmpty")
            loadAd()
            return null
        }
        for (i in nativeAdHolders.indices) {
            if (nativeAdHolders[i].isNotTaken) {
                val nativeAd: T = nativeAdHolders[i].getNativeAd()
                // Taken holders are removed at once, so the list holds only untaken ads; returning
                // right away avoids iterating past the removal.
                nativeAdHolders.removeAt(i)
                if (nativeAdHolders.isEmpty()) loadAd()
                return nativeAd
            }
        }
        return null
    }


    fun addNativeAd(nativeAd: T) {
        nativeAdHolders.add(NativeAdHolder(nativeAd))
    }

    abstract fun loadAd()

    abstract fun init()

    class NativeAdHolder<T>(
        private val nativeAd: T
    ) {
        var isTaken = false
            private set
        val isNotTaken: Boolean
            get() = !isTaken


        fun getNativeAd(): T {
            isTaken = true
            return nativeAd
        }

    }
}
