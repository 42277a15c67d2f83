/*
 * Drives the app the way a user would, for the account tests. start resets the login singleton,
 * waits for the store server's ports and launches MainActivity. drawer and signIn then walk the
 * screens, and texts, dialogTexts and click read and tap views by their visible text. waitFor is
 * the common clock: it pumps the main looper and sleeps for real, so replies from background
 * network work can reach the UI. start has to come before the other steps.
 */
package com.zenveza.gmanrainy.emuithemestore.account

import android.content.Intent
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.huawei.hms.support.hwid.ui.HuaweiIdSignInActivity
import com.zenveza.gmanrainy.emuithemestore.R
import com.zenveza.gmanrainy.emuithemestore.StoreServerStandIn
import com.zenveza.gmanrainy.emuithemestore.activity.mainactivity.MainActivity
import com.zenveza.gmanrainy.emuithemestore.activity.profile.LoginActivity
import com.zenveza.gmanrainy.emuithemestore.login.LoginProvider
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The app's start and a phone account for the account tests (test code only). */
object AccountHost {
    /** A new process: no sign-in survives from an earlier test. */
    fun start(): MainActivity {
        // Nulls LoginProvider's static instance field through reflection, so state kept by an
        // earlier test in the same JVM does not carry over.
        LoginProvider::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // Blocks until the server answers, or fails at its deadline, before any screen sends
        // requests.
        StoreServerStandIn.await()
        return Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle(2) }
    }

    /**
     * A condition that is never true makes waitFor use its whole time, so idle(2) pumps the looper
     * for about two seconds.
     */
    fun idle(seconds: Int) = waitFor(seconds) { false }

    fun waitFor(seconds: Int = 20, done: () -> Boolean): Boolean {
        // The deadline is wall-clock time: the default of 20 seconds gives 20000 ms, which is
        // roughly 200 rounds of a 100 ms idle plus a 100 ms sleep.
        val deadline = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < deadline) {
            // Idling moves the main looper's clock forward 100 ms and runs the messages that fall
            // due, and the real sleep gives background threads time to post their results.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            if (done()) return true
            Thread.sleep(100)
        }
        // A last check after the deadline counts a condition that became true during the final
        // sleep; false means a timeout, which callers assert on.
        return done()
    }

    /** Selects the drawer item [id] of the main screen; returns the intent it started. */
    fun drawer(main: MainActivity, id: Int): Intent {
        main.binding.drawerLayout.openDrawer(Gravity.START)
        main.onNavigationItemSelected(main.binding.navView.menu.findItem(id))
        // The shadow removes the intent from its queue of started activities, so a later call sees
        // the next one.
        return shadowOf(main).nextStartedActivity
    }

    /** Opens [login] and taps the HUAWEI ID button; the phone's account is [email] (none when null). */
    fun signIn(login: Intent, email: String?, name: String? = null): LoginActivity {
        // The phone's account is passed through system properties named by HuaweiIdSignInActivity;
        // a null email or name leaves that property unset.
        email?.let { System.setProperty(HuaweiIdSignInActivity.ACCOUNT_EMAIL, it) }
        name?.let { System.setProperty(HuaweiIdSignInActivity.ACCOUNT_NAME, it) }
        try {
            val screen = Robolectric.buildActivity(LoginActivity::class.java, login).setup().get()
            screen.findViewById<View>(R.id.hw_auth_button).performClick()
            // The click is expected to start the sign-in activity for a result. That activity is
            // built directly from the request's intent, and its result code and intent are handed
            // back to the login screen.
            val request = shadowOf(screen).nextStartedActivityForResult
            val hw = Robolectric.buildActivity(HuaweiIdSignInActivity::class.java, request.intent).create().get()
            shadowOf(screen).receiveResult(request.intent, shadowOf(hw).resultCode, shadowOf(hw).resultIntent)
            // With no account, sign-in is not expected to succeed, so the wait is only 2 seconds.
            // Otherwise it ends as soon as userId is no longer negative, since signed out it is
            // -1.
            waitFor(if (email == null) 2 else 20) { LoginProvider.getInstance().userId >= 0 }
            return screen
        } finally {
            // The properties are cleared even when a step throws, so later tests start with no
            // account.
            System.clearProperty(HuaweiIdSignInActivity.ACCOUNT_EMAIL)
            System.clearProperty(HuaweiIdSignInActivity.ACCOUNT_NAME)
        }
    }

    /** Signs a new account in through the login screen. */
    fun signedIn(main: MainActivity, email: String = newEmail()) {
        signIn(Intent(main, LoginActivity::class.java), email)
        assertTrue(LoginProvider.getInstance().userId > 0)
    }

    /**
     * nanoTime gives each call a new address, so each test registers a fresh account in the
     * server's shared data.
     */
    fun newEmail() = "account${System.nanoTime()}@mail.example"

    fun texts(view: View, out: MutableList<String> = mutableListOf()): List<String> {
        // Walks the tree depth-first and collects only TextViews that are shown and whose text is
        // not blank; isShown also accounts for hidden ancestors.
        if (view is TextView && view.isShown && view.text.isNotBlank()) out += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), out)
        return out
    }

    /**
     * Gives an empty list when no dialog has been shown.
     */
    fun dialogTexts(): List<String> = ShadowDialog.getLatestDialog()?.window?.decorView?.let { texts(it) } ?: emptyList()

    fun click(root: View, text: String) {
        // Returns the first view, in depth-first order, whose text equals the target exactly, and
        // it does not check visibility; the !! throws when nothing matches.
        fun find(v: View): View? = if (v is TextView && v.text.toString() == text) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        find(root)!!.performClick()
    }
}
