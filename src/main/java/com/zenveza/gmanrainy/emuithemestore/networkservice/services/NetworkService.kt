/*
 * Retrofit interface whose requests take their address from an Url argument, which replaces the
 * configured base URL. It covers multipart uploads, posts with no body, and version, document and
 * wallpaper lookups. Each call returns either a raw body or a parsed response.
 */
package com.zenveza.gmanrainy.emuithemestore.networkservice.services

import com.zenveza.gmanrainy.emuithemestore.networkservice.response.GetEmuiVersionsResponse
import com.zenveza.gmanrainy.emuithemestore.networkservice.response.PixabayWallpaperResponse
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.Url

interface NetworkService {
    /**
     * Sends one multipart part to the URL the caller supplies and returns the reply unparsed.
     */
    @Multipart
    @POST
    fun uploadThemePart(
        @Url url: String,
        @Part themePart: MultipartBody.Part
    ): Call<ResponseBody>

    /**
     * POST with no body, so any input must be carried in the URL itself.
     */
    @POST
    fun mergeUploadedFiles(
        @Url url: String,
    ): Call<ResponseBody>

    /**
     * The default URL is used when the caller passes no argument.
     */
    @GET
    fun getEmuiVersions(@Url url: String = "https://themes-backend.example/projects/hwtf/android_json/versions.json"): Call<GetEmuiVersionsResponse>

    /**
     * Because url comes first and has a default, callers must use named arguments to skip it.
     * lang, type and serviceProvider are appended as query parameters.
     */
    @GET
    fun getDocument(
        @Url url: String = "https://themes-backend.example/projects/hwtf/other/docs/documentProvider.php",
        @Query("lang") lang: String,
        @Query("type") type: String,
        @Query("serviceProvider") serviceProvider: Int
    ): Call<ResponseBody>

    @GET
    fun getPixabayWallpapers(@Url url: String): Call<PixabayWallpaperResponse>
}
