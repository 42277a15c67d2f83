/*
 * Fetches fonts for an optional search query and reports through the ILoader callbacks, appending
 * each non-empty batch to a list that grows across loads.
 */
package com.zenveza.gmanrainy.emuithemestore.loaders

import com.zenveza.gmanrainy.emuithemestore.items.FontItem
import com.zenveza.gmanrainy.emuithemestore.networkservice.RestfulApi
import com.zenveza.gmanrainy.emuithemestore.networkservice.extensions.enqueue

open class FontsLoader: ILoader<List<FontItem>>() {
    private val loadedFontList = ArrayList<FontItem>()
    private var query: String? = null

    override fun load() {
        onStart()
        RestfulApi.getFontsService().getFonts(query).enqueue({
            it?.let {
                if (it.fonts.isEmpty()) {
                    onEnd(false)
                    onNothingLoaded()
                } else {
                    // onComplete runs before the batch is appended, so getLoadedFonts called from
                    // that callback does not contain it yet.
                    onComplete(it.fonts)
                    loadedFontList.addAll(it.fonts)
                    onEnd(false)
                }
            } ?: run {
                onEnd(false)
                onNothingLoaded()
            }
        }, {
            onError(it)
            onEnd(true)
        })
    }

    override fun loadNextPage() {

    }

    fun getLoadedFonts(): List<FontItem> {
        // This returns the backing list itself, which later loads keep extending.
        return loadedFontList
    }

    /**
     * Returns this for chaining; the query takes effect on the next load call.
     */
    fun setQuery(query: String?): FontsLoader {
        this.query = query
        return this
    }
}
