// Stand-in for PiracyChecker (com.github.javiersantos.piracychecker), not served by the registry. Its unauthorized-apps
// check looks up known piracy tools among the installed packages and reports the first one found.
package com.github.javiersantos.piracychecker

import android.content.Context
import android.content.pm.PackageManager
import com.github.javiersantos.piracychecker.callbacks.PiracyCheckerCallback
import com.github.javiersantos.piracychecker.enums.PiracyCheckerError
import com.github.javiersantos.piracychecker.enums.PirateApp

class PiracyChecker(private val context: Context) {
    private var unauthorizedAppsCheck = false
    private var callback: PiracyCheckerCallback? = null

    fun enableUnauthorizedAppsCheck() = apply { unauthorizedAppsCheck = true }

    fun callback(callback: PiracyCheckerCallback) = apply { this.callback = callback }

    fun start() {
        val pirateApp = if (unauthorizedAppsCheck) PIRATE_APPS.firstOrNull { isInstalled(it.packageName) } else null
        if (pirateApp == null) callback?.allow()
        else callback?.doNotAllow(PiracyCheckerError.PIRATE_APP_INSTALLED, pirateApp)
    }

    private fun isInstalled(packageName: String) = try {
        context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    private companion object {
        val PIRATE_APPS = listOf(
            PirateApp("Lucky Patcher", "com.chelpus.lackypatch"),
            PirateApp("Lucky Patcher", "com.dimonvideo.luckypatcher"),
            PirateApp("Lucky Patcher", "com.forpda.lp"),
            PirateApp("Freedom", "cc.madkite.freedom"),
            PirateApp("Freedom", "cc.cz.madkite.freedom"),
            PirateApp("Uret Patcher", "uret.jasi2169.patcher"),
            PirateApp("Uret Patcher", "zone.jasi2169.uretpatcher"),
            PirateApp("CreeHack", "org.creeplays.hack"),
            PirateApp("Leo Play Card", "apps.zhasik007.hack"),
        )
    }
}
