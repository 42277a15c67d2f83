/*
 * Sets up a GoogleApiClient with the Google sign-in API and, through the nested Static holder,
 * attempts a silent sign-in at startup. Static.init builds the shared instance. When a signed-in
 * account is available immediately, it stores the account and waits for the client to connect. On
 * connection it fills UserData.Profile with the login state, the email and a user id fetched from
 * the store server, then calls initDone. A pending or empty silent sign-in and a suspended
 * connection report initError instead.
 */
package com.zenveza.gmanrainy.emuithemestore.login;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.OptionalPendingResult;
import com.zenveza.gmanrainy.emuithemestore.UserData;
import com.zenveza.gmanrainy.emuithemestore.utils.NetworkHelper;

public class GoogleLoginImpl {

    static String TAG = "GoogleLoginImpl";

    public GoogleSignInAccount getGoogleSignInAccount() {
        return googleSignInAccount;
    }

    public void setGoogleSignInAccount(GoogleSignInAccount googleSignInAccount) {
        this.googleSignInAccount = googleSignInAccount;
    }

    public GoogleApiClient getGoogleApiClient() {
        return googleApiClient;
    }

    private Context context = null;
    private GoogleApiClient googleApiClient = null;
    private GoogleSignInOptions googleSignInOptions = null;
    private GoogleSignInAccount googleSignInAccount = null;

    /**
     * The context must be a FragmentActivity, because the client is auto-managed by it; any other
     * context makes the cast in initGoogleApiClient throw ClassCastException.
     */
    public GoogleLoginImpl(Context context, int signInId){
        this.context = context;
        this.signInId = signInId;
        this.googleSignInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        if(googleApiClient == null){
            initGoogleApiClient(signInId);
        }
    }

    /**
     * The -1 initializer runs before the constructor body, which then overwrites it with the
     * caller's id.
     */
    private int signInId = -1;

    /**
     * Uses the sign-in options built in the constructor, so googleSignInOptions must be set before
     * this runs; connection failures are only logged.
     */
    private void initGoogleApiClient(int signInId){
        googleApiClient = new GoogleApiClient.Builder(context)
                .enableAutoManage((FragmentActivity)context, signInId, new GoogleApiClient.OnConnectionFailedListener() {
                    @Override
                    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
                        Log.e(TAG, "Connection failed : " + connectionResult.getErrorMessage());
                    }
                })
                .addApi(Auth.GOOGLE_SIGN_IN_API, googleSignInOptions)
                .build();
        googleApiClient.connect();
    }


    public static class Static{
        /**
         * Passed as the auto-manage client id when Static.init creates the instance.
         */
        private static int RC_SIGN_IN = 940;

        private static GoogleLoginImpl googleLogin = null;

        public static GoogleLoginImpl getGoogleLogin(){
            return Static.googleLogin;
        }

        /**
         * Replaces any earlier instance on each call. Only a silent sign-in that has already
         * completed with an account can lead to initDone; a result that is still pending is
         * treated as failure rather than waited on.
         */
        public static void init(final Context context, final OnInitListener onInitListener){
            googleLogin = new GoogleLoginImpl(context, RC_SIGN_IN);
            OptionalPendingResult<GoogleSignInResult> opr =
                    Auth.GoogleSignInApi.silentSignIn(googleLogin.getGoogleApiClient());
            if (opr.isDone() && opr.get().getSignInAccount() != null) {
                googleLogin.setGoogleSignInAccount(opr.get().getSignInAccount());
                googleLogin.getGoogleApiClient().registerConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                    @Override
                    public void onConnected(@Nullable Bundle bundle) {
                        Log.d(TAG, "onConnected");

                        UserData.Profile.setLoggedIn(true);
                        UserData.Profile.setEmail(
                                googleLogin.getGoogleSignInAccount().getEmail());

                        // The server's reply must be a plain decimal integer; otherwise parseInt
                        // throws inside the callback and initDone is never called.
                        UserData.Profile.setId(Integer.parseInt(
                                NetworkHelper.sendRequestWithoutRsa(
                                        "https://store.example/projects/hwtf/info/v2/contentProvider.php",
                                        "get_user_id",
                                        NetworkHelper.getUserIdMapParams(UserData.Profile.getEmail()))));
                        onInitListener.initDone();
                    }

                    @Override
                    public void onConnectionSuspended(int i) {
                        onInitListener.initError();
                    }
                });
            }else{
                onInitListener.initError();
            }
        }

        /**
         * Callers subclass this to learn whether the silent sign-in produced a logged-in profile.
         */
        public static abstract class OnInitListener{
            public abstract void initDone();
            public abstract void initError();
        }
    }



}
