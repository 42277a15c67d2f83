/*
 * Tells whether Google Play services or Huawei Mobile Services can be used on the device, each by
 * asking its availability singleton for a status code and comparing it with success.
 */
package com.zenveza.gmanrainy.emuithemestore.utils

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.huawei.hms.api.HuaweiApiAvailability

class ServicesHelper {

    companion object {
        fun isGooglePlayServicesAvailable(context: Context): Boolean {
            val googleApiAvailability = GoogleApiAvailability.getInstance()
            val status = googleApiAvailability.isGooglePlayServicesAvailable(context)
            return status == ConnectionResult.SUCCESS
        }

        fun isHuaweiServicesAvailable(context: Context): Boolean {
            val hmsApiAvailability = HuaweiApiAvailability.getInstance()
            // Only a status of 0 counts as available here; every other code gives false.
            return hmsApiAvailability.isHuaweiMobileServicesAvailable(context) == 0
        }
    }
}
