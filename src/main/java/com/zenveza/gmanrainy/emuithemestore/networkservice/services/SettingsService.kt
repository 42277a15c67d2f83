/*
 * Retrofit interface for settings: a shell version lookup from posted properties, plus two plain
 * string lists.
 */
package com.zenveza.gmanrainy.emuithemestore.networkservice.services

import com.google.gson.JsonObject
import com.zenveza.gmanrainy.emuithemestore.networkservice.response.SettingsResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface SettingsService {

    /**
     * The JsonObject is sent as-is as the request body, and the reply is parsed into
     * SettingsResponse.
     */
    @POST("v1/settings/shell_version")
    fun getShellVersion(@Body props: JsonObject): Call<SettingsResponse>

    @GET("v1/settings/requirements")
    fun getRequirements(): Call<List<String>>

    @GET("v1/settings/supported_shells")
    fun getSupportedShells(): Call<List<String>>
}
