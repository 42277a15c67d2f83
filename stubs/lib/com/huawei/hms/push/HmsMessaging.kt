// Stand-in for Huawei Push Kit (com.huawei.hms.push), not served by the registry. There is no push server here:
// topic subscriptions fail. HmsMessageService delivers MESSAGING_EVENT intents that carry a data map as messages.
package com.huawei.hms.push

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.IBinder
import com.huawei.hmf.tasks.Task

class HmsMessaging private constructor() {
    fun subscribe(topic: String): Task<Void?> =
        Task.fromException(IllegalStateException("Push Kit: no push server, topic $topic not subscribed"))

    companion object {
        private val instance = HmsMessaging()

        @JvmStatic
        fun getInstance(context: Context) = instance
    }
}

open class HmsMessageService : Service() {
    open fun onNewToken(token: String) {}

    open fun onMessageReceived(message: RemoteMessage) {}

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent?.action == MESSAGING_EVENT) onMessageReceived(RemoteMessage(intent.extras ?: Bundle()))
        stopSelf(startId)
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? = null

    companion object {
        const val MESSAGING_EVENT = "com.huawei.push.action.MESSAGING_EVENT"
    }
}

/** A push message: its data map is the string extras of the bundle it was made from. */
class RemoteMessage(bundle: Bundle) {
    val dataOfMap: Map<String, String> =
        bundle.keySet().mapNotNull { key -> bundle.getString(key)?.let { key to it } }.toMap()
}
