// Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging; see com/google/firebase/FirebaseApp.kt).
// There is no push server here: topic subscriptions fail. FirebaseMessagingService delivers MESSAGING_EVENT intents
// that carry a data map as messages.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.Bundle
import android.os.IBinder
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import java.io.IOException

class FirebaseMessaging private constructor() {
    fun subscribeToTopic(topic: String): Task<Void?> =
        Tasks.forException(IOException("FCM: no push server, topic $topic not subscribed"))

    companion object {
        private val instance = FirebaseMessaging()

        @JvmStatic
        fun getInstance(): FirebaseMessaging {
            FirebaseApp.getInstance()
            return instance
        }
    }
}

open class FirebaseMessagingService : Service() {
    open fun onNewToken(token: String) {}

    open fun onMessageReceived(remoteMessage: RemoteMessage) {}

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent?.action == MESSAGING_EVENT) onMessageReceived(RemoteMessage(intent.extras ?: Bundle()))
        stopSelf(startId)
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? = null

    companion object {
        const val MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT"
    }
}

/** A push message: its data payload is the string extras of the bundle it was made from. */
class RemoteMessage(bundle: Bundle) {
    val data: Map<String, String> = bundle.keySet().mapNotNull { key -> bundle.getString(key)?.let { key to it } }.toMap()
}
