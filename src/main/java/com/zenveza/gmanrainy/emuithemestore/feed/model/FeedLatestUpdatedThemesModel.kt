/*
 * Reads a section of updated themes into ThemeItem entries. The integer content-type is stored,
 * and each data element is converted by Gson in array order.
 */
package com.zenveza.gmanrainy.emuithemestore.feed.model

import com.google.gson.Gson
import com.zenveza.gmanrainy.emuithemestore.items.ThemeItem
import org.json.JSONObject

class FeedLatestUpdatedThemesModel(jsonObject: JSONObject) : BaseFeedContentModel<ThemeItem>() {
    val contentType: Int = jsonObject.getInt("content-type")

    init {
        // An empty array leaves data empty. A missing key throws JSONException.
        val jsonArray = jsonObject.getJSONArray("data")
        val gson = Gson()
        for (i in 0 until jsonArray.length()) {
            val themeItem = gson.fromJson(jsonArray.getJSONObject(i).toString(), ThemeItem::class.java)
            data.add(themeItem)
        }
    }
}
