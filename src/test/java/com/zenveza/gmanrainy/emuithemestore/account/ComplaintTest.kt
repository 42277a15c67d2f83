/*
 * Tests the complaint screen end to end against the store server. It covers a complaint that gets
 * stored, a message refused as too short, a reason that sends the complaint by email instead, and
 * the refusal shown when signed out. pickTheme creates an installed theme file, signs in and opens
 * the screen from the drawer. send then goes through the reason dialog, the message field and the
 * send button. Whether a complaint was stored is checked by looking for its unique message in the
 * server's complaints file.
 */
package com.zenveza.gmanrainy.emuithemestore.account

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenveza.gmanrainy.emuithemestore.AppHostRunner
import com.zenveza.gmanrainy.emuithemestore.R
import com.zenveza.gmanrainy.emuithemestore.activity.ComplaintActivity
import com.zenveza.gmanrainy.emuithemestore.utils.FileUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(AppHostRunner::class)
class ComplaintTest {
    /**
     * The server's saved complaints, read as text; each test searches it for the unique message it
     * sent.
     */
    private val stored = File("target/server-data/db/complaints.json")

    /** Signed in, with Night Sky installed, the drawer opens the complaint screen and the user picks the theme. */
    private fun pickTheme(): ComplaintActivity {
        // The file is written before the app starts, so the complaint screen's list of installed
        // themes includes this theme.
        File(FileUtils.getThemesFolderFullPath(), "5f00000abc000.hwt").apply { parentFile!!.mkdirs() }.writeBytes(ByteArray(10))
        val main = AccountHost.start()
        AccountHost.signedIn(main)
        val screen = Robolectric.buildActivity(ComplaintActivity::class.java, AccountHost.drawer(main, R.id.action_complaint)).setup().get()
        val grid = screen.findViewById<RecyclerView>(R.id.themesRecyclerView)
        assertTrue(AccountHost.waitFor { "Night Sky" in AccountHost.texts(grid) })
        // Picks the grid row whose texts include the theme name; first() throws if no such row is
        // laid out.
        val row = (0 until grid.childCount).map { grid.getChildAt(it) }.first { "Night Sky" in AccountHost.texts(it) }
        val now = SystemClock.uptimeMillis()
        // The row reacts through its touch listener, not a click listener, so an ACTION_UP event
        // at (1,1) is sent straight to that listener.
        shadowOf(row).onTouchListener.onTouch(row, MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1f, 1f, 0))
        return screen
    }

    private fun send(screen: ComplaintActivity, reason: String, message: String) {
        screen.findViewById<View>(R.id.select_reason_button).performClick()
        AccountHost.click(ShadowDialog.getLatestDialog().window!!.decorView, reason)
        screen.findViewById<TextView>(R.id.message_edittext).text = message
        screen.findViewById<View>(R.id.send_complaint_button).performClick()
        // Gives the send request a second to reach the server before the assertions.
        AccountHost.idle(1)
    }

    @Test
    fun complaintAboutAnInstalledThemeIsStored() {
        val message = "Copied from another theme ${System.nanoTime()}"
        send(pickTheme(), "Copyright violation", message)
        assertTrue(AccountHost.waitFor { "Our specialist will contact you." in AccountHost.dialogTexts() })
        assertTrue(stored.readText().contains(message))
    }

    @Test
    fun shortMessageIsRefusedAndWrongVersionGoesByEmail() {
        val screen = pickTheme()
        // The modulo keeps the message short: "Bad " plus at most three digits, for example "Bad
        // 427", is 7 characters, which is under the 10-character minimum.
        val short = "Bad ${System.nanoTime() % 1000}"
        send(screen, "Inappropriate content", short)
        assertTrue("The description must contain at least 10 characters." in AccountHost.dialogTexts())
        assertFalse(stored.readText().contains(short))

        val emailed = "Wrong version ${System.nanoTime()}"
        send(screen, "Wrong EMUI version", emailed)
        // The mail intent comes wrapped in a chooser, and the real intent is read from its
        // EXTRA_INTENT.
        val email = shadowOf(screen).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("mailto:support@mail.example", email.dataString)
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT)!!.contains(emailed))
        assertFalse(stored.readText().contains(emailed))
    }

    @Test
    fun complaintNeedsSignIn() {
        val main = AccountHost.start()
        // The drawer is driven here without AccountHost.drawer, because that helper takes the next
        // started activity and no activity should start.
        main.binding.drawerLayout.openDrawer(android.view.Gravity.START)
        main.onNavigationItemSelected(main.binding.navView.menu.findItem(R.id.action_complaint))
        assertTrue("Log in to send a complaint." in AccountHost.dialogTexts())
        // generateSequence drains the started activities until the queue gives null; none of them
        // may be the complaint screen.
        assertTrue(generateSequence { shadowOf(main).nextStartedActivity }.none { it.component?.className == ComplaintActivity::class.java.name })
    }
}
