/*
 * Retrofit interface for theme complaints. Creating and changing a complaint use the same path,
 * and only the HTTP method tells them apart.
 */
package com.zenveza.gmanrainy.emuithemestore.networkservice.services

import com.zenveza.gmanrainy.emuithemestore.networkservice.SetThemeComplaintRequest
import com.zenveza.gmanrainy.emuithemestore.networkservice.UpdateThemeComplaintRequest
import com.zenveza.gmanrainy.emuithemestore.networkservice.response.ResponseData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.PATCH
import retrofit2.http.PUT

interface ComplaintsService {

    /**
     * PUT creates a complaint, and the reply wraps a string payload in ResponseData.
     */
    @PUT("v1/complaints/complaint")
    fun setComplaint(@Body request: SetThemeComplaintRequest): Call<ResponseData<String>>

    /**
     * PATCH sends the update body and returns a bare Int, with no ResponseData wrapper.
     */
    @PATCH("v1/complaints/complaint")
    fun updateComplaint(@Body request: UpdateThemeComplaintRequest): Call<Int>
}
