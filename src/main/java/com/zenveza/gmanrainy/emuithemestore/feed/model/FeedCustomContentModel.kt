/*
 * Holds a themes section with a per-language title. The title object's locale-to-text pairs are
 * copied into a map, the section's data array is bound to ThemeItem entries, and getCustomTitle
 * picks a title for the device language.
 */
package com.zenveza.gmanrainy.emuithemestore.feed.model

import android.content.Context
import com.google.gson.Gson
import com.zenveza.gmanrainy.emuithemestore.items.ThemeItem
import com.zenveza.gmanrainy.emuithemestore.language.LanguageProvider
import org.json.JSONObject

class FeedCustomContentModel(private val customTitleJsonObject: JSONObject, val jsonObject: JSONObject) : BaseFeedContentModel<ThemeItem>() {
    private val customTitleHashMap = mutableMapOf<String, String>()
    val contentType: Int = jsonObject.getInt("content-type")

    /**
     * Returns the title stored under the key equal to LanguageProvider's language, else the
     * "default" title, else null. For example, with {"default":"Best","de":"Beste"}, "de" gives
     * "Beste" and "fr" gives "Best".
     */
    fun getCustomTitle(context: Context): String? {
        val language = LanguageProvider.getLanguage(context)
        customTitleHashMap.forEach { (locale, title) ->
            if (locale == language) return title
        }
        return customTitleHashMap["default"]
    }

    init {
        // Each value must be a string, because getString throws JSONException otherwise.
        customTitleJsonObject.keys().forEach { locale ->
            val title = customTitleJsonObject.getString(locale)
            customTitleHashMap[locale] = title
        }

        val jsonArray = this.jsonObject.getJSONArray("data")
        val gson = Gson()
        for (i in 0 until jsonArray.length()) {
            val themeItem = gson.fromJson(jsonArray.getJSONObject(i).toString(), ThemeItem::class.java)
            data.add(themeItem)
        }
    }
}
