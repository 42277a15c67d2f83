package com.zenveza.gmanrainy.emuithemestore.utils

import de.jupf.staticlog.Log
import java.util.concurrent.Callable

object CallableHelper {

    /**
     * Calls the callable if there is one; an exception it throws is logged, not passed on.
     */
    @JvmStatic
    fun call(callable: Callable<*>?) {
        try {
            callable?.call()
        } catch (e: Exception) {
            Log.error("callable failed", e)
        }
    }
}
