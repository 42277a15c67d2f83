package com.zenveza.gmanrainy.emuithemestore.networkservice

/**
 * orderId defaults to null, so callers may omit it; every field stays mutable.
 */
data class SetThemeComplaintRequest(
    var themeId: Int,
    var complaintReason: String,
    var complaintMessage : String,
    var email: String,
    var deviceModel: String,
    var shellVersion: String,
    var appVersion: String,
    var orderId: String? = null,
)
