/*
 * Receives Firebase Cloud Messaging messages and hands each message's data map to
 * CloudMessageNotification for display.
 */
package com.zenveza.gmanrainy.emuithemestore.cloudmessages

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class GMSCloudMessagesService: FirebaseMessagingService() {
    override fun onNewToken(token: String) {
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        // A new instance per message is enough, since the class keeps no state besides its
        // constant channel id.
        CloudMessageNotification().show(applicationContext, remoteMessage.data)
    }
}
