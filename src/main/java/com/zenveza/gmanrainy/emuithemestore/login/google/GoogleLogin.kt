/*
 * Wraps Google Sign-In behind the Login interface and keeps a logged-in flag and the signed-in
 * account that the profile getters read. login starts the sign-in screen with requestCode 777.
 * retrieveAccount then reads the result intent and passes the account to its callback. setAccount
 * stores an account and sets the flag. silentLogin reuses the last signed-in account and hands it
 * to LoginProvider. signOut revokes access and then clears both fields.
 */
package com.zenveza.gmanrainy.emuithemestore.login.google

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.zenveza.gmanrainy.emuithemestore.login.Login
import com.zenveza.gmanrainy.emuithemestore.login.LoginProvider
import de.jupf.staticlog.Log

class GoogleLogin : Login {
    /**
     * Passed to startActivityForResult, so the activity's result callback receives 777 for this
     * provider's sign-in.
     */
    override val requestCode = 777
    private var isUserLoggedIn = false
    private var googleSignInAccount: GoogleSignInAccount? = null

    /**
     * A non-Google value only clears the flag and leaves any earlier account stored, so the
     * profile getters still return its data.
     */
    override fun setAccount(account: Any) {
        if (account is GoogleSignInAccount) {
            googleSignInAccount = account
            setIsLoggedIn(true)
        } else {
            setIsLoggedIn(false)
        }
    }

    override val isLoggedIn get() = isUserLoggedIn
    override fun setIsLoggedIn(logged: Boolean) {
        isUserLoggedIn = logged
    }
    /**
     * Each profile getter returns null until an account has been stored.
     */
    override val displayName get() = googleSignInAccount?.displayName
    override val email get() = googleSignInAccount?.email
    override val photoUri get() = googleSignInAccount?.photoUrl

    override fun login(context: Context, activity: Activity) {
        val signInOptionsBuilder =
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestId()
                .requestEmail()
                .requestProfile()
                .build()

        val signInClient = GoogleSignIn.getClient(activity, signInOptionsBuilder)
        // The result arrives asynchronously through the activity; nothing here stores the account.
        activity.startActivityForResult(signInClient.signInIntent, requestCode)
    }

    override fun signOut(activity: Activity, onComplete: () -> Unit) {
        val signOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .build()

        // revokeAccess disconnects the app rather than only signing out, and the listener is
        // registered against the activity.
        GoogleSignIn.getClient(activity, signOptions)
            .revokeAccess().addOnCompleteListener(activity) {
                // Runs when the task completes, whether or not revocation succeeded, so local
                // state is always cleared.
                setIsLoggedIn(false)
                googleSignInAccount = null
                onComplete()
            }
    }

    override fun silentLogin(context: Context) {
        // Returns null when no one has signed in before, in which case nothing happens.
        val lastSignedInAccount = GoogleSignIn.getLastSignedInAccount(context)
        if(lastSignedInAccount != null){
            setAccount(lastSignedInAccount)
            LoginProvider.getInstance().handleLoginActivityResult(context, lastSignedInAccount, onComplete = {
                Log.debug("silent login complete")
            })
        }
    }

    override fun retrieveAccount(intent: Intent?, onComplete: (Any) -> Unit) {
        GoogleSignIn.getSignedInAccountFromIntent(intent).apply {
            // On a failed task onComplete is never called, so callers get no signal for cancelled
            // or failed sign-ins.
            if(isSuccessful) {
                val account = this.result
                onComplete(account)
            }
        }
    }
}
