/*
 * Flattens an array of feed objects into one list. Each object's feed-type and the object itself
 * go to the caller's dataProcessor, and results that are not null are kept in order.
 */
package com.zenveza.gmanrainy.emuithemestore.feed.model

import com.zenveza.gmanrainy.emuithemestore.feed.FeedData
import com.zenveza.gmanrainy.toolkits.extensions.forEach
import org.json.JSONArray
import org.json.JSONObject

class FeedGroupableContentModel(jsonArray: JSONArray, dataProcessor: (Int, JSONObject) -> FeedData<*>?) : BaseFeedContentModel<FeedData<*>>() {
    /**
     * Overwritten per element. After construction it holds the last element's feed-type, or 0 for
     * an empty array.
     */
    var feedType: Int = 0

    init {
        jsonArray.forEach { jsonObject ->
            feedType = jsonObject.getInt("feed-type")

            val feedContent = dataProcessor.invoke(feedType, jsonObject)
            feedContent?.let {
                this.data.add(it)
            }
        }
    }
}
