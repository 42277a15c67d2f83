/*
 * Parses special feed cards. For each data element it reads id, two image URLs and a title, which
 * must all be present, plus an optional click URL, and appends a FeedSpecialModel.
 */
package com.zenveza.gmanrainy.emuithemestore.feed.model

import org.json.JSONObject

class FeedSpecialContentModel(jsonObject: JSONObject) : BaseFeedContentModel<FeedSpecialContentModel.FeedSpecialModel>() {
    val contentType: Int = jsonObject.getInt("content-type")

    init {
        jsonObject.getJSONArray("data").run {
            for (i in 0 until length()) {
                getJSONObject(i).run {
                    val id = getInt("id")
                    val backgroundImageUrl = getString("background_image_url")
                    val topImageUrl = getString("top_image_url")
                    val title = getString("title")
                    // clickUrl stays null when the key is absent, holds JSON null, or is an empty
                    // string. For example, "click_url": "" gives null, while "click_url": "x"
                    // gives "x".
                    val clickUrl = if(has("click_url") && !isNull("click_url") && getString("click_url").isNotEmpty())
                        getString("click_url")
                    else null

                    val feedSpecialModel = FeedSpecialModel(id, backgroundImageUrl, topImageUrl, title, clickUrl)

                    data.add(feedSpecialModel)
                }
            }
        }
    }

    /**
     * A null clickUrl means the card has no click target.
     */
    data class FeedSpecialModel(val id: Int, val backgroundImageUrl: String, val topImageUrl: String, val title: String, val clickUrl: String? = null)
}
