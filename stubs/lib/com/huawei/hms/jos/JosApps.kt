// Stand-in for the HMS app update client (com.huawei.hms.jos) over the Huawei update SDK, not served by the
// registry. There is no AppGallery here: an update check reports a store error, so no update dialog is shown.
package com.huawei.hms.jos

import android.content.Context
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack

object JosApps {
    @JvmStatic
    fun getAppUpdateClient(context: Context) = AppUpdateClient()
}

class AppUpdateClient internal constructor() {
    fun checkAppUpdate(context: Context, callback: CheckUpdateCallBack) = callback.onUpdateStoreError(STORE_UNAVAILABLE)

    fun showUpdateDialog(context: Context, info: ApkUpgradeInfo, forceUpdate: Boolean) {}

    companion object {
        const val STORE_UNAVAILABLE = -1
    }
}
