/*
 * Error callback for theme insertion that only logs the throwable, without rethrowing or retrying.
 */
package com.zenveza.gmanrainy.emuithemestore.activity

import de.jupf.staticlog.Log

object InsertThemeFailureHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        Log.error("insert theme failure", throwable)
    }
}
