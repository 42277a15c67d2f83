// Stand-in for AppGallery Connect App Linking (com.huawei.agconnect.applinking), not served by the registry. There is
// no link-shortening server here: building a short link fails, and callers fall back to the long link.
package com.huawei.agconnect.applinking

import android.net.Uri
import com.huawei.hmf.tasks.Task

class AppLinking private constructor() {
    class Builder {
        private var uriPrefix: String? = null
        private var deepLink: Uri? = null

        fun setUriPrefix(prefix: String?) = apply { uriPrefix = prefix }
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

    class SocialCardInfo private constructor(val title: String?, val imageUrl: String?) {
        class Builder {
            private var title: String? = null
            private var imageUrl: String? = null
            fun setTitle(title: String?) = apply { this.title = title }
            fun setImageUrl(url: String?) = apply { imageUrl = url }
            fun build() = SocialCardInfo(title, imageUrl)
        }
    }
}

class ShortAppLinking(val shortUrl: Uri) {
    enum class LENGTH { SHORT, LONG }
}
