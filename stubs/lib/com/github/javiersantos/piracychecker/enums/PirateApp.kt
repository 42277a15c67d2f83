// Stand-in for PiracyChecker's result types (see com/github/javiersantos/piracychecker/PiracyChecker.kt).
package com.github.javiersantos.piracychecker.enums

class PirateApp(val name: String, val packageName: String)

enum class PiracyCheckerError {
    PIRATE_APP_INSTALLED
}
