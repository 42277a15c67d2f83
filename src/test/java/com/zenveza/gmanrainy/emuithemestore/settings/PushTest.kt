/*
 * Checks how GMSCloudMessagesService turns a push data payload into a notification. push sets the
 * default locale, puts each key/value pair as an extra on a messaging-event intent, starts the
 * service through Robolectric and idles the main looper, so the notification is posted before the
 * asserts read the shadow NotificationManager. Each language entry holds JSON with a title and a
 * message, and the reset step restores the locale that push changes.
 */
package com.zenveza.gmanrainy.emuithemestore.settings

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import com.google.firebase.messaging.FirebaseMessagingService
import com.zenveza.gmanrainy.emuithemestore.AppHostRunner
import com.zenveza.gmanrainy.emuithemestore.activity.mainactivity.MainActivity
import com.zenveza.gmanrainy.emuithemestore.cloudmessages.GMSCloudMessagesService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.Locale

/** A push message handed to the app's messaging service posts its notification. */
@RunWith(AppHostRunner::class)
class PushTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Captured when the test instance is built, before any push changes the default.
     */
    private val locale = Locale.getDefault()
    /**
     * A getter, so every read returns the notifications posted so far.
     */
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    @After
    fun reset() = Locale.setDefault(locale)

    private fun push(language: Locale, vararg data: Pair<String, String>) {
        Locale.setDefault(language)
        val intent = Intent(FirebaseMessagingService.MESSAGING_EVENT).setClass(app, GMSCloudMessagesService::class.java)
        data.forEach { (key, value) -> intent.putExtra(key, value) }
        // create then startCommand delivers the intent as the system would start the service, with
        // flags 0 and start id 1.
        Robolectric.buildService(GMSCloudMessagesService::class.java, intent).create().startCommand(0, 1)
        // Runs work the service posted to the main looper, so the notification exists before the
        // caller checks.
        ShadowLooper.idleMainLooper()
    }

    /**
     * The payload key is the language code; the value is the JSON the service reads the title and
     * message from.
     */
    private val en = "en" to """{"title":"Hello","message":"New themes"}"""
    private val ru = "ru" to """{"title":"Привет","message":"Новые темы"}"""

    @Test
    fun pushPostsNotificationThatOpensMainWithTheUrl() {
        // German has no entry, so the English title is expected; clickUrl must come back inside
        // the bundle extra of the intent that opens MainActivity.
        push(Locale.GERMAN, en, ru, "clickUrl" to "https://store.example/theme/5")
        val notification = notifications.single()
        assertEquals("Hello", notification.extras.getString(Notification.EXTRA_TITLE))
        val click = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, click.component!!.className)
        assertEquals("cloud_message_notification_action", click.action)
        assertEquals("https://store.example/theme/5", click.getBundleExtra("bundle")!!.getString("clickUrl"))
    }

    @Test
    fun titleFollowsTheLanguage() {
        // A Russian locale picks the ru entry's title over the English one.
        push(Locale("ru", "RU"), en, ru)
        assertEquals("Привет", notifications.single().extras.getString(Notification.EXTRA_TITLE))
    }

    @Test
    fun malformedLanguageEntryFallsBackToEnglishAndNoEntryPostsNothing() {
        // With no language entry at all nothing is posted, even though a clickUrl is present.
        push(Locale.GERMAN, "clickUrl" to "https://store.example/theme/5")
        assertEquals(0, notifications.size)
        // The ru value fails to parse, so the English title is used; single() also proves the
        // earlier push left nothing behind.
        push(Locale("ru", "RU"), en, "ru" to "not json")
        assertEquals("Hello", notifications.single().extras.getString(Notification.EXTRA_TITLE))
    }
}
