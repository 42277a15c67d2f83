/*
 * Read-only data class pairing a complaint id with a complaint message string.
 */
package com.zenveza.gmanrainy.emuithemestore.networkservice

data class UpdateThemeComplaintRequest(
    val complaintId: Int,
    val complaintMessage : String,
)
