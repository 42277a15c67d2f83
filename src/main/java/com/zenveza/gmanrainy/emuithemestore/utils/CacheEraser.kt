/*
 * Deletes the app's cache directory and, when clearData is set on API 24 or later, its whole data
 * directory, returning true unless an exception is thrown.
 */
package com.zenveza.gmanrainy.emuithemestore.utils

import android.content.Context
import android.os.Build

class CacheEraser {
    companion object {

        @JvmStatic
        fun erase(context: Context?, clearData: Boolean = false): Boolean {
            try {
                context?.cacheDir?.deleteRecursively()
                // Context.dataDir exists only from API 24, hence the version guard.
                if (Build.VERSION.SDK_INT >= 24 && clearData && context != null) {
                    context.dataDir?.deleteRecursively()
                }
                return true
            } catch (e: Exception) {

            }
            return false
        }
    }
}
