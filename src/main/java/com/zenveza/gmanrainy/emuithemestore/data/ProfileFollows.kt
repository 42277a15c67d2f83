/*
 * Holds followed content in one lazily created, shared response object whose font and live
 * wallpaper id lists are queried and edited in place. setFollowedContent swaps in a whole
 * response, and clearFollowedContent replaces it with a fresh default one. Every edit and query
 * goes through nullable lists. When a list is null, adds and removes do nothing and checks return
 * false.
 */
package com.zenveza.gmanrainy.emuithemestore.data

import com.zenveza.gmanrainy.emuithemestore.networkservice.response.FollowedContentResponse

class ProfileFollows private constructor() {
    private var followedContent: FollowedContentResponse = FollowedContentResponse()

    fun setFollowedContent(followedContentResponse: FollowedContentResponse) {
        this.followedContent = followedContentResponse
    }

    fun clearFollowedContent() {
        this.followedContent = FollowedContentResponse()
    }

    @Suppress("unused")
    fun getFollowedThemesIds(): MutableList<Int>? = followedContent.followedThemesIds

    @Suppress("unused")
    fun getFollowedFontsIds(): MutableList<Int>? = followedContent.followedFontsIds

    @Suppress("unused")
    fun getFollowedLiveWallpapersIds(): MutableList<Int>? = followedContent.followedLiveWallpapersIds

    fun addFollowedFontId(id: Int) {
        // There is no duplicate check. Adding the same id twice stores it twice, and one remove
        // then clears only one copy.
        followedContent.followedFontsIds?.add(id)
    }

    fun removeFollowedFontId(id: Int) {
        // Removes by value, not by index, because remove on a MutableList<Int> takes the element.
        followedContent.followedFontsIds?.remove(id)
    }

    fun hasFollowedFontId(id: Int): Boolean {
        return followedContent.followedFontsIds?.contains(id) ?: false
    }

    fun addFollowedLiveWallpaperId(id: Int) {
        followedContent.followedLiveWallpapersIds?.add(id)
    }

    fun removeFollowedLiveWallpaperId(id: Int) {
       followedContent.followedLiveWallpapersIds?.remove(id)
    }

    fun hasFollowedLiveWallpaperId(id: Int): Boolean {
        return followedContent.followedLiveWallpapersIds?.contains(id) ?: false
    }

    fun hasFollowedLiveWallpapers(): Boolean {
        // Returns false both when the list is null and when it is empty.
        return followedContent.followedLiveWallpapersIds?.isNotEmpty() ?: false
    }

    companion object {
        private var instance: ProfileFollows? = null

        fun getInstance(): ProfileFollows {
            if (instance == null) {
                instance = ProfileFollows()
            }
            return instance!!
        }
    }
}
