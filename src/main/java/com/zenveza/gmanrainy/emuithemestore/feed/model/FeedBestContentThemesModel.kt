/*
 * Builds ThemeItem entries from a feed section. It stores content-type and binds each element of
 * the data array with Gson, keeping array order.
 */
package com.zenveza.gmanrainy.emuithemestore.feed.model

import com.google.gson.Gson
import com.zenveza.gmanrainy.emuithemestore.items.ThemeItem
import org.json.JSONObject

class FeedBestContentThemesModel(jsonObject: JSONObject) : BaseFeedContentModel<ThemeItem>() {
    val contentType: Int = jsonObject.getInt("content-type")

    init {
        // If content-type or data is missing, construction throws JSONException.
        val jsonArray = jsonObject.getJSONArray("data")
        val gson = Gson()
        for (i in 0 until jsonArray.length()) {
            val themeItem = gson.fromJson(jsonArray.getJSONObject(i).toString(), ThemeItem::class.java)
            data.add(themeItem)
        }
    }
}
