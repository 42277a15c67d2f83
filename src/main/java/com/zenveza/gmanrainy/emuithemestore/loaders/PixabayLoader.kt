/*
 * Builds and runs wallpaper search requests against a query-string endpoint, and passes each page
 * of PixabayItem results to the ILoader callbacks. Setters stage filter values in a scratch map.
 * apply() moves them into the live parameter map, which generateUrl() turns into the request URL.
 * A caller sets filters, calls apply(), then initLoad() or load(), and later loadNextPage() to
 * fetch more pages.
 */
package com.zenveza.gmanrainy.emuithemestore.loaders

import com.zenveza.gmanrainy.emuithemestore.items.PixabayItem
import com.zenveza.gmanrainy.emuithemestore.networkservice.RestfulApi
import com.zenveza.gmanrainy.emuithemestore.networkservice.extensions.enqueue
import java.net.URLEncoder
import java.util.Locale

class PixabayLoader(private var key: String) : ILoader<List<PixabayItem>>() {
    private var requestUrl = "https://wallpapers.example:2083/?"

    /**
     * Live parameters used to build the request; it holds "key" from init onward and again after
     * every clear().
     */
    private val hashMapParams = HashMap<String, String>()
    /**
     * Staged values from the setters; they reach a request only after apply().
     */
    private val tempMapParams = HashMap<String, String>()

    init {
        hashMapParams["key"] = key
    }

    fun setSearchWord(searchWord: String) {
        // The word is form-encoded as UTF-8, so spaces become '+', as in "red car" to "red+car",
        // and other special characters are percent-encoded.
        tempMapParams["q"] = URLEncoder.encode(searchWord, "UTF-8")
    }

    fun setOrientation(orientation: Int) {
        // The argument is an index into orientationNames, so only 0..2 are valid; for example, 2
        // stores "vertical". The next three setters index their arrays the same way.
        tempMapParams["orientation"] = orientationNames[orientation].lowercase(Locale.ROOT)
    }

    fun setCategory(category: Int) {
        tempMapParams["category"] = categoryNames[category].lowercase(Locale.ROOT)
    }

    fun setColor(colors: Int) {
        tempMapParams["colors"] = colorsNames[colors].lowercase(Locale.ROOT)
    }

    fun setOrder(order: Int) {
        tempMapParams["order"] = orderNames[order].lowercase(Locale.ROOT)
    }

    fun setPage(page: Int) {
        // Zero or negative pages are ignored, which leaves any page staged earlier in place.
        if (page > 0) tempMapParams["page"] = page.toString()
    }

    fun setQuantity(quantity: Int) {
        // Only 4 through 199 are kept; for example, 200 is dropped and no per_page is staged.
        if (quantity in 4..199) tempMapParams["per_page"] = quantity.toString()
    }

    /**
     * Resets the parameters to the key and page 1, then puts in everything written by the setters.
     */
    fun apply() {
        // The staged values are copied first because clear() below also empties tempMapParams. A
        // staged "page" then overrides the "1" that clear() puts back.
        val newParams = HashMap(tempMapParams)
        clear()
        hashMapParams.putAll(newParams)
    }

    fun clear() {
        hashMapParams.clear()
        tempMapParams.clear()
        hashMapParams["key"] = key
        hashMapParams["page"] = "1"
    }

    private fun generateUrl(): String {
        val builder = java.lang.StringBuilder()
        builder.append(requestUrl)
        hashMapParams.forEach {
            // Only the search word is encoded by its setter; other values are lowercase names or
            // digits and go in as they are. Pairs follow HashMap iteration order, so parameter
            // order is not fixed.
            builder.append(String.format("%s=%s&", it.key, it.value))
        }
        val res = builder.toString()
        // drop the trailing separator
        return res.substring(0, res.length - 1)
    }

    override fun loadNextPage() {
        if (!isLoading) {
            // A missing page counts as 0, so the request asks for page 1; after clear(), the page
            // goes from "1" to "2".
            val page = hashMapParams["page"]?.toInt() ?: 0
            hashMapParams["page"] = (page + 1).toString()
            load()
        }
    }

    override fun load() {
        if (isLoading) return
        isLoading = true
        RestfulApi.service.getPixabayWallpapers(generateUrl()).enqueue({ response ->
            isLoading = false
            response?.let {
                onComplete(it.hits)
            }
            onEnd(false)
        }, {
            isLoading = false
            onError(it)
            onEnd(true)
        })
    }

    fun initLoad() {
        // Restores key and page 1 without removing other applied filters, unlike clear().
        hashMapParams["key"] = key
        hashMapParams["page"] = "1"
        load()
    }

    companion object {
        val orientationNames = arrayOf("All", "Horizontal", "Vertical")
        val categoryNames = arrayOf(
            "Fashion",
            "Nature",
            "Backgrounds",
            "Science",
            "Education",
            "People",
            "Feelings",
            "Religion",
            "Health",
            "Places",
            "Animals",
            "Industry",
            "Food",
            "Computer",
            "Sports",
            "Transportation",
            "Travel",
            "Buildings",
            "Business",
            "Music"
        )
        val colorsNames = arrayOf(
            "Grayscale",
            "Transparent",
            "Red",
            "Orange",
            "Yellow",
            "Green",
            "Turquoise",
            "Blue",
            "Lilac",
            "Pink",
            "White",
            "Gray",
            "Black",
            "Brown"
        )
        val orderNames = arrayOf(
            "Popular",
            "Latest"
        )
    }
}
