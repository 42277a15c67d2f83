/*
 * Holds one designer's JSON record, with contact fields that are null when they are absent.
 */
package com.zenveza.gmanrainy.emuithemestore.items

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class DesignerInfoItem(
    val id: Int,
    val designer: String,
    val telegram: String?,
    val email: String?,
    @SerializedName("telegram_channel") val telegramChannel: String?,
    @SerializedName("notification_channel") val notificationChannel: String?
)
