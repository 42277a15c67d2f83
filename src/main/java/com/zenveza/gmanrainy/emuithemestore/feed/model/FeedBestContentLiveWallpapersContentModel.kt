/*
 * Turns one feed section object into LiveWallpaperItem entries. The integer content-type is read
 * first, then each element of the data array is bound with Gson, keeping array order.
 */
package com.zenveza.gmanrainy.emuithemestore.feed.model

import com.google.gson.Gson
import com.zenveza.gmanrainy.emuithemestore.items.LiveWallpaperItem
import org.json.JSONObject

class FeedBestContentLiveWallpapersContentModel(jsonObject: JSONObject) : BaseFeedContentModel<LiveWallpaperItem>() {
    val contentType: Int = jsonObject.getInt("content-type")

    init {
        val jsonArray = jsonObject.getJSONArray("data")
        val gson = Gson()
        for (i in 0 until jsonArray.length()) {
            // Each element is turned back into JSON text so Gson can bind it. A missing key or a
            // non-object element throws JSONException.
            val themeItem = gson.fromJson(jsonArray.getJSONObject(i).toString(), LiveWallpaperItem::class.java)
            data.add(themeItem)
        }
    }
}
