// Stand-in for Lingver (com.yariksoffice.lingver), not served by the registry: it stores the chosen language and
// applies it to the application and to each activity as it is created.
package com.yariksoffice.lingver

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import java.util.Locale

class Lingver private constructor(private val application: Application) {
    private val prefs = application.getSharedPreferences("lingver", Context.MODE_PRIVATE)

    val locale: Locale
        get() = prefs.getString(KEY_LANGUAGE, null)?.let(Locale::forLanguageTag) ?: Locale.getDefault()

    fun setLocale(context: Context, language: String) {
        prefs.edit().putString(KEY_LANGUAGE, Locale(language).toLanguageTag()).apply()
        applyTo(context)
        applyTo(application)
    }

    private fun applyTo(context: Context) {
        val locale = locale
        Locale.setDefault(locale)
        val resources = context.resources
        val configuration = Configuration(resources.configuration).apply { setLocale(locale) }
        @Suppress("DEPRECATION")
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }

    companion object {
        private const val KEY_LANGUAGE = "language"
        private var instance: Lingver? = null

        /**
         * A second call here registers another set of activity callbacks and replaces the
         * instance, while Lingver's own init refuses to run twice and throws.
         */
        @JvmStatic
        fun init(application: Application): Lingver {
            val lingver = Lingver(application)
            application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
                override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = lingver.applyTo(activity)
                override fun onActivityStarted(activity: Activity) {}
                override fun onActivityResumed(activity: Activity) {}
                override fun onActivityPaused(activity: Activity) {}
                override fun onActivityStopped(activity: Activity) {}
                override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
                override fun onActivityDestroyed(activity: Activity) {}
            })
            lingver.applyTo(application)
            instance = lingver
            return lingver
        }

        @JvmStatic
        fun getInstance() = instance ?: throw IllegalStateException("Lingver.init was not called")
    }
}
