/*
 * Retrofit interface for live wallpapers, with the same layout as the font service: listing, a
 * download counter and follow state keyed by user id and wallpaper id. Follow and unfollow use one
 * path and are told apart by PUT versus DELETE.
 */
package com.zenveza.gmanrainy.emuithemestore.networkservice.services

import com.zenveza.gmanrainy.emuithemestore.networkservice.response.LiveWallpapersResponse
import com.zenveza.gmanrainy.emuithemestore.networkservice.response.ResponseCode
import retrofit2.Call
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Query

interface LiveWallpapersService {

    @PUT("v1/livewallpapers/follow")
    fun followLiveWallpaper(
        @Query("userId") userId: Int,
        @Query("liveWallpaperId") liveWallpaperId: Int
    ): Call<ResponseCode>

    /**
     * A null query is omitted from the request.
     */
    @GET("v1/livewallpapers/list")
    fun getLiveWallpapers(@Query("query") query: String? = null): Call<LiveWallpapersResponse>

    /**
     * Sends only the wallpaper id and returns a ResponseCode.
     */
    @PUT("v1/livewallpapers/downloads")
    fun liveWallpaperDownloadCounter(
        @Query("liveWallpaperId") liveWallpaperId: Int
    ): Call<ResponseCode>

    /**
     * Sends the same two query parameters as followLiveWallpaper, so a pair added with PUT can be
     * removed by passing the same ids here.
     */
    @DELETE("v1/livewallpapers/follow")
    fun unfollowLiveWallpaper(
        @Query("userId") userId: Int,
        @Query("liveWallpaperId") liveWallpaperId: Int
    ): Call<ResponseCode>
}
