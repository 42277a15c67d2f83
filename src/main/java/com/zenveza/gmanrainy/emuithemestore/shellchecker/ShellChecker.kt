/*
 * Refreshes the app's stored shell settings from the server when the device build changes, keeping
 * them in AppPrefs. check first replaces Config.supportedShells, then compares the build display
 * id property with the last saved one. Only when it differs (or forceCheck is set) and no manual
 * override is set does it fetch the names of required properties. It then reads each one through
 * getProp, posts them for a shell version lookup and writes the reply into prefs. Each branch of
 * check ends by calling onComplete.
 */
package com.zenveza.gmanrainy.emuithemestore.shellchecker

import android.content.Context

import com.google.gson.JsonObject
import com.zenveza.gmanrainy.emuithemestore.Config
import com.zenveza.gmanrainy.emuithemestore.networkservice.RestfulApi
import com.zenveza.gmanrainy.emuithemestore.networkservice.extensions.enqueue
import com.zenveza.gmanrainy.emuithemestore.networkservice.extensions.safeEnqueue
import com.zenveza.gmanrainy.emuithemestore.preferences.AppPrefs

import de.jupf.staticlog.Log

class ShellChecker {


    companion object {


        /**
         * A null response and any error both become an empty list, so the caller only ever sees a
         * list and never a failure.
         */
        private fun getSupportedShells(onComplete: (List<String>) -> Unit) {
            RestfulApi.settingsService.getSupportedShells().enqueue(
                onSuccess = { response ->
                    if (response != null)
                        onComplete.invoke(response)
                    else
                        onComplete.invoke(emptyList())
                }, onError = { onComplete.invoke(emptyList()) }
            )
        }

        private fun updateSupportedShells(onComplete: () -> Unit) {
            Log.debug("updateSupportedShells")
            getSupportedShells { shells ->
                if (shells.isNotEmpty()) {
                    // Clearing and refilling changes the list in place, so any holder of this same
                    // list reference sees the new shells.
                    Config.supportedShells.apply {
                        this.clear()
                        this.addAll(shells)
                    }
                }
                onComplete.invoke()
            }
        }

        fun check(context: Context, forceCheck: Boolean = false, onComplete: () -> Unit) {
            Log.debug("check")
            updateSupportedShells {
                val displayId = getProp("ro.build.display.id")
                Log.debug("displayId = $displayId, forceCheck = $forceCheck")
                // Example: saved id "A" and property "B" triggers a refresh, while a property of
                // "A" skips it unless forceCheck is set. A null property skips too, but with
                // forceCheck null gets stored as the id.
                if (forceCheck || (displayId != null && displayId != AppPrefs.get(context).osDisplayId)) {
                    AppPrefs.get(context).osDisplayId = displayId
                    // A user override keeps whatever shell settings are stored; nothing is fetched
                    // and onComplete runs at once.
                    if (!AppPrefs.get(context).shellVersionOverride) {
                        Log.debug("getSettings from server")
                        RestfulApi.settingsService.getRequirements().safeEnqueue(
                            onSuccess = { requirements ->
                                Log.debug("requirements = $requirements")
                                val params = JsonObject()
                                for (requirement in requirements) {
                                    // Each requirement string is both the JSON key and the system
                                    // property read for its value.
                                    params.addProperty(requirement, getProp(requirement))
                                }
                                Log.debug("map params = $params")
                                RestfulApi.settingsService.getShellVersion(params)
                                    .enqueue(
                                        onSuccess = { response ->
                                            if (response != null) {
                                                Log.debug("settings response = $response")
                                                AppPrefs.get(context).apply {
                                                    // Missing fields fall back to an empty shell version
                                                    // and the "Huawei/Themes" directory; the remaining
                                                    // fields are copied as received.
                                                    shellVersion = response.shellVersion ?: ""
                                                    themesDirectory = response.themesDirectory
                                                        ?: "Huawei/Themes"
                                                    manualThemesMove = response.manualMove
                                                    manualThemesMoveDirectory =
                                                        response.moveTo
                                                    themesExtension = response.themesExtension
                                                    applyThemeViaSettings =
                                                        response.applyThemeViaSettings
                                                }
                                            } else {
                                                // A null body leaves the previous prefs untouched,
                                                // unlike the error paths, which set shellVersion to
                                                // null.
                                                Log.debug("response is null")
                                            }
                                            onComplete.invoke()
                                        },
                                        onError = { t ->
                                            Log.error("failure", t)
                                            AppPrefs.get(context).apply {
                                                shellVersion = null
                                            }
                                            onComplete.invoke()
                                        }
                                    )
                            },
                            onError = { t ->
                                Log.error("failure", t)
                                AppPrefs.get(context).apply {
                                    shellVersion = null
                                }
                                onComplete.invoke()
                            }
                        )
                    } else
                        onComplete.invoke()
                } else
                    onComplete.invoke()
            }
        }

        /**
         * The empty osDisplayId no longer matches any non-empty display id, so the next check
         * refetches even without forceCheck.
         */
        fun restore(context: Context) {
            AppPrefs.get(context).apply {
                shellVersionOverride = false
                osDisplayId = ""
                shellVersion = ""
                manualThemesMove = false
                applyThemeViaSettings = false
            }
        }


        // Reads an Android system property through the hidden SystemProperties class
        internal fun getProp(prop: String): String? {
            // The class and method are looked up on every call; if either cannot be found, this
            // throws instead of returning null.
            val systemProperties = Class.forName("android.os.SystemProperties")
            val get = systemProperties.getMethod("get", String::class.java)
            // SystemProperties.get is static, so the receiver passed to invoke is null.
            return get.invoke(null, prop) as String?
        }
    }


}
