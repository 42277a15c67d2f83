/*
 * Turns Firebase Cloud Messaging data messages into local notifications. onMessageReceived reads
 * the optional imageUrl and clickUrl entries and loads the image as a bitmap. It then picks one
 * JSON string from the payload by device language and passes it to showNotification, which builds
 * and shows the notification through NotificationHelper with MainActivity as the tap target.
 * Messages with an empty data map only produce log output. onNewToken only logs the new
 * registration token.
 */
package com.zenveza.gmanrainy.emuithemestore.cloudmessages;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.zenveza.gmanrainy.emuithemestore.activity.MainActivity;
import com.zenveza.gmanrainy.emuithemestore.utils.NotificationHelper;
import com.zenveza.gmanrainy.emuithemestore.utils.UiUtils;
import com.zenveza.gmanrainy.themestore.R;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class CloudMessagesService extends FirebaseMessagingService {

    private static String TAG = CloudMessagesService.class.getSimpleName();

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        // Only data payloads are handled; a message with no data entries goes straight to the
        // final log line.
        if (remoteMessage.getData().size() > 0 ) {
            Log.d(TAG, "Data: " + remoteMessage.getData());
            Bitmap bitmap = null;
            String clickUrl = null;

            if(remoteMessage.getData().containsKey("imageUrl")){
                // The image is loaded before the language is chosen; when the key is absent,
                // bitmap stays null and showNotification adds no large icon.
                bitmap = UiUtils.getBitmapFromUrl(remoteMessage.getData().get("imageUrl"));
            }

            if(remoteMessage.getData().containsKey("clickUrl")){
                clickUrl = remoteMessage.getData().get("clickUrl");
            }
            // The language code is lower-cased and later matched with contains, so a device
            // language of "ru" selects the Russian branch.
            String language = Locale.getDefault().getLanguage().toLowerCase();

            // Pick the notification text for the device language, falling back to English
            try {
                // Each branch needs both a language match and a payload key of that name. Example:
                // the device language is "ru" but the only keys are "zh" and "en". The ru test
                // fails on the key, and the zh and ar tests fail on the language, so the "en" JSON
                // is used.
                if ((language.contains("ru") && remoteMessage.getData().containsKey("ru"))) {
                    JSONObject obj = new JSONObject(remoteMessage.getData().get("ru"));
                    showNotification(obj,bitmap, clickUrl);
                } else if ((language.contains("zh") && remoteMessage.getData().containsKey("zh"))) {
                    JSONObject obj = new JSONObject(remoteMessage.getData().get("zh"));
                    showNotification(obj,bitmap, clickUrl);
                } else if ((language.contains("ar") && remoteMessage.getData().containsKey("ar"))) {
                    JSONObject obj = new JSONObject(remoteMessage.getData().get("ar"));
                    showNotification(obj,bitmap, clickUrl);
                } else {
                    // The fallback reads the "en" entry; any exception here or in showNotification
                    // is caught below, and then no notification is shown for this message.
                    JSONObject obj = new JSONObject(remoteMessage.getData().get("en"));
                    showNotification(obj,bitmap, clickUrl);
                }
            } catch (Exception e) {

            }
        }

        // This runs for every message, including ones without data.
        Log.d(TAG, "Message data payload: " + remoteMessage.getData());

    }

    /**
     * The JSON object may carry "title" and "message" strings; a missing key just leaves that part
     * unset on the builder. JSON read errors go up to the caller's catch.
     */
    private void showNotification(JSONObject notificationdata, Bitmap bitmap, String clickUrl) throws JSONException {
        NotificationHelper.NotificationBuilder builder = new NotificationHelper.NotificationBuilder(getApplicationContext());

        builder.setChannelId("cloud_messages_service_notification");
        builder.setSmallIcon(R.mipmap.ic_new_app_icon);
        if (notificationdata.has("title")) {
            builder.setTitle(notificationdata.getString("title"));
        }

        if (notificationdata.has("message")) {
            builder.setMessage(notificationdata.getString("message"));
        }

        if (bitmap != null) {
            builder.setLargeIcon(bitmap);
        }

        // The click URL travels inside a nested Bundle stored under the "bundle" extra, so a
        // receiver must unwrap it from there; when clickUrl is null, an empty bundle is still
        // attached.
        Bundle extras = new Bundle();
        if (clickUrl != null) {
            extras.putString("clickUrl", clickUrl);
        }

        // Tapping the notification targets MainActivity with this action string, and auto-cancel
        // is requested so that a tap dismisses it.
        builder.setTargetActivity(MainActivity.class, "cloud_message_notification_action");
        builder.putExtra("bundle", extras);
        builder.setAutoCancel(true);

        NotificationHelper notificationHelper = builder.build();
        notificationHelper.show();
    }

    @Override
    public void onNewToken(final String token) {
        // The token is only logged; it is not sent anywhere or stored.
        Log.d(TAG, "Refreshed token: " + token);
    }
}
