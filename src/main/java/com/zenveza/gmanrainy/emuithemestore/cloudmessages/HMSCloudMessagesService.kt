/*
 * Receives Huawei Push Kit messages. It logs each new push token at debug level and passes every
 * message's data map to CloudMessageNotification.
 */
package com.zenveza.gmanrainy.emuithemestore.cloudmessages

import com.huawei.hms.push.HmsMessageService
import com.huawei.hms.push.RemoteMessage
import de.jupf.staticlog.Log

class HMSCloudMessagesService: HmsMessageService() {
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Log.debug(token)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        // dataOfMap supplies the same string key-value map that the Firebase service passes.
        CloudMessageNotification().show(applicationContext, remoteMessage.dataOfMap)
    }
}
