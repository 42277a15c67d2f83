// Stand-in for Firebase Dynamic Links (com.google.firebase.dynamiclinks; the service is discontinued). There is no
// link-shortening server here: building a short link fails, and callers fall back to the long link.
package com.google.firebase.dynamiclinks

import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.io.IOException

class FirebaseDynamicLinks private constructor() {
    fun createDynamicLink() = DynamicLink.Builder()

    companion object {
        private val instance = FirebaseDynamicLinks()

        @JvmStatic
        fun getInstance() = instance
    }
}

class DynamicLink private constructor() {
    class Builder internal constructor() {
        private var link: Uri? = null

        fun setLink(link: Uri) = apply { this.link = link }
        fun setDomainUriPrefix(prefix: String) = this
        fun setAndroidParameters(parameters: AndroidParameters) = this

        fun buildShortDynamicLink(): Task<ShortDynamicLink> =
            Tasks.forException(IOException("Dynamic Links: no link server to shorten $link"))
    }

    class AndroidParameters private constructor() {
        class Builder(packageName: String) {
            fun build() = AndroidParameters()
        }
    }
}

interface ShortDynamicLink {
    val shortLink: Uri?
}
