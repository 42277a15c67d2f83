/*
 * Retrofit interface for fonts: listing, a download counter and per-user follow state. Follow and
 * unfollow share one path and differ only in the method, PUT to add and DELETE to remove.
 */
package com.zenveza.gmanrainy.emuithemestore.networkservice.services

import com.zenveza.gmanrainy.emuithemestore.networkservice.response.FontsResponse
import com.zenveza.gmanrainy.emuithemestore.networkservice.response.ResponseCode
import retrofit2.Call
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Query

interface FontsService {

    @PUT("v1/fonts/follow")
    fun followFont(
        @Query("userId") userId: Int,
        @Query("fontId") fontId: Int
    ): Call<ResponseCode>

    /**
     * Only the font id is sent, so the counter is not tied to any user.
     */
    @PUT("v1/fonts/downloads")
    fun fontDownloadCounter(
        @Query("fontId") fontId: Int
    ): Call<ResponseCode>

    /**
     * When query is null, the parameter is dropped from the URL and the request is unfiltered.
     */
    @GET("v1/fonts/list")
    fun getFonts(
        @Query("query") query: String? = null
    ): Call<FontsResponse>

    @DELETE("v1/fonts/follow")
    fun unfollowFont(
        @Query("userId") userId: Int,
        @Query("fontId") fontId: Int
    ): Call<ResponseCode>
}
