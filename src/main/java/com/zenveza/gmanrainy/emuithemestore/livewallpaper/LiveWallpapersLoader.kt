/*
 * Fetches live wallpapers for an optional search query through the REST service and reports the
 * outcome through the ILoader callbacks. Each non-empty batch is appended to a list that keeps
 * growing across loads. A load that returns results grows the list, then calls onComplete and
 * onEnd(false). An empty or null response calls onEnd(false) and then onNothingLoaded, and a
 * failure calls onError and then onEnd(true).
 */
package com.zenveza.gmanrainy.emuithemestore.livewallpaper

import com.zenveza.gmanrainy.emuithemestore.items.LiveWallpaperItem
import com.zenveza.gmanrainy.emuithemestore.loaders.ILoader
import com.zenveza.gmanrainy.emuithemestore.networkservice.RestfulApi
import com.zenveza.gmanrainy.emuithemestore.networkservice.extensions.enqueue

open class LiveWallpapersLoader(): ILoader<List<LiveWallpaperItem>>() {
    private val loadedWallpapers = ArrayList<LiveWallpaperItem>()
    private var query: String? = null

    override fun load() {
        RestfulApi.getLiveWallpapersService()
            .getLiveWallpapers(query)
            .enqueue({
                it?.let {
                    // An empty result leaves loadedWallpapers unchanged.
                    if (it.liveWallpapers.isEmpty()) {
                        onEnd(false)
                        onNothingLoaded()
                    } else {
                        // The batch is added before onComplete runs, so loadedLiveWallpapers
                        // already includes it inside that callback.
                        loadedWallpapers.addAll(it.liveWallpapers)
                        onComplete(it.liveWallpapers)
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
        TODO("Not yet implemented")
    }

    val loadedLiveWallpapers: List<LiveWallpaperItem>
        get() = loadedWallpapers

    fun setQuery(query: String?) {
        this.query = query
    }
}
