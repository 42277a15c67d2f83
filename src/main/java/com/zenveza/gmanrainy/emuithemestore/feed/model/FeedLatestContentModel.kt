/*
 * Parses a section whose data elements each carry their own content-type and a list of preview
 * image strings. These become FeedLatestModel entries with the strings parsed as Uri values.
 */
package com.zenveza.gmanrainy.emuithemestore.feed.model

import android.net.Uri
import org.json.JSONArray
import org.json.JSONObject

class FeedLatestContentModel(val jsonObject: JSONObject): BaseFeedContentModel<FeedLatestContentModel.FeedLatestModel>() {
    val contentType: Int = jsonObject.getInt("content-type")

    private fun JSONArray.toStringList(): List<String> {
        val list = mutableListOf<String>()
        for (i in 0 until length()) list.add(getString(i))
        return list
    }

    /**
     * Per-entry content-type plus its preview images, in array order.
     */
    data class FeedLatestModel(val contentType: Int, val previewUris: List<Uri>)

    init {
        jsonObject.getJSONArray("data").run {
            for (i in 0 until length()) {
                getJSONObject(i).run {
                    // This local hides the class's contentType and holds the entry's own type.
                    val contentType: Int = getInt("content-type")
                    // Every entry of the inner data array must be a string. Uri.parse is lenient
                    // and accepts any text.
                    val previewUris = getJSONArray("data").toStringList().map { Uri.parse(it) }

                    val latestThemeItem = FeedLatestModel(contentType, previewUris)

                    data.add(latestThemeItem)
                }
            }
        }
    }
}
