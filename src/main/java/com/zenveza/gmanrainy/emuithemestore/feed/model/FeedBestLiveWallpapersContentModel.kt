/*
 * Parses a feed section into LiveWallpaperItem entries. The integer content-type is stored, and
 * each data element is converted with Gson in the order it appears.
 */
package com.zenveza.gmanrainy.emuithemestore.feed.model

import com.google.gson.Gson
import com.zenveza.gmanrainy.emuithemestore.items.LiveWallpaperItem
import org.json.JSONObject

class FeedBestLiveWallpapersContentModel(jsonObject: JSONObject) : BaseFeedContentModel<LiveWallpaperItem>() {
    val contentType: Int = jsonObject.getInt("content-type")

    init {
        val jsonArray = jsonObject.getJSONArray("data")
        val gson = Gson()
        for (i in 0 until jsonArray.length()) {
            // An empty data array leaves the list empty. A non-object element throws
            // JSONException.
            val themeItem = gson.fromJson(jsonArray.getJSONObject(i).toString(), LiveWallpaperItem::class.java)
            data.add(themeItem)
        }
    }
}
