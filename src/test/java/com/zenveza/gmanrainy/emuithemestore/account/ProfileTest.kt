/*
 * Tests the profile screen against the store server. The first test signs a new user in, adds one
 * followed theme and one followed font through the API, and opens the profile on its fonts tab. It
 * then checks the user's name, the tab count, the search filter and sign-out. The second test
 * opens the profile without a sign-in and expects an error dialog that closes the screen.
 */
package com.zenveza.gmanrainy.emuithemestore.account

import android.widget.EditText
import com.google.android.material.tabs.TabLayout
import com.zenveza.gmanrainy.emuithemestore.AppHostRunner
import com.zenveza.gmanrainy.emuithemestore.R
import com.zenveza.gmanrainy.emuithemestore.activity.profile.ProfileActivity
import com.zenveza.gmanrainy.emuithemestore.login.LoginProvider
import com.zenveza.gmanrainy.emuithemestore.networkservice.RestfulApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

@RunWith(AppHostRunner::class)
class ProfileTest {

    @Test
    fun profileShowsFollowedContentSearchesAndSignsOut() {
        val main = AccountHost.start()
        AccountHost.signIn(AccountHost.drawer(main, R.id.action_profile), AccountHost.newEmail(), "Profile Tester")
        val userId = LoginProvider.getInstance().userId
        // The follows are created through the API rather than the UI, so the profile has content
        // to show.
        RestfulApi.themesService.followTheme(userId, 1).execute()
        RestfulApi.getFontsService().followFont(userId, 1).execute()

        // signed in, the drawer item opens the profile itself, on the followed fonts tab here
        val intent = AccountHost.drawer(main, R.id.action_profile).putExtra(ProfileActivity.START_PAGE, 3)
        val profile = Robolectric.buildActivity(ProfileActivity::class.java, intent).setup().get()
        val root = profile.window.decorView
        // Waits for the followed font's name, which proves that the page selected by START_PAGE
        // loaded its data.
        assertTrue(AccountHost.waitFor { "Sans Regular" in AccountHost.texts(root) })
        assertTrue("Profile Tester" in AccountHost.texts(root))
        assertEquals(5, profile.findViewById<TabLayout>(R.id.tabs).tabCount)

        val search = profile.findViewById<EditText>(R.id.search_edit_text)
        search.setText("zzz")
        // A query that matches nothing has to remove the font from view; the lowercase "sans"
        // bringing it back shows the filter ignores case.
        assertTrue(AccountHost.waitFor(3) { "Sans Regular" !in AccountHost.texts(root) })
        search.setText("sans")
        assertTrue(AccountHost.waitFor(3) { "Sans Regular" in AccountHost.texts(root) })

        profile.findViewById<android.view.View>(R.id.logout_button).performClick()
        AccountHost.idle(1)
        // After sign-out, the provider's userId goes back to its signed-out value of -1 and the
        // profile finishes.
        assertEquals(-1, LoginProvider.getInstance().userId)
        assertFalse(LoginProvider.getInstance().isLoggedIn)
        assertTrue(profile.isFinishing)
    }

    @Test
    fun profileWithoutSignInShowsTheLoginErrorAndCloses() {
        AccountHost.start()
        // Built with no intent right after start has cleared the sign-in, so the profile has no
        // user to load.
        val profile = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        AccountHost.idle(1)
        assertTrue("Login error" in AccountHost.dialogTexts())
        // Tapping OK on the error dialog is what finishes the screen.
        AccountHost.click(org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView, "OK")
        assertTrue(profile.isFinishing)
    }
}
