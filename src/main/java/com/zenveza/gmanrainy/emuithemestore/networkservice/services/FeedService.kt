/*
 * Retrofit interface that fetches the feed as a raw body for the caller to decode.
 */
package com.zenveza.gmanrainy.emuithemestore.networkservice.services

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface FeedService {

    /**
     * A null locale is left out of the URL, and the returned ResponseBody must be closed after
     * reading.
     */
    @GET("v2/feed/list")
    fun getFeed(
        @Query("emuiVersion") emuiVersion: String,
        @Query("disableCopyright") disableCopyright: Boolean = false,
        @Query("locale") locale: String? = null
    ): Call<ResponseBody>
}
