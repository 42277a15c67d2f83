// Stand-in for PiracyChecker's result callback (see com/github/javiersantos/piracychecker/PiracyChecker.kt).
package com.github.javiersantos.piracychecker.callbacks

import com.github.javiersantos.piracychecker.enums.PiracyCheckerError
import com.github.javiersantos.piracychecker.enums.PirateApp

abstract class PiracyCheckerCallback {
    abstract fun allow()
    abstract fun doNotAllow(error: PiracyCheckerError, app: PirateApp?)
}
