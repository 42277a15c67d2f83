/*
 * Retrofit interface for user accounts: a registration check, user lookup, registration, and
 * followed and profile content. Every POST here except getProfileContent carries its values in the
 * query string instead of a body. Registration alone uses PUT.
 */
package com.zenveza.gmanrainy.emuithemestore.networkservice.services

import com.zenveza.gmanrainy.emuithemestore.networkservice.GetProfileContent
import com.zenveza.gmanrainy.emuithemestore.networkservice.response.FollowedContentResponse
import com.zenveza.gmanrainy.emuithemestore.networkservice.response.ProfileContentResponse
import com.zenveza.gmanrainy.emuithemestore.networkservice.response.ResponseCode
import com.zenveza.gmanrainy.emuithemestore.networkservice.response.UserResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface UsersService {

    /**
     * The email travels in the query string even though this is a POST, and the reply is only a
     * ResponseCode.
     */
    @POST("v1/user/checkRegistration")
    fun checkUserRegistration(@Query("email") email: String): Call<ResponseCode>

    @POST("v1/user/followedContent")
    fun getFollowedContent(@Query("userId") userId: Int): Call<FollowedContentResponse>

    @POST("v1/user/profileContent")
    fun getProfileContent(@Body request: GetProfileContent): Call<ProfileContentResponse>

    /**
     * Both lookup keys are optional and null ones are dropped, so a caller sends an email, a
     * userId or both. With neither, the request carries no key at all.
     */
    @POST("v1/user/user")
    fun getUser(
        @Query("email") email: String? = null,
        @Query("userId") userId: Int? = null
    ): Call<UserResponse>

    /**
     * Both values are required here, and the reply has the same UserResponse shape as getUser.
     */
    @PUT("v1/user/register")
    fun registerUser(
        @Query("email") email: String,
        @Query("username") username: String
    ): Call<UserResponse>
}
