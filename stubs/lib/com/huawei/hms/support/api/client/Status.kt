// Stand-in for the HMS call status (com.huawei.hms.support.api.client) that an IAP purchase intent carries
// (see com/huawei/hms/iap/Iap.kt): it never has a resolution here.
package com.huawei.hms.support.api.client

import android.app.Activity

class Status(val statusCode: Int) {
    fun hasResolution() = false

    fun startResolutionForResult(activity: Activity, requestCode: Int) {}
}
