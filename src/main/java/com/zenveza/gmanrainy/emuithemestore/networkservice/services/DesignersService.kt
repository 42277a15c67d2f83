/*
 * Retrofit interface that reads designer profiles, either one by id or all at once.
 */
package com.zenveza.gmanrainy.emuithemestore.networkservice.services

import com.zenveza.gmanrainy.emuithemestore.items.DesignerInfoItem
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface DesignersService {

    /**
     * Sends designerId as a query parameter and parses a single DesignerInfoItem.
     */
    @GET("v1/designers/info")
    fun getDesigner(
        @Query("designerId") designerId: Int
    ): Call<DesignerInfoItem>

    @GET("v1/designers/infos")
    fun getDesigners(): Call<List<DesignerInfoItem>>
}
