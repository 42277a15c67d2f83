/*
 * Finds installed apps that answer either of two launcher-theme intent actions and caches them as
 * labeled icon-pack entries. getIconPacks queries the package manager once per action, skips
 * packages already added, builds an IconPack for each new package and reads its app label. The
 * cached list is reused until it is empty or a reload is forced.
 */
package com.zenveza.gmanrainy.emuithemestore.iconrepacker

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo

import de.jupf.staticlog.Log

class IconPackManager(private val context: Context) {

    private val iconPacks = mutableListOf<IconPackItem>();
    /**
     * Each entry is used as an intent action through Intent(it), not as a package name.
     */
    private val iconPacksPackageNames = arrayListOf(
        "org.adw.launcher.THEMES",
        "com.gau.go.launcherex.theme"
    );

    data class IconPackItem(
        val name: String,
        val packageName: String,
        val iconPack: IconPack
    )


    fun getIconPacks(forceReload: Boolean): List<IconPackItem> {

        /**
         * An empty cache always triggers a new query, so with no packs installed every call
         * queries again.
         */
        if (forceReload || iconPacks.isEmpty()) {
            iconPacks.clear()
            val packageManager = context.packageManager

            val intents = ArrayList<ResolveInfo>()

            iconPacksPackageNames.forEach {
                intents.addAll(packageManager.queryIntentActivities(Intent(it), PackageManager.GET_META_DATA))
            }

            for (resolveInfo in intents) {
                // One app can answer both actions, so entries are deduplicated by package name.
                val existingPack = iconPacks.firstOrNull { it -> it.packageName == resolveInfo.activityInfo.packageName }

                if (existingPack == null) {
                    val packageName = resolveInfo.activityInfo.packageName
                    val pack = IconPack(context, packageName)

                    try {
                        val applicationInfo: ApplicationInfo = packageManager.getApplicationInfo(
                            pack.packageName,
                            PackageManager.GET_META_DATA
                        )
                        iconPacks.add(
                            IconPackItem(
                                context.packageManager.getApplicationLabel(applicationInfo).toString(),
                                pack.packageName,
                                pack
                            )
                        )
                    } catch (exception: Exception) {
                        // If the lookup fails, for example when the package is removed after the
                        // query, that pack is skipped and the loop continues.
                        Log.error("error", exception)
                    }
                }
            }
        }

        /**
         * Returns the cached mutable list itself, so a later forced reload clears what callers
         * hold.
         */
        return iconPacks;
    }
}
