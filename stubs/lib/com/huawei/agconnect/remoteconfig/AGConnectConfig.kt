// Stand-in for AppGallery Connect Remote Config (com.huawei.agconnect.remoteconfig), not served by the registry. It
// reads the defaults XML (<remoteconfig><value key="k">v</value></remoteconfig>); a fetch fails (no config server
// here), so the defaults and the values last applied stay in force.
package com.huawei.agconnect.remoteconfig

import com.huawei.agconnect.AGConnectInstance
import com.huawei.hmf.tasks.Task
import org.xmlpull.v1.XmlPullParser

class AGConnectConfig private constructor() {
    private val defaults = LinkedHashMap<String, Any>()
    private val applied = LinkedHashMap<String, Any>()

    /** The defaults overlaid with the applied values. */
    val mergedAll: Map<String, Any>
        get() = defaults + applied

    fun applyDefault(resId: Int) {
        val parser = AGConnectInstance.getInstance().context.resources.getXml(resId)
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.eventType == XmlPullParser.START_TAG && parser.name == "value") {
                val key = parser.getAttributeValue(null, "key") ?: continue
                defaults[key] = parser.nextText()
            }
        }
        parser.close()
    }

    /** Nothing was ever fetched. */
    fun loadLastFetched() = ConfigValues(emptyMap())

    fun apply(values: ConfigValues) {
        applied.putAll(values.values)
    }

    fun fetch(): Task<ConfigValues> =
        Task.fromException(IllegalStateException("Remote Config: no config server to fetch from"))

    companion object {
        private val shared by lazy { AGConnectConfig() }

        @JvmStatic
        fun getInstance() = shared
    }
}

class ConfigValues internal constructor(internal val values: Map<String, Any>)
