/*
 * Holds one tag record; Gson maps the snake_case JSON keys, and count defaults to 0 when absent.
 */
package com.zenveza.gmanrainy.emuithemestore.items

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class TagItem(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name_default")
    val nameDefault: String,
    @SerializedName("image_url")
    val imageUrl: String,
    @SerializedName("show_name")
    private val showName: Int,
    @SerializedName("count")
    val count: Int = 0
) {

    /**
     * Only 1 means shown; any other value, such as 0 or 2, gives false.
     */
    fun getShowName(): Boolean = showName == 1
}
