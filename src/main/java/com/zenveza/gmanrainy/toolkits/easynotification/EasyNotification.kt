/*
 * Collects notification settings through chained setters, each returning this builder, and posts
 * one notification in show. The fields keep their defaults until a setter replaces them, so show
 * also works with no setter called. On API 26 and later, show first ensures the channel exists. It
 * then builds an auto-cancelling notification, picks big-picture or big-text style and attaches an
 * optional tap intent before posting. A single id serves both as the notification id and as the
 * pending intent's request code.
 */
package com.zenveza.gmanrainy.toolkits.easynotification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

/**
 * Builds and posts one notification: `EasyNotification.with(context)`, the setters, then [show].
 */
class EasyNotification private constructor(private val context: Context) {

    enum class Style { BIG_TEXT, BIG_IMAGE }

    /**
     * Opens [clickActivity] with the action [actionId]; [extraData] travels under [extrasKey]
     * when both are given.
     */
    class ClickAction(
        val clickActivity: Class<*>,
        val actionId: String,
        val extrasKey: String? = null,
        val extraData: Bundle? = null
    )

    private var smallIcon = android.R.drawable.ic_dialog_info
    private var channelId = "default"
    private var title: String? = null
    private var message: String? = null
    private var style = Style.BIG_TEXT
    private var image: Bitmap? = null
    private var clickAction: ClickAction? = null

    fun setSmallIcon(smallIcon: Int) = apply { this.smallIcon = smallIcon }

    /** The channel is created under this id, also used as its name, when it does not exist yet. */
    fun setNotificationChannel(channelId: String) = apply { this.channelId = channelId }

    fun setTitle(title: String) = apply { this.title = title }

    fun setMessage(message: String) = apply { this.message = message }

    fun setStyle(style: Style) = apply { this.style = style }

    /** Shown expanded with [Style.BIG_IMAGE]. */
    fun setImage(image: Bitmap) = apply { this.image = image }

    fun setClickAction(clickAction: ClickAction) = apply { this.clickAction = clickAction }

    /**
     * Posts the notification under a new id and returns that id. A tap opens the click action's
     * activity and removes the notification.
     */
    fun show(): Int {
        // The mask keeps the low 31 bits of the current milliseconds, so the id is never negative;
        // for example, 4294967301 (0x100000005) becomes 5.
        val id = (System.currentTimeMillis() and Int.MAX_VALUE.toLong()).toInt()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // The channel is created only when absent, so an existing channel keeps its name and
            // importance.
            if (manager.getNotificationChannel(channelId) == null) {
                manager.createNotificationChannel(NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_DEFAULT))
            }
        }
        val builder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(smallIcon)
            .setContentTitle(title)
            .setContentText(message)
            .setAutoCancel(true)
        val image = image
        // Copying image into a local val lets the null check smart-cast it; BIG_IMAGE without an
        // image falls back to big text.
        if (style == Style.BIG_IMAGE && image != null) {
            builder.setLargeIcon(image).setStyle(NotificationCompat.BigPictureStyle().bigPicture(image))
        } else {
            builder.setStyle(NotificationCompat.BigTextStyle().bigText(message))
        }
        clickAction?.let { action ->
            val intent = Intent(context, action.clickActivity)
                .setAction(action.actionId)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // Extras are added only when both key and bundle are set; otherwise the intent carries
            // just its action.
            if (action.extrasKey != null && action.extraData != null) intent.putExtra(action.extrasKey, action.extraData)
            // The per-notification request code keeps each pending intent separate, so
            // FLAG_UPDATE_CURRENT replaces only this notification's extras.
            builder.setContentIntent(
                PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            )
        }
        NotificationManagerCompat.from(context).notify(id, builder.build())
        return id
    }

    companion object {
        @JvmStatic
        fun with(context: Context) = EasyNotification(context)
    }
}
