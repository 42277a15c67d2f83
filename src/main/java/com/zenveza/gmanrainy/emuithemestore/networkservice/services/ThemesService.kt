package com.zenveza.gmanrainy.emuithemestore.networkservice.services

import com.zenveza.gmanrainy.emuithemestore.feed.model.FeedSpecialContentModel
import com.zenveza.gmanrainy.emuithemestore.items.TagItem
import com.zenveza.gmanrainy.emuithemestore.items.ThemeItem
import com.zenveza.gmanrainy.emuithemestore.networkservice.CheckThemeExistRequest
import com.zenveza.gmanrainy.emuithemestore.networkservice.CheckThemesUpdateRequest
import com.zenveza.gmanrainy.emuithemestore.networkservice.GetThemesByUniqIds
import com.zenveza.gmanrainy.emuithemestore.networkservice.GetUserThemeRatingRequest
import com.zenveza.gmanrainy.emuithemestore.networkservice.InsertThemeRequest
import com.zenveza.gmanrainy.emuithemestore.networkservice.RewardedThemesDownloadCounterRequest
import com.zenveza.gmanrainy.emuithemestore.networkservice.SetUserThemeRatingRequest
import com.zenveza.gmanrainy.emuithemestore.networkservice.ThemesDownloadCounterRequest
import com.zenveza.gmanrainy.emuithemestore.networkservice.response.GetThemeInfoFromDescResponse
import com.zenveza.gmanrainy.emuithemestore.networkservice.response.ResponseCode
import com.zenveza.gmanrainy.emuithemestore.networkservice.response.ResponseData
import com.zenveza.gmanrainy.emuithemestore.networkservice.response.ThemesResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface ThemesService {

    /**
     * Posts the request body and gets a ResponseData with a string payload.
     */
    @POST("v1/themes/exist")
    fun checkThemeExist(@Body request: CheckThemeExistRequest): Call<ResponseData<String>>

    /**
     * Posts the request and parses the reply as a bare list of ThemeItem, not a ThemesResponse.
     */
    @POST("v1/themes/updates")
    fun checkThemesUpdate(@Body request: CheckThemesUpdateRequest): Call<List<ThemeItem>>

    @PUT("v1/themes/follow")
    fun followTheme(
        @Query("userId") userId: Int,
        @Query("themeId") themeId: Int
    ): Call<ResponseCode>

    /**
     * bonusThemes, latestUpdates and sales take the same three required query parameters and all
     * return ThemesResponse.
     */
    @GET("v1/themes/bonusThemes")
    fun getBonusThemes(
        @Query("emuiVersion") emuiVersion: String,
        @Query("themesType") themesType: Int,
        @Query("disableCopyright") disableCopyright: Boolean
    ): Call<ThemesResponse>

    @GET("v1/themes/latestUpdates")
    fun getLatestUpdates(
        @Query("emuiVersion") emuiVersion: String,
        @Query("themesType") themesType: Int,
        @Query("disableCopyright") disableCopyright: Boolean
    ): Call<ThemesResponse>

    /**
     * Takes no parameters and returns the list directly.
     */
    @GET("v1/themes/specialContent")
    fun getSpecialContent(): Call<List<FeedSpecialContentModel>>

    /**
     * Unlike the other list endpoints, it has no themesType parameter and returns a bare list.
     */
    @GET("v1/themes/specialContentThemes")
    fun getSpecialContentThemes(
        @Query("specialContentId") specialContentId: Int,
        @Query("emuiVersion") emuiVersion: String,
        @Query("disableCopyright") disableCopyright: Boolean
    ): Call<List<ThemeItem>>

    @GET("v1/themes/tags")
    fun getTags(): Call<List<TagItem>>

    /**
     * Looks up one theme by integer id. getThemeByUniqId does the same with a string key, and both
     * parse a single ThemeItem.
     */
    @GET("v1/themes/theme")
    fun getThemeById(@Query("themeId") themeId: Int): Call<ThemeItem>

    @GET("v1/themes/themeByUniqId")
    fun getThemeByUniqId(@Query("uniqId") uniqId: String): Call<ThemeItem>

    /**
     * Sends the same themeId query as getThemeById but parses the reply into
     * GetThemeInfoFromDescResponse.
     */
    @GET("v1/themes/info")
    fun getThemeInfo(@Query("themeId") themeId: Int): Call<GetThemeInfoFromDescResponse>

    /**
     * Every parameter defaults to null, and null query values are omitted, so a call with no
     * arguments sends a bare list request and each argument given adds one parameter. For example,
     * getThemes(query = "dark", page = 2) requests v1/themes/list?query=dark&page=2. Parameters
     * appear in declaration order, paid and sales go as numbers, and disableCopyright goes as true
     * or false.
     */
    @GET("v1/themes/list")
    fun getThemes(
        @Query("query") query: String? = null,
        @Query("orderBy") orderBy: String? = null,
        @Query("emuiVersion") emuiVersion: String? = null,
        @Query("tag") tag: String? = null,
        @Query("themesType") themesType: Int? = null,
        @Query("paid") paid: Int? = null,
        @Query("disableCopyright") disableCopyright: Boolean? = null,
        @Query("scope") scope: String? = null,
        @Query("page") page: Int? = null,
        @Query("themesCount") themesCount: Int? = null,
        @Query("engine") engine: Int? = null,
        @Query("sales") sales: Int? = null
    ): Call<ThemesResponse>

    /**
     * The ids go in a POST body rather than the query string.
     */
    @POST("v1/themes/listByUniqIds")
    fun getThemesByUniqIds(@Body request: GetThemesByUniqIds): Call<List<ThemeItem>>

    @GET("v1/themes/sales")
    fun getThemesSales(
        @Query("emuiVersion") emuiVersion: String,
        @Query("themesType") themesType: Int,
        @Query("disableCopyright") disableCopyright: Boolean
    ): Call<ThemesResponse>

    /**
     * The rating is read with POST and written with PUT on the same path. This read returns the
     * value inside ResponseData<Int>.
     */
    @POST("v1/themes/rating")
    fun getUserThemeRating(@Body request: GetUserThemeRatingRequest): Call<ResponseData<Int>>

    @PUT("v1/themes/insert")
    fun insertTheme(@Body request: InsertThemeRequest): Call<ResponseCode>

    /**
     * The theme id goes into the path, not the query, and the reply is a bare Int.
     */
    @PUT("v1/themes/views/{themeId}")
    fun putViews(@Path("themeId") themeId: Int): Call<Int>

    /**
     * There are two download counters, this one and themesDownloadCounter, each with its own
     * request body type.
     */
    @PUT("v1/themes/rewardedDownloads")
    fun rewardedThemesDownloadCounter(@Body request: RewardedThemesDownloadCounterRequest): Call<ResponseCode>

    @PUT("v1/themes/rating")
    fun setUserThemeRating(@Body request: SetUserThemeRatingRequest): Call<ResponseCode>

    @PUT("v1/themes/downloads")
    fun themesDownloadCounter(@Body request: ThemesDownloadCounterRequest): Call<ResponseCode>

    /**
     * DELETE on the follow path undoes followTheme's PUT, and both send userId and themeId as
     * query parameters.
     */
    @DELETE("v1/themes/follow")
    fun unfollowTheme(
        @Query("userId") userId: Int,
        @Query("themeId") themeId: Int
    ): Call<ResponseCode>
}
