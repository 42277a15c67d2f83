/*
 * Picks the app's UI language code and applies it through Lingver. When prefs.firstRun is false,
 * getLanguage matches the system locale against the supported list, saves the result in AppPrefs
 * and sets firstRun. Later calls return the saved code if it is still in the list. init must run
 * before setLanguage, because it initialises Lingver before calling getInstance.
 */
package com.zenveza.gmanrainy.emuithemestore.language

import android.app.Application
import android.content.Context
import com.zenveza.gmanrainy.emuithemestore.preferences.AppPrefs
import com.yariksoffice.lingver.Lingver
import java.util.Locale

class LanguageProvider {
    companion object {

        fun init(app: Application) {
            Lingver.init(app)
            Lingver.getInstance().setLocale(app.applicationContext, getLanguage(app.applicationContext))
        }

        //Add languages
        private val languages = arrayListOf("en", "zh", "ru", "ar")

        /**
         * Returns the backing list itself, so the index stored as languageId refers to positions
         * in this list.
         */
        fun getLanguages(): ArrayList<String> {
            return languages
        }

        fun setLanguage(context: Context, language: String) {
            Lingver.getInstance().setLocale(context, language)
        }

        fun getLanguage(context: Context): String {
            val prefs = AppPrefs.get(context)
            if (!prefs.firstRun) {
                // The match is by prefix: a default locale of zh_CN becomes "zh_cn", which starts
                // with "zh", so index 1 and "zh" are saved.
                val lang = getSystemLocale()
                    .lowercase()
                for (i in getLanguages().indices) {
                    if (lang.startsWith(getLanguages()[i])) {
                        prefs.firstRun = true
                        prefs.languageId = i
                        prefs.languageCode = getLanguages()[i]
                        return getLanguages()[i]
                    }
                }
                // No prefix matched, so the first entry is saved as the default.
                prefs.firstRun = true
                prefs.languageId = 0
                prefs.languageCode = getLanguages()[0]
                return getLanguages()[0]
            }
            val languageCode = prefs.languageCode

            // A saved code that is null or not in the list returns the first entry, and prefs are
            // left unchanged.
            getLanguages().firstOrNull { it == languageCode } ?: return getLanguages()[0]
            return languageCode.toString()
        }

        private fun getSystemLocale(): String {
            return Locale.getDefault().toString()
        }
    }
}
