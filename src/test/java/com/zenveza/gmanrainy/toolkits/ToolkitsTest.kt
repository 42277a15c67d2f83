/*
 * These tests check the toolkits helpers that the app's screens depend on: range and cast
 * extensions, average colour, a receiver helper, the pager adapter's fragment cache, the cloud
 * message notification and two dialogs' dismiss rules. Every test runs on Robolectric's main
 * looper, and idle() drains it after steps that post work there, such as broadcasts, dialog shows
 * and fragment transactions. NATIVE graphics is set for the whole class, so bitmaps hold real
 * pixels for the colour average.
 */
package com.zenveza.gmanrainy.toolkits

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.zenveza.gmanrainy.emuithemestore.AppHostRunner
import com.zenveza.gmanrainy.emuithemestore.activity.mainactivity.MainActivity
import com.zenveza.gmanrainy.emuithemestore.apprating.AppRatingBottomDialog
import com.zenveza.gmanrainy.emuithemestore.cloudmessages.CloudMessageNotification
import com.zenveza.gmanrainy.toolkits.blurredalertdialog.BlurredAlertDialog
import com.zenveza.gmanrainy.toolkits.extensions.calculateAverageColor
import com.zenveza.gmanrainy.toolkits.extensions.cast
import com.zenveza.gmanrainy.toolkits.extensions.registerReceiver
import com.zenveza.gmanrainy.toolkits.extensions.toward
import com.zenveza.gmanrainy.toolkits.viewpagermanager.BasePagerAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Rules of the toolkits package that the app's screens rest on. */
@RunWith(AppHostRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ToolkitsTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Runs everything queued on the main looper. Broadcasts, dialog shows and fragment commits
     * only finish once this has run.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * A plain FragmentActivity taken through create, start and resume, to host the dialogs.
     */
    private fun activity() = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    @Test
    fun smallRules() {
        // toward counts down when the start is larger and includes both ends: 3 toward 1 gives 3,
        // 2, 1.
        assertEquals(listOf(3, 2, 1), (3 toward 1).toList())
        assertEquals(listOf(0, 1, 2), (0 toward 2).toList())

        // cast runs its block only when the value really is of the type. The Int attempt does
        // nothing and throws nothing.
        val seen = mutableListOf<Any>()
        ("text" as Any).cast<Int> { seen += it }
        ("text" as Any).cast<String> { seen += it }
        assertEquals(listOf<Any>("text"), seen)

        // A uniform 20x10 bitmap in one colour.
        val bitmap = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(200, 100, 50)) }
        var average = 0
        // With every pixel the same, the average must be that colour, whatever the 0.2 argument
        // selects.
        bitmap.calculateAverageColor(.2F) { average = it }
        assertEquals(Color.rgb(200, 100, 50), average)
    }

    @Test
    fun receiverHelperDeliversTheIntent() {
        val received = mutableListOf<Intent?>()
        // The extension wraps the lambda in a receiver and returns it, so the test can unregister
        // it afterwards.
        val receiver = context.registerReceiver(IntentFilter("toolkits_test_action")) { received += it }
        context.sendBroadcast(Intent("toolkits_test_action").putExtra("key", "value"))
        idle()
        // The broadcast is delivered exactly once, with its extra intact.
        assertEquals("value", received.single()?.getStringExtra("key"))
        context.unregisterReceiver(receiver)
    }

    @Test
    fun pagerAdapterHandsOutOneFragmentPerPage() {
        // Only created, so the adapter and its fragment can be checked before any view or pager
        // exists.
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).create()
        val activity = controller.get()
        val adapter = BasePagerAdapter(activity.supportFragmentManager, activity.lifecycle,
            listOf({ Fragment(android.R.layout.simple_list_item_1) }, { Fragment(android.R.layout.simple_list_item_1) }))
        val first = adapter.getFragment(0)!!
        // A second request for page 0 returns the cached instance, not a new fragment.
        assertSame(first, adapter.getFragment(0))
        // Indices past either end give null, not an exception.
        assertNull(adapter.getFragment(2))
        assertNull(adapter.getFragment(-1))
        activity.setContentView(ViewPager2(activity).also { it.adapter = adapter })
        controller.start().resume().visible()
        idle()
        // The pager added the very fragment handed out earlier, so the adapter gives ViewPager2
        // its cached instance.
        assertTrue(first.isAdded)
        assertSame(first, adapter.getFragment(0))
    }

    @Test
    fun notificationOpensItsActivityWithActionAndBundle() {
        // The data map holds a JSON title and message under "en", plus a clickUrl.
        CloudMessageNotification().show(context, mapOf("en" to """{"title":"Hello","message":"News"}""", "clickUrl" to "https://store.example/news"))
        val manager = context.getSystemService(NotificationManager::class.java)
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals("Hello", notification.extras.getString(Notification.EXTRA_TITLE))
        // savedIntent is the intent wrapped in the notification's PendingIntent.
        val intent = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, intent.component?.className)
        assertEquals("cloud_message_notification_action", intent.action)
        // The clickUrl travels inside a Bundle under the extra "bundle", not as a top-level extra.
        assertEquals("https://store.example/news", intent.getBundleExtra("bundle")?.getString("clickUrl"))
    }

    @Test
    fun blurredDialogClosesOnOutsideTapOnlyWhenDismissable() {
        val activity = activity()
        // The activity is passed in both constructor slots.
        val dialog = BlurredAlertDialog(activity, activity)
        dialog.setView(View(activity))
        dialog.setDismissable(false)
        dialog.show()
        idle()
        // An ACTION_UP at (1, 1), near the corner, stands for a tap outside the dialog's content.
        val outside = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1f, 1f, 0)
        // While the dialog is not dismissable, the tap leaves it showing.
        dialog.onTouchEvent(outside)
        assertTrue(dialog.isShowing)
        // The same tap closes the dialog once it is dismissable.
        dialog.setDismissable(true)
        dialog.onTouchEvent(outside)
        idle()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun bottomDialogWithNoDismissActionsIsNotCancelable() {
        val activity = activity()
        // Both action lambdas are empty, and the dialog must still not be cancelable.
        val dialog = AppRatingBottomDialog(activity, {}, {})
        dialog.show(activity.supportFragmentManager)
        idle()
        assertFalse(dialog.isCancelable)
        // Back is pressed on the underlying dialog, and it stays showing because cancelable is
        // false.
        @Suppress("DEPRECATION") dialog.requireDialog().onBackPressed()
        idle()
        assertTrue(dialog.requireDialog().isShowing)
    }
}
