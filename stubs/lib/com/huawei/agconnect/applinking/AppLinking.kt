// Stand-in for AppGallery Connect App Linking (com.huawei.agconnect.applinking), not served by the registry. There is
// no link-shortening server here: building a short link fails, and callers fall back to the long link.
package com.huawei.agconnect.applinking

import android.net.Uri
import com.huawei.hmf.tasks.Task

class AppLinking private constructor() {
    class Builder {
        private var deepLink: Uri? = null

        fun setUriPrefix(prefix: String?) = this
        fun setDeepLink(link: Uri) = apply { deepLink = link }
        fun setAndroidLinkInfo(info: AndroidLinkInfo) = this
        fun setSocialCardInfo(info: SocialCardInfo) = this

        fun buildShortAppLinking(length: ShortAppLinking.LENGTH): Task<ShortAppLinking> =
            Task.fromException(IllegalStateException("App Linking: no link server to shorten $deepLink"))
    }

    class AndroidLinkInfo private constructor() {
        class Builder {
            fun build() = AndroidLinkInfo()
        }
    }

    class SocialCardInfo private constructor() {
        class Builder {
            fun setTitle(title: String?) = this
            fun setImageUrl(url: String?) = this
            fun build() = SocialCardInfo()
        }
    }
}

class ShortAppLinking(val shortUrl: Uri) {
    enum class LENGTH { SHORT, LONG }
}
