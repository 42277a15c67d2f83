// Stand-in for a signed-in HUAWEI ID account (see com/huawei/hms/support/hwid/HuaweiIdAuthManager.kt).
package com.huawei.hms.support.hwid.result

import android.net.Uri

class AuthHuaweiId(val displayName: String?, val email: String?, val avatarUri: Uri?)
