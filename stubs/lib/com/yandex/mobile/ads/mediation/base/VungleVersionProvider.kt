// Stand-in for the Yandex mediation adapter's Vungle version provider (held by VungleAdapterInfoProvider in src).
package com.yandex.mobile.ads.mediation.base

internal class VungleVersionProvider
