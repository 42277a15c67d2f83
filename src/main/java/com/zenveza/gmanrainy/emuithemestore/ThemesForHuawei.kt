/*
 * Application entry point that sets up the app's shared services once per main process and exposes
 * the application instance through a static holder. In onCreate it initialises the cloud SDKs,
 * folders, StrictMode, language, login, image loading and messaging. It then starts a remote
 * config fetch whose callback runs a chain: the purchase check in checkAdFree feeds the ad-free
 * flag into initializeAds. State reaches the UI through AppStates values posted along that path,
 * and Config holds the flags and device values that this class writes.
 */
package com.zenveza.gmanrainy.emuithemestore

import android.app.Application
import android.content.ComponentCallbacks2
import android.content.Context
import android.os.StrictMode
import android.telephony.TelephonyManager

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.pm.PackageInfoCompat
import androidx.multidex.MultiDex

import balti.filex.FileXInit

import com.github.javiersantos.piracychecker.PiracyChecker
import com.github.javiersantos.piracychecker.callbacks.PiracyCheckerCallback
import com.github.javiersantos.piracychecker.enums.PiracyCheckerError
import com.github.javiersantos.piracychecker.enums.PirateApp
import com.google.firebase.FirebaseApp
import com.huawei.agconnect.AGConnectInstance
import com.zenveza.gmanrainy.adversting.AdConfig
import com.zenveza.gmanrainy.adversting.AdService
import com.zenveza.gmanrainy.adversting.AdTypes
import com.zenveza.gmanrainy.adversting.Adversting
import com.zenveza.gmanrainy.adversting.providers.InterstitialAdProvider
import com.zenveza.gmanrainy.adversting.providers.NativeAdProvider
import com.zenveza.gmanrainy.adversting.providers.RewardedAdProvider
import com.zenveza.gmanrainy.emuithemestore.billing.BillingProvider
import com.zenveza.gmanrainy.emuithemestore.billing.item.UnifiedPurchase
import com.zenveza.gmanrainy.emuithemestore.cloudmessages.CloudMessagesProvider
import com.zenveza.gmanrainy.emuithemestore.consts.Consts
import com.zenveza.gmanrainy.emuithemestore.data.AppStates
import com.zenveza.gmanrainy.emuithemestore.imageloader.ImageLoaderProvider
import com.zenveza.gmanrainy.emuithemestore.language.LanguageProvider
import com.zenveza.gmanrainy.emuithemestore.login.LoginProvider
import com.zenveza.gmanrainy.emuithemestore.preferences.AppPrefs
import com.zenveza.gmanrainy.emuithemestore.remoteconfig2.AppConfig
import com.zenveza.gmanrainy.emuithemestore.utils.Utils
import com.zenveza.gmanrainy.toolkits.utils.getProcessName
import com.zenveza.gmanrainy.toolkits.utils.isMainProcess

