// Stand-in for Firebase core (com.google.firebase). The served Firebase libraries need a google-services project
// and reach Google's servers; here FirebaseApp only keeps the application context for the Firebase stand-ins beside it.
package com.google.firebase

import android.content.Context

class FirebaseApp private constructor(val applicationContext: Context) {
    companion object {
        private var default: FirebaseApp? = null

        /** Each call (one per Application start) replaces the default app with one for this context. */
        @JvmStatic
        fun initializeApp(context: Context): FirebaseApp =
            FirebaseApp(context.applicationContext ?: context).also { default = it }

        @JvmStatic
        fun getInstance() = default ?: throw IllegalStateException("Default FirebaseApp is not initialized in this process")
    }
}
