package com.zenveza.gmanrainy.emuithemestore.utils

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.zenveza.gmanrainy.emuithemestore.consts.Consts

object PermissionHelper {

    /**
     * Asks for the permissions of Consts.PERMISSION_STRING_ARRAY that are not granted yet. Only an
     * activity can ask; for any other context nothing happens.
     */
    @JvmStatic
    fun checkPermissions(context: Context) {
        val missing = Consts.PERMISSION_STRING_ARRAY.filter {
            ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isNotEmpty() && context is Activity) {
            ActivityCompat.requestPermissions(context, missing.toTypedArray(), Consts.REQUEST_PERMISSION_PHONE_STATE)
        }
    }
}
