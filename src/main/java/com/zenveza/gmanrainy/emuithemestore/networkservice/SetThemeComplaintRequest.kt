/*
 * Mutable data class holding the details of one theme complaint; orderId defaults to null, so
 * callers may leave it out.
 */
package com.zenveza.gmanrainy.emuithemestore.networkservice

data class SetThemeComplaintRequest(
    var themeId: Int,
    var reason: String,
    var message : String,
    var email: String,
    var device: String,
    var os: String,
    var appVersion: String,
    var orderId: String? = null,
)
