/*
 * Keeps the current Google account and a logged-in flag in static fields shared across the app.
 * silentInit restores the last signed-in account, and login starts the interactive sign-in screen
 * when there is none. setGoogleSignInAccount records a new account and keeps the flag in step with
 * it. The profile getters read the stored account directly.
 */
package com.zenveza.gmanrainy.emuithemestore.login;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class GoogleSignInImpl {
    private static final String TAG = "GoogleSignInImpl";

    private static boolean isLoggedIn;
    private static GoogleSignInAccount googleSignInAccount = null;

    /**
     * Call this before the getters; afterwards isLoggedIn is true exactly when an account was
     * found.
     */
    public static void silentInit(Context context){
        googleSignInAccount = GoogleSignIn.getLastSignedInAccount(context);
        isLoggedIn = (googleSignInAccount != null);
    }

    /**
     * Does nothing when an account is already stored. The context must be an Activity; the sign-in
     * result comes back to its onActivityResult with request code 0 and is not read here.
     */
    public static void login(Context context){
        if(googleSignInAccount == null) {
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestId()
                    .requestEmail()
                    .requestProfile()
                    .build();

            GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(context, gso);
            ((Activity) context).startActivityForResult(mGoogleSignInClient.getSignInIntent(), 0);
        }
    }

    /**
     * These getters dereference the stored account, so they throw NullPointerException unless an
     * account is set.
     */
    public static String getEmail(){
        return googleSignInAccount.getEmail();
    }

    public static String getDisplayName(){
        return googleSignInAccount.getDisplayName();
    }

    public static Uri getPhotoUri(){
        return googleSignInAccount.getPhotoUrl();
    }

    public static void setIsLoggedIn(boolean loggedIn) {
        isLoggedIn = loggedIn;
    }

    public static boolean isLoggedIn(){
        return isLoggedIn;
    }

    /**
     * Passing null clears the account and sets isLoggedIn to false.
     */
    public static void setGoogleSignInAccount(GoogleSignInAccount googleSignInAccount) {
        GoogleSignInImpl.googleSignInAccount = googleSignInAccount;
        GoogleSignInImpl.setIsLoggedIn(googleSignInAccount != null);
    }

    public static void signOut(final Activity activity){
        GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(activity,
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build());
        // Revokes the app's access for the account, then finishes the activity once the revoke
        // task completes, whether or not it succeeded.
        mGoogleSignInClient.revokeAccess()
                .addOnCompleteListener(activity, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        Log.d(TAG, "revokeAccess complete");
                        activity.finish();
                    }
                });
    }

    /**
     * Requires a stored account, since it calls getEmail and getDisplayName.
     */
    public static void debug(){
        Log.d(TAG, "IsLoggedIn: " + isLoggedIn());
        Log.d(TAG, "Email: " + getEmail());
        Log.d(TAG, "DisplayName: " + getDisplayName());
    }
}
