/*
 * Builds TagItem entries from a tags section. It stores content-type, logs the raw data array,
 * then binds each element with Gson in array order.
 */
package com.zenveza.gmanrainy.emuithemestore.feed.model

import com.google.gson.Gson
import com.zenveza.gmanrainy.emuithemestore.SecLog
import com.zenveza.gmanrainy.emuithemestore.items.TagItem
import org.json.JSONObject

class FeedTagsModel(jsonObject: JSONObject) : BaseFeedContentModel<TagItem>() {
    val contentType: Int = jsonObject.getInt("content-type")

    init {
        val jsonArray = jsonObject.getJSONArray("data")
        // The whole array is logged under the tag "TagsItem" before any element is parsed.
        SecLog.d("TagsItem", jsonArray.toString())
        val gson = Gson()
        for (i in 0 until jsonArray.length()) {
            val tagsItem = gson.fromJson(jsonArray.getJSONObject(i).toString(), TagItem::class.java)
            data.add(tagsItem)
        }
    }
}
