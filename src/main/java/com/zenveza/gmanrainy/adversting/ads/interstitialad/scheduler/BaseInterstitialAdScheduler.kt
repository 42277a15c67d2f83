/*
 * Policy deciding when to show or preload, given ad readiness.
 */
package com.zenveza.gmanrainy.adversting.ads.interstitialad.scheduler

abstract class BaseInterstitialAdScheduler {
    abstract fun needShow(isLoaded: Boolean): Boolean
    abstract fun needPreload(isLoaded: Boolean): Boolean
}
