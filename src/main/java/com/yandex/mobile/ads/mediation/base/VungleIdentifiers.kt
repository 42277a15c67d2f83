/*
 * Holds the Vungle app and placement IDs; neither may be null.
 */
package com.yandex.mobile.ads.mediation.base

internal data class VungleIdentifiers(
    val appId: String,
    val placementId: String,
)
