// Stand-in for the Huawei update SDK's callback (see com/huawei/hms/jos/JosApps.kt).
package com.huawei.updatesdk.service.otaupdate

import android.content.Intent

interface CheckUpdateCallBack {
    fun onUpdateInfo(intent: Intent?)
    fun onMarketInstallInfo(intent: Intent?)
    fun onMarketStoreError(responseCode: Int)
    fun onUpdateStoreError(responseCode: Int)
}
