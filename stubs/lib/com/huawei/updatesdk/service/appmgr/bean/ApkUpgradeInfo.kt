// Stand-in for the Huawei update SDK's upgrade info (see com/huawei/hms/jos/JosApps.kt).
package com.huawei.updatesdk.service.appmgr.bean

import java.io.Serializable

class ApkUpgradeInfo : Serializable
