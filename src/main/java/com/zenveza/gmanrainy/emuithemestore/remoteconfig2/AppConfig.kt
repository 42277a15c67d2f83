/*
 * Holds the app's remote-config flags and JSON strings as delegated properties and refreshes them
 * from one of two remote-config services. updateConfig picks the service by number, loads its
 * bundled XML defaults, fetches remote values and calls the callback once that path ends, on
 * success or failure. The JSON-typed keys are kept private as raw strings and parsed on demand by
 * the get methods, so a malformed value fails at the call site and not when the config loads.
 * Adversting and AdverstingUnit give the shape that the adversting JSON is parsed into.
 */
package com.zenveza.gmanrainy.emuithemestore.remoteconfig2

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.huawei.agconnect.remoteconfig.AGConnectConfig
import com.zenveza.gmanrainy.emuithemestore.R
import com.zenveza.gmanrainy.emuithemestore.remoteconfig2.sources.FirebaseRemoteConfigSource
import com.zenveza.gmanrainy.emuithemestore.remoteconfig2.sources.HuaweiRemoteConfigSource

import de.jupf.staticlog.Log

import kotlinx.serialization.Serializable

import nz.co.trademe.konfigure.Config
import nz.co.trademe.konfigure.android.ui.config

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Instances come only from getInstance; values are read through FirebaseRemoteConfigSource, and
 * keys it lacks (nothing was set there when updateConfig used provider 1) through
 * HuaweiRemoteConfigSource.
 */
class AppConfig private constructor() : Config(
    configSources = listOf(
        FirebaseRemoteConfigSource(),
        HuaweiRemoteConfigSource()
    )
) {

    /**
     * The default of true applies when no source supplies the key; group, title and description
     * only label the entry.
     */
    val showAdBlock: Boolean by config(
        "show_ad_block",
        true,
        group = "Ads",
        title = "Show Ad Blocks",
        description = "Show Ad Blocks in themes list",
    )

    val showUserComplaints: Boolean by config(
        "show_user_complaints",
        false,
        title = "Show user complaints",
        description = "Show user complaints in profile",
    )

    /**
     * A null default means callers must handle the case where no source sets a prefix.
     */
    val dynamicLinkPrefix: String? by config(
        "dynamic_link_prefix",
        null,
        title = "Dynamic link prefix",
        description = "Prefix for link created by sharing theme",
    )

    val deleteUnpurchasedThemes: Boolean by config(
        "delete_unpurchased_themes",
        false,
        title = "Delete unpurchased theme",
        description = "If user refund money for theme it will delete from storage",
    )

    /**
     * Raw JSON text, exposed only through getUpdateDialogJson.
     */
    private val updateDialog: String? by config(
        "update_dialog",
        null,
    )

    private val luckyPackages: String? by config(
        "lucky_packages",
        null,
    )

    val showFeedPage: Boolean by config(
        "show_feed_page",
        true,
        title = "Show feed page",
        description = "Added feed page",
    )

    val useCertificatePinning: Boolean by config(
        "use_certificate_pinning",
        false,
    )

    private val certificatePinner: String? by config(
        "certificate_pinner",
        null,
    )

    /**
     * Raw JSON text, exposed only through getAdversting.
     */
    private val adversting: String? by config(
        "adversting",
        null,
        title = "Adversting config",
        description = "JSON data for configure adversting",
    )

    fun getAdversting(): Adversting = Gson().fromJson(adversting, Adversting::class.java)

    fun getLuckyPackagesJson() = JSONObject(luckyPackages)

    /**
     * Throws JSONException when update_dialog is not a JSON object.
     */
    @Throws(JSONException::class)
    fun getUpdateDialogJson() = JSONObject(updateDialog)

    /**
     * certificate_pinner must hold a JSON array, or JSONException is thrown.
     */
    @Throws(JSONException::class)
    fun getCertificatePinnerJsonArray() = JSONArray(certificatePinner)

    companion object {

        @get:JvmName("lazyInstance") // the getter would clash with getInstance()
        private val instance: AppConfig by lazy {
            AppConfig()
        }

        fun getInstance() = instance

        // serviceProvider: 0 uses Firebase Remote Config, 1 uses AppGallery Connect Remote Config
        fun updateConfig(serviceProvider: Int, completeCallback: () -> Unit) {
            Log.debug("updateConfig, serviceProvider = $serviceProvider")
            // Only 0 and 1 are handled; any other value fetches nothing and never calls
            // completeCallback.
            when (serviceProvider) {
                0 -> {
                    val remoteConfig = FirebaseRemoteConfig.getInstance()
                    // Defaults are set before fetching, and a failure here calls the callback
                    // without fetching anything.
                    remoteConfig.setDefaultsAsync(R.xml.gms_remote_config_defaults)
                        .addOnFailureListener {
                            Log.debug("Failure")
                            completeCallback.invoke()
                        }.addOnSuccessListener {
                            // Fetched values become active at once; the callback runs on failure
                            // too, so callers proceed with defaults or the previously active
                            // values.
                            remoteConfig.fetchAndActivate().addOnFailureListener {
                                Log.debug("Failure")
                                completeCallback.invoke()
                            }.addOnSuccessListener {
                                Log.debug("Success")
                                completeCallback.invoke()
                            }
                        }
                }
                1 -> {
                    val config = AGConnectConfig.getInstance()
                    config.applyDefault(R.xml.hms_remote_config_defaults)
                    // Applying the last fetched values right after the defaults makes cached
                    // values readable before the network fetch returns.
                    config.apply(config.loadLastFetched())
                    config.fetch().addOnFailureListener {
                        Log.debug("Failure")
                        completeCallback.invoke()
                    }.addOnSuccessListener { values ->
                        config.apply(values)
                        Log.debug("Success")
                        completeCallback.invoke()
                    }
                }
            }
        }
    }

    @Serializable
    data class Adversting(
            @SerializedName("adUnits") val adUnits: List<AdverstingUnit>
    )

    /**
     * quantityCallsBeforeShow is nullable, so a unit that omits it parses with null instead of
     * failing.
     */
    @Serializable
    data class AdverstingUnit(
        @SerializedName("provider") val provider: String,
        @SerializedName("type") val type: String,
        @SerializedName("adUnitId") val adUnitId: String,
        @SerializedName("quantityCallsBeforeShow") val quantityCallsBeforeShow: Int?
    )
}
