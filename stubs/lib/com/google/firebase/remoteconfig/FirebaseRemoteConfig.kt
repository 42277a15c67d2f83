// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig; see com/google/firebase/FirebaseApp.kt). It
// reads the defaults XML (<defaultsMap><entry><key/><value/></entry></defaultsMap>); a fetch fails (no config server
// here), so the defaults stay in force.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import org.xmlpull.v1.XmlPullParser
import java.io.IOException

class FirebaseRemoteConfig private constructor(private val app: FirebaseApp) {
    private val defaults = LinkedHashMap<String, String>()

    val all: Map<String, FirebaseRemoteConfigValue>
        get() = defaults.mapValues { (_, value) -> FirebaseRemoteConfigValue { value } }

    /**
     * Unlike the SDK, this parses the defaults XML at once on the calling thread and returns a
     * task that has already finished.
     */
    fun setDefaultsAsync(resourceId: Int): Task<Void?> = try {
        defaults.putAll(readDefaults(resourceId))
        Tasks.forResult(null)
    } catch (e: Exception) {
        Tasks.forException(e)
    }

    /**
     * The settings are ignored here, while the SDK applies them to later fetches.
     */
    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> = Tasks.forResult(null)

    fun fetchAndActivate(): Task<Boolean> = Tasks.forException(IOException("Remote Config: no config server to fetch from"))

    private fun readDefaults(resourceId: Int): Map<String, String> {
        val values = LinkedHashMap<String, String>()
        val parser = app.applicationContext.resources.getXml(resourceId)
        var key: String? = null
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.eventType != XmlPullParser.START_TAG) continue
            when (parser.name) {
                "entry" -> key = null
                "key" -> key = parser.nextText()
                "value" -> key?.let { values[it] = parser.nextText() }
            }
        }
        parser.close()
        return values
    }

    companion object {
        private var instance: FirebaseRemoteConfig? = null

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig {
            val app = FirebaseApp.getInstance()
            return instance?.takeIf { it.app === app } ?: FirebaseRemoteConfig(app).also { instance = it }
        }
    }
}

fun interface FirebaseRemoteConfigValue {
    fun asString(): String
}
