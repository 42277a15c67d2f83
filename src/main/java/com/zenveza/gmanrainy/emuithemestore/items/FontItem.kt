/*
 * Describes one downloadable font read from JSON, with its URLs, upload time, size and download
 * count.
 */
package com.zenveza.gmanrainy.emuithemestore.items

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Only downloads is var, so a held instance's count can change in place, and as a plain class it
 * compares by identity.
 */
@Serializable
class FontItem(
    @SerializedName("id") val id: Int,
    @SerializedName("title") val title: String,
    @SerializedName("download_url") val downloadUrl: String,
    @SerializedName("preview_url") val previewUrl: String,
    @SerializedName("upload_time") val uploadTime: Int,
    @SerializedName("size") val size: Int,
    @SerializedName("downloads") var downloads: Int
)
