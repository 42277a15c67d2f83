/*
 * Wraps a feed item with its id and type, plus a one-way loaded flag.
 */
package com.zenveza.gmanrainy.emuithemestore.feed

class FeedData<T>(val id: Int, val feedType: Int, val item: T) {
    @get:JvmName("getIsLoaded")
    var isLoaded = false
        private set

    fun setIsLoaded() {
        isLoaded = true
    }
}
