/*
 * Tests sign-in through the login screen with the phone's account. A new address registers a user
 * under the given name and opens the profile. An address already registered through the API gets
 * its existing id and its follows back, and it continues to the screen the drawer asked for. A
 * phone with no account stays signed out, opens nothing and keeps the login screen.
 */
package com.zenveza.gmanrainy.emuithemestore.account

import android.view.View
import com.zenveza.gmanrainy.emuithemestore.AppHostRunner
import com.zenveza.gmanrainy.emuithemestore.R
import com.zenveza.gmanrainy.emuithemestore.activity.ShareThemeActivity
import com.zenveza.gmanrainy.emuithemestore.activity.profile.ProfileActivity
import com.zenveza.gmanrainy.emuithemestore.data.ProfileFollows
import com.zenveza.gmanrainy.emuithemestore.login.LoginProvider
import com.zenveza.gmanrainy.emuithemestore.networkservice.RestfulApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AppHostRunner::class)
class SignInTest {
    /**
     * A getter rather than a stored value, because AccountHost.start nulls the singleton and a
     * kept reference would point to the old instance.
     */
    private val provider get() = LoginProvider.getInstance()

    @Test
    fun drawerProfileSignsInARegisteredUserAndOpensTheProfile() {
        val main = AccountHost.start()
        val email = AccountHost.newEmail()
        val login = AccountHost.signIn(AccountHost.drawer(main, R.id.action_profile), email, "Tester")
        // The login screen shows its own sign-in button and hides the other one.
        assertEquals(View.VISIBLE, login.findViewById<View>(R.id.hw_auth_button).visibility)
        assertEquals(View.GONE, login.findViewById<View>(R.id.google_sign_in_button).visibility)

        assertTrue(provider.isLoggedIn)
        // The user looked up by email on the server has to carry the id the app signed in with.
        val user = RestfulApi.usersService.getUser(email).execute().body()!!
        assertEquals(user.id, provider.userId)
        assertEquals("Tester", user.username)
        // After sign-in, the login screen starts the profile and finishes itself.
        assertEquals(ProfileActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
        assertTrue(login.isFinishing)
    }

    @Test
    fun knownAccountGetsItsUserBackWithItsFollows() {
        val main = AccountHost.start()
        val email = AccountHost.newEmail()
        // The user is registered and given a followed theme through the API before the app signs
        // in, so the account already exists.
        val id = RestfulApi.usersService.registerUser(email, "Known").execute().body()!!.id
        RestfulApi.themesService.followTheme(id, 1).execute()

        val login = AccountHost.signIn(AccountHost.drawer(main, R.id.action_share_theme), email)
        assertEquals(id, provider.userId)
        // The follows arrive after sign-in, so the test waits for them; the == true also covers a
        // null list.
        assertTrue(AccountHost.waitFor { ProfileFollows.getInstance().getFollowedThemesIds()?.contains(1) == true })
        // The login screen goes on to the screen of the drawer item that sent it, here the share
        // screen.
        assertEquals(ShareThemeActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
    }

    @Test
    fun phoneWithoutAccountStaysSignedOut() {
        val main = AccountHost.start()
        val login = AccountHost.signIn(AccountHost.drawer(main, R.id.action_profile), null)
        assertFalse(provider.isLoggedIn)
        assertEquals(-1, provider.userId)
        // The whole queue of started activities is drained; none of them may be the profile.
        assertTrue(generateSequence { shadowOf(login).nextStartedActivity }.none { it.component?.className == ProfileActivity::class.java.name })
        assertFalse(login.isFinishing)
    }
}
