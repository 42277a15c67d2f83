/*
 * Reads a sales section into ThemeItem entries. The integer content-type is stored, then each data
 * element is bound with Gson in array order.
 */
package com.zenveza.gmanrainy.emuithemestore.feed.model

import com.google.gson.Gson
import com.zenveza.gmanrainy.emuithemestore.items.ThemeItem
import org.json.JSONObject

class FeedLatestSalesModel(jsonObject: JSONObject) : BaseFeedContentModel<ThemeItem>() {
    val contentType: Int = jsonObject.getInt("content-type")

    init {
        // If data or content-type is missing, construction throws JSONException.
        val jsonArray = jsonObject.getJSONArray("data")
        val gson = Gson()
        for (i in 0 until jsonArray.length()) {
            val themeItem = gson.fromJson(jsonArray.getJSONObject(i).toString(), ThemeItem::class.java)
            data.add(themeItem)
        }
    }
}