import de.jupf.staticlog.Log

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ThemesForHuawei : Application() {
    companion object{
        /**
         * Variable access to applicationContext everywhere in the application
         */
        private lateinit var instance : Application

        fun getApplication(): Application {
            return instance
        }
        fun getApplicationContext(): Context {
            return instance.applicationContext
        }
        // Kotlin callers read it as a property too.
        val applicationContext: Context @JvmName("applicationContextProperty") get() = instance.applicationContext
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Installed here, before onCreate, so classes in secondary dex files can be loaded by the
        // time initialisation runs.
        MultiDex.install(base)
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        Log.debug("onCreate Application")
        // Application.onCreate runs in every process of the app, so the SDKs and singletons are
        // set up only in the main one.
        if(isMainProcess(this)) {
            Log.debug("isMainProcess = ${getProcessName(this)}")
            FirebaseApp.initializeApp(applicationContext)
            AGConnectInstance.initialize(applicationContext)
            Consts.TEMP_FOLDER = getExternalFilesDir("temp")!!.absolutePath
            // Replaces the VM and thread policies with ones that detect nothing, so disk or
            // network work on the main thread is not flagged.
            val builder = StrictMode.VmPolicy.Builder()
            val policy: StrictMode.ThreadPolicy =
                StrictMode.ThreadPolicy.Builder().permitAll().build()
            StrictMode.setVmPolicy(builder.build())
            StrictMode.setThreadPolicy(policy)
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
            // Ads depend on both the fetched config and the purchase result, so they are set up
            // only inside this callback, after checkAdFree reports.
            AppConfig.updateConfig(0){
                Log.debug("fetch app config is complete")
                checkAdFree {
                    initializeAds(it)
                }
                AppStates.configLoadedDone.postValue(true)

            }
            LanguageProvider.init(this)

            // Read the installed version code
            try {
                val versionCode = PackageInfoCompat.getLongVersionCode(applicationContext.packageManager.getPackageInfo(packageName, 0))
                // Only a positive code overwrites Config.VERSION_CODE; a lookup failure or zero
                // leaves the previous value in place.
                if (versionCode > 0) {
                    Config.VERSION_CODE = versionCode
                }
            } catch (ignored: Exception) {
            }

            // Topic subscription runs on its own thread, off the main thread; any failure is
            // swallowed, so startup goes on without the subscriptions.
            Thread{
                try {
                    // Subscribe to notification topics
                    CloudMessagesProvider.subscribe(applicationContext, "notifications" )
                    // Debug builds also join two test topics on top of the shared one.
                    if(Utils.isDebug(applicationContext)){
                        CloudMessagesProvider.subscribe(applicationContext, "test-notifications" )
                        CloudMessagesProvider.subscribe(applicationContext, "test-notifications2" )
                    }
                }catch (ignored: Exception){

                }
            }.start()
            LoginProvider.getInstance().setLoginType(applicationContext, AppPrefs.get(applicationContext).loginProvider)

            ImageLoaderProvider.init(applicationContext, AppPrefs.get(applicationContext).enableImageCache)
            FileXInit(applicationContext, true)
            // Returns the lowercase ISO country of the current network, or an empty string when
            // none is registered.
            Config.COUNTRY_CODE = (getSystemService(TELEPHONY_SERVICE) as TelephonyManager).networkCountryIso
        }
    }


    /**
     * Reports the ad-free state through three paths: the loader's error callback, its success
     * callback, and a synchronous exception. Each path posts isDonate and appLoadingDone and
     * invokes the callback once. Any failure counts as not ad-free.
     */
    private fun checkAdFree(callback: (Boolean) -> Unit) {
        try {
            val billingProvider = BillingProvider()
            billingProvider.loadPurchasedProducts(applicationContext, {
                Log.debug("Loading purchased products error, $it")
                AppStates.isDonate.postValue(false)
                AppStates.appLoadingDone.postValue(true)
                callback.invoke(false)
            }) { unifiedPurchases: List<UnifiedPurchase> ->
                CoroutineScope(Dispatchers.Main).launch {
                    val donate = unifiedPurchases.find { it.productId == "com.zenveza.gmanrainy.themes.adfree" }
                    val bonusSub  = unifiedPurchases.find { it.productId == "com.zenveza.gmanrainy.themes.bonus.subscription" }

                    // A matching subscription purchase turns the bonus themes on. The flag is set
                    // before isDonate is posted.
                    AppStates.setBonusThemesSubs(bonusSub != null)

                    val isDonate = donate != null
                    AppStates.isDonate.postValue(isDonate)
                    callback.invoke(isDonate)
                    AppStates.appLoadingDone.postValue(true)
                }
            }
        } catch (e: Exception) {
            AppStates.isDonate.postValue(false)
            AppStates.appLoadingDone.postValue(true)
            callback.invoke(false)
            e.printStackTrace()
        }
    }

    /**
     * For each of the native, interstitial and rewarded types, only the first ad unit of that type
     * in the config is used; a type with no unit is skipped. A provider codename that matches no
     * AdService throws at the !! lookup. This throw is not inside the try below.
     */
    private fun initializeAds(isDonate: Boolean) {
        val adversting = AppConfig.getInstance().getAdversting()
        Log.debug("adversting = $adversting")
        adversting.adUnits.find { it.type == AdTypes.NATIVE.type }?.run {
            val adService = AdService.values().find { it.codename == this.provider }!!
            Adversting.initialize(applicationContext, adService)
            // The third argument is !isDonate, so an ad-free user passes false.
            NativeAdProvider.getInstance().initialize(applicationContext, AdConfig(
                adService = adService,
                adUnitId = this.adUnitId
            ), !isDonate)
        }

        adversting.adUnits.find { it.type == AdTypes.INTERSTITIAL.type }?.run {
            val adService = AdService.values().find { it.codename == this.provider }!!
            Adversting.initialize(applicationContext, adService)
            InterstitialAdProvider.getInstance().initialize(applicationContext, AdConfig(
                adService = adService,
                adUnitId = this.adUnitId,
                quantityCallsBeforeShow = this.quantityCallsBeforeShow ?: 3
            ), !isDonate)
        }

        adversting.adUnits.find { it.type == AdTypes.REWARDED.type }?.run {
            val adService = AdService.values().find { it.codename == this.provider }!!
            Adversting.initialize(applicationContext, adService)
            // Unlike native and interstitial, the rewarded provider gets no ad-free argument, so
            // it is set up the same way for every user.
            RewardedAdProvider.getInstance().initialize(applicationContext, AdConfig(
                adService = adService,
                adUnitId = this.adUnitId
            ))
        }

        try {
            // The check runs only when the Config flag is on. A false result from LuckyChecker
            // starts the asynchronous PiracyChecker. A true result sets disable-paid at once.
            if (Config.CHECK_LUCKY_PATCHER) {
                if (!LuckyChecker.checkLuckyPatcher(applicationContext)) {
                    PiracyChecker(applicationContext)
                        .enableUnauthorizedAppsCheck()
                        .callback(object : PiracyCheckerCallback() {
                            override fun allow() {
                                // The flag is set both ways in these callbacks, so the last
                                // check's outcome decides it.
                                Config.setDisablePaid(false)
                            }

                            override fun doNotAllow(piracyCheckerError: PiracyCheckerError, pirateApp: PirateApp?) {
                                Config.setDisablePaid(true)
                            }
                        })
                        .start()
                } else {
                    Config.setDisablePaid(true)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onLowMemory() {
        super.onLowMemory()
        Log.debug("onLowMemory")
        ImageLoaderProvider.onLowMemory()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        Log.debug("onTrimMemory, level = $level")
        // Only levels at or above TRIM_MEMORY_MODERATE (60) clear the image cache. For example,
        // TRIM_MEMORY_BACKGROUND (40) leaves it as is, while TRIM_MEMORY_COMPLETE (80) clears it.
        if (level >= ComponentCallbacks2.TRIM_MEMORY_MODERATE) {
            ImageLoaderProvider.onLowMemory()
        }
    }
}
