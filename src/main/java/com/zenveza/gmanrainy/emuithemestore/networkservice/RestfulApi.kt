package com.zenveza.gmanrainy.emuithemestore.networkservice

import android.os.Handler
import android.os.Looper
import com.zenveza.gmanrainy.emuithemestore.network.OkHttpProvider
import com.zenveza.gmanrainy.emuithemestore.networkservice.services.ComplaintsService
import com.zenveza.gmanrainy.emuithemestore.networkservice.services.DesignersService
import com.zenveza.gmanrainy.emuithemestore.networkservice.services.FeedService
import com.zenveza.gmanrainy.emuithemestore.networkservice.services.FontsService
import com.zenveza.gmanrainy.emuithemestore.networkservice.services.LiveWallpapersService
import com.zenveza.gmanrainy.emuithemestore.networkservice.services.NetworkService
import com.zenveza.gmanrainy.emuithemestore.networkservice.services.SettingsService
import com.zenveza.gmanrainy.emuithemestore.networkservice.services.ThemesService
import com.zenveza.gmanrainy.emuithemestore.networkservice.services.UsersService
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * One Retrofit instance on the store backend, built on first use with the client from
 * OkHttpProvider. Services read both as properties and through getX().
 */
class RestfulApi {
    companion object {
        private const val BASE_URL = "https://store.example/"

        private val retrofit: Retrofit by lazy {
            Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(OkHttpProvider.newInstance())
                .addConverterFactory(GsonConverterFactory.create())
                // Replies reach their callbacks on the main thread, as Retrofit does on a phone
                .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
                .build()
        }

        @get:JvmName("service")
        val service: NetworkService by lazy { retrofit.create(NetworkService::class.java) }

        @get:JvmName("themesService")
        val themesService: ThemesService by lazy { retrofit.create(ThemesService::class.java) }

        @get:JvmName("usersService")
        val usersService: UsersService by lazy { retrofit.create(UsersService::class.java) }

        @get:JvmName("liveWallpapersService")
        val liveWallpapersService: LiveWallpapersService by lazy { retrofit.create(LiveWallpapersService::class.java) }

        val settingsService: SettingsService by lazy { retrofit.create(SettingsService::class.java) }

        fun getService() = service

        fun getThemesService() = themesService

        fun getUsersService() = usersService

        fun getLiveWallpapersService() = liveWallpapersService

        fun getFontsService(): FontsService = retrofit.create(FontsService::class.java)

        fun getComplaintsService(): ComplaintsService = retrofit.create(ComplaintsService::class.java)

        fun getDesignersService(): DesignersService = retrofit.create(DesignersService::class.java)

        fun getFeedService(): FeedService = retrofit.create(FeedService::class.java)
    }
}
