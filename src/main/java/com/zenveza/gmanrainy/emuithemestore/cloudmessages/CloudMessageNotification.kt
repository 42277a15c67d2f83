/*
 * Builds a system notification from a push message's data map. show picks optional image and click
 * URLs from the top level of the map. It then selects a per-language JSON payload holding the
 * title and message. showNotification turns these into an EasyNotification on a fixed channel that
 * opens MainActivity when tapped. A map with no usable title or message produces only a debug log
 * line.
 */
package com.zenveza.gmanrainy.emuithemestore.cloudmessages

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import com.zenveza.gmanrainy.emuithemestore.R
import com.zenveza.gmanrainy.emuithemestore.activity.mainactivity.MainActivity
import com.zenveza.gmanrainy.emuithemestore.utils.Utils
import com.zenveza.gmanrainy.toolkits.easynotification.EasyNotification
import de.jupf.staticlog.Log
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject

class CloudMessageNotification {
    /**
     * Every notification from this class is posted on this one channel.
     */
    private val notificationChannelId = "cloud_messages_service_notification"

    fun show(context: Context, dataMap: Map<String, String>) {
        // An empty map does nothing at all, not even a log line.
        if (dataMap.isNotEmpty()) {
            Log.debug("dataMap = $dataMap")

            // Starts empty so that the "en" fallback test below, length() == 0, holds until a
            // localized payload is parsed.
            var jsonObject = JSONObject()
            val imageBitmap = if (dataMap.containsKey(Keys.IMAGE_URL_KEY)) {
                Utils.getBitmapFromURL(dataMap[Keys.IMAGE_URL_KEY])
            } else null
            val clickUrl = if (dataMap.containsKey(Keys.CLICK_URL_KEY)) {
                dataMap[Keys.CLICK_URL_KEY]
            } else null

            // Each language key holds a JSON string with title and message. For example, a "zh"
            // locale uses dataMap["zh"], and a "de" locale matches nothing and falls back to "en".
            val curLang = Locale.getDefault().language.lowercase(Locale.ROOT)
            for (key in listOf("ru", "zh", "ar", "en")) {
                // Because "en" comes last, it is used only when the locale contains "en" or
                // nothing parsed earlier. For example, a "ru" locale whose "ru" value is malformed
                // still leaves jsonObject empty, so "en" is tried next. A "ru" value of {} also
                // counts as empty.
                if ((curLang.contains(key) || key == "en" && jsonObject.length() == 0) && dataMap.containsKey(key)) {
                    try {
                        jsonObject = JSONObject(dataMap[key])
                    } catch (e: Exception) {
                        // a malformed localized payload leaves the previous object in place
                    }
                }
            }

            Log.debug("imageBitmap = $imageBitmap, clickUrl = $clickUrl, jsonObject = $jsonObject")
            // Only JSONException is caught here, the error raised by the getString calls when
            // title or message is absent.
            try {
                showNotification(context, jsonObject, imageBitmap, clickUrl)
            } catch (e: JSONException) {
                Log.debug("notification skipped: ${e.message}")
            }
        }
    }

    /**
     * Sets the fields in a fixed order. The style depends on whether a bitmap was loaded, and the
     * click action depends on whether a URL was given.
     */
    private fun showNotification(context: Context, jsonObject: JSONObject, imageBitmap: Bitmap?, clickUrl: String?) {
        EasyNotification.with(context).also { notification ->
            notification.setSmallIcon(R.mipmap.ic_launcher)
            notification.setNotificationChannel(notificationChannelId)

            // getString throws JSONException if title or message is missing, as when neither the
            // locale's key nor "en" is in the message. No notification is shown then.
            val titleText = jsonObject.getString(Keys.TITLE_KEY)
            notification.setTitle(titleText)
            val messageText = jsonObject.getString(Keys.MESSAGE_KEY)
            notification.setMessage(messageText)

            if (imageBitmap != null) {
                notification.setStyle(EasyNotification.Style.BIG_IMAGE)
                notification.setImage(imageBitmap)
            } else {
                notification.setStyle(EasyNotification.Style.BIG_TEXT)
            }

            // The URL goes to MainActivity inside a Bundle stored under the extras key "bundle",
            // with the URL itself under "clickUrl". Without a URL, a tap opens MainActivity with
            // the same action id and no extras.
            if (clickUrl != null) {
                val bundle = Bundle().apply {
                    putString("clickUrl", clickUrl)
                }

                notification.setClickAction(
                    EasyNotification.ClickAction(
                        clickActivity = MainActivity::class.java,
                        actionId = "cloud_message_notification_action",
                        extrasKey = "bundle",
                        extraData = bundle
                    )
                )
            } else {
                notification.setClickAction(
                    EasyNotification.ClickAction(
                        clickActivity = MainActivity::class.java,
                        actionId = "cloud_message_notification_action"
                    )
                )
            }

            notification.show()
        }
    }

    /**
     * title and message are read from inside the localized JSON, while imageUrl and clickUrl are
     * read from the top level of the data map.
     */
    private object Keys {
        const val TITLE_KEY = "title"
        const val MESSAGE_KEY = "message"
        const val IMAGE_URL_KEY = "imageUrl"
        const val CLICK_URL_KEY = "clickUrl"
    }
}
