/*
 * Shows the signed-in user's Google account details and the themes they follow, or a register
 * panel with a sign-in button when no account is available. onCreate wires the views, reads the
 * layout preference and tries a silent sign-in. Either a connected silent sign-in or a successful
 * interactive result from onActivityResult ends in updateUILogin(true). That call marks the shared
 * Profile as logged in and starts the loader that fills themeEnumList behind the adapter. It then
 * animates the register panel away before loadProfileInfo fills in name, email and photo. Logout
 * signs out, clears Profile and finishes the activity.
 */
package com.zenveza.gmanrainy.emuithemestore.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.OptionalPendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.zenveza.gmanrainy.emuithemestore.R;
import com.zenveza.gmanrainy.emuithemestore.UserData.Profile;
import com.zenveza.gmanrainy.emuithemestore.UserData.Triggers;
import com.zenveza.gmanrainy.emuithemestore.adapter.themes.ThemesAdapter;
import com.zenveza.gmanrainy.emuithemestore.dialogs.CustomAlertDialog;
import com.zenveza.gmanrainy.emuithemestore.enums.ThemeEnum;
import com.zenveza.gmanrainy.emuithemestore.loaders.themesloader.ThemesLoader;
import com.zenveza.gmanrainy.emuithemestore.login.GoogleLoginImpl;
import com.zenveza.gmanrainy.emuithemestore.utils.NetworkHelper;
import com.zenveza.gmanrainy.emuithemestore.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public class ProfileActivity extends BaseAppCompatActivity {
    /**
     * Backing list shared with ThemesAdapter: the loader appends to it and the adapter is
     * refreshed once loading completes, so it must stay the same instance that was handed to the
     * adapter.
     */
    private List<ThemeEnum> themeEnumList = new ArrayList<>();
    /**
     * Set only when the followed-themes loader reports completion; the connection callback reads
     * it so that a late connect does not repeat the panel switch and theme load.
     */
    private boolean themesIsLoaded = false;
    final String TAG = "ProfileActivity";

    private SimpleDraweeView profileImageImageview;
    private Button logoutButton;
    private SignInButton googleSignInButton;
    private RecyclerView followedThemesRecyclerview;
    private TextView usernameTextview;
    private TextView emailTextview;
    /**
     * Layout choice read from the "ui_style" preference: 2 gives a three-column grid, any other
     * value a vertical list. It is also passed to ThemesAdapter so the items match the layout.
     */
    private int uiStyle = 2; //2 - grid, otherwise linear

    private Button infoPersonalDataButton;
    /**
     * Request code that ties the sign-in intent started in googleSignIn to its result in
     * onActivityResult; also handed to GoogleLoginImpl.
     */
    private int RC_SIGN_IN = 940;
    private RecyclerView.Adapter recyclerViewAdapter;
    /**
     * Holds the API client and the signed-in account. The account is null until a silent or
     * interactive sign-in succeeds, and googleSignIn, loadFavoriteThemes and loadProfileInfo all
     * read it.
     */
    private GoogleLoginImpl googleLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        usernameTextview = findViewById(R.id.username_textview);
        emailTextview = findViewById(R.id.email_textview);
        logoutButton = findViewById(R.id.logout_button);
        logoutButton.setOnClickListener(logoutOnClick());
        profileImageImageview = findViewById(R.id.profile_image_imageview);

        infoPersonalDataButton = findViewById(R.id.info_personal_data_button);
        infoPersonalDataButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomAlertDialog informationDialog = new CustomAlertDialog(getContext(),
                        R.string.information_personal_data_title,
                        R.string.information_personal_data_message);
                informationDialog
                        .addAccentButton(R.string.ok)
                        .show();
            }
        });
        googleSignInButton = findViewById(R.id.gogle_sign_in_button);
        googleSignInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                googleSignIn();
            }
        });

        followedThemesRecyclerview = findViewById(R.id.followed_themes_recyclerview);
        followedThemesRecyclerview.setHasFixedSize(true);
        // The preference is stored as a string and parsed here, so anything written under
        // "ui_style" must be an integer string or parseInt throws; the default "2" selects the
        // grid.
        uiStyle = Integer.parseInt(Utils.prefRead(getContext(),"ui_style","2"));
        // Must run after uiStyle is read, because the layout manager is chosen from it.
        initRecyclerView();
        recyclerViewAdapter = new ThemesAdapter(themeEnumList, uiStyle);
        followedThemesRecyclerview.setAdapter(recyclerViewAdapter);

        googleLogin = new GoogleLoginImpl(getContext(), RC_SIGN_IN);
        // Only an immediately available silent result with an account is used here. Otherwise the
        // register panel stays until the user taps the sign-in button.
        OptionalPendingResult<GoogleSignInResult> opr = Auth.GoogleSignInApi.silentSignIn(googleLogin.getGoogleApiClient());
        if (opr.isDone() && opr.get().getSignInAccount() != null){
            googleLogin.setGoogleSignInAccount(opr.get().getSignInAccount());
            // Profile is filled in only once the API client reports it is connected, not when the
            // silent result arrives.
            googleLogin.getGoogleApiClient().registerConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                @Override
                public void onConnected(@Nullable Bundle bundle) {
                    Log.d(TAG, "onConnected");
                    Profile.setLoggedIn(true);
                    Profile.setEmail(googleLogin.getGoogleSignInAccount().getEmail());
                    // The server reply to "get_user_id" becomes Profile's id through parseInt, so
                    // a reply that is not an integer string throws inside this callback.
                    Profile.setId(Integer.parseInt(NetworkHelper.sendRequestWithoutRsa("https://content.example/projects/hwtf/info/v2/contentProvider.php", "get_user_id", NetworkHelper.getUserIdMapParams(Profile.getEmail()))));
                    Log.d(TAG, "isLoggedIn " + Profile.isLoggedIn());
                    Log.d(TAG, "getEmail " + Profile.getEmail());
                    Log.d(TAG, "getId " + Profile.getId());
                    Triggers.setNeedReloadUI(true);
                    // If the loader has already finished, the panel switch and theme load are not
                    // started again.
                    if (!themesIsLoaded)
                        updateUILogin(true);
                }

                @Override
                public void onConnectionSuspended(int i) {

                }
            });
        }

        findViewById(R.id.profile_image_imageview).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return true;
            }
        });
    }

    /**
     * Installs a three-column GridLayoutManager when uiStyle is 2, otherwise a vertical
     * LinearLayoutManager; smooth scrollbars are enabled in both cases.
     */
    private void initRecyclerView(){
        if(uiStyle == 2){
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
            gridLayoutManager.setSmoothScrollbarEnabled(true);
            followedThemesRecyclerview.setLayoutManager(gridLayoutManager);
        } else {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            layoutManager.setSmoothScrollbarEnabled(true);
            followedThemesRecyclerview.setLayoutManager(layoutManager);
        }
    }

    /**
     * Starts interactive sign-in only when no account is stored yet; with an account the tap does
     * nothing. The result comes back through onActivityResult under RC_SIGN_IN.
     */
    private void googleSignIn(){
        if(googleLogin.getGoogleSignInAccount() == null) {
            Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleLogin.getGoogleApiClient());
            startActivityForResult(signInIntent, RC_SIGN_IN);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results for any other request code are left to the superclass call above.
        if (requestCode == RC_SIGN_IN) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(result);
        }
    }

    /**
     * On success the account is stored and its email is sent as a "user_info" registration
     * request. A reply of "1" shows the registered toast and any other non-null reply the
     * logged-in toast, and both switch the UI. A null reply leaves the register panel as it is,
     * while a failed sign-in forces the register panel visible.
     */
    private void handleSignInResult(GoogleSignInResult result){
        if(result.isSuccess()){
            googleLogin.setGoogleSignInAccount(result.getSignInAccount());

            String resp = NetworkHelper.sendRequestInRsa("https://content.example/projects/hwtf/info/v2/contentProvider.php", "user_info", NetworkHelper.getUserRegisterMapParams(googleLogin.getGoogleSignInAccount().getEmail()));
            if(resp != null){
                if(resp.equals("1"))
                    Toast.makeText(getContext(), R.string.successfully_registered, Toast.LENGTH_LONG).show();
                else Toast.makeText(getContext(), R.string.successfully_logged, Toast.LENGTH_SHORT).show();
                updateUILogin(true);
            }
        } else {
            updateUILogin(false);
        }
    }

    /**
     * For true, marks Profile as logged in, starts the theme load, then fades out the register
     * panel: the panel goes GONE when the animation starts, and the info panel appears when it
     * ends, where loadProfileInfo fills it. For false, the panels are swapped back without
     * animation. Any exception is logged and not rethrown.
     */
    private void updateUILogin(boolean userIsLoggedIn){
        try {
            if(userIsLoggedIn) {
                Profile.setLoggedIn(true);
                // Loading starts before the animation, so themes can arrive while the panels
                // change.
                loadFavoriteThemes();
                Animation mAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.profile_register_alpha_down);
                mAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        findViewById(R.id.profile_register_linearlayout).setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        findViewById(R.id.profile_info_linearlayout).setVisibility(View.VISIBLE);
                        loadProfileInfo();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                findViewById(R.id.profile_register_linearlayout).startAnimation(mAnimation);
            } else{
                findViewById(R.id.profile_info_linearlayout).setVisibility(View.GONE);
                findViewById(R.id.profile_register_linearlayout).setVisibility(View.VISIBLE);
            }
        } catch (Exception e){
            Log.e("updateUILogin", e.getMessage());
        }
    }

    /**
     * Uses an anonymous ThemesLoader. getThemesJsonObject fetches the user's followed themes by
     * email and parses the reply as JSON, itemLoaded appends each theme to themeEnumList, and
     * loadingComplete refreshes the adapter. start() runs it; exceptions while building or
     * starting the loader are printed, not rethrown.
     */
    private void loadFavoriteThemes(){
        try {
            ThemesLoader themesLoader = new ThemesLoader(getContext()) {
                @Override
                public JSONObject getThemesJsonObject() throws JSONException {
                    String resp = NetworkHelper.sendRequestInRsa("https://content.example/projects/hwtf/info/v2/contentProvider.php", "user_info", NetworkHelper.getUserFollowedThemesMapParams(googleLogin.getGoogleSignInAccount().getEmail()));
                    return new JSONObject(resp);
                }

                @Override
                public void itemLoaded(ThemeEnum themeEnum) {
                    themeEnumList.add(themeEnum);
                }

                @Override
                public void loadingComplete() {
                    // The adapter is notified through runOnUiThread, because RecyclerView adapters
                    // must be notified on the main thread.
                    ProfileActivity.this.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            recyclerViewAdapter.notifyDataSetChanged();
                        }
                    });
                    // Set right away, before the posted refresh has necessarily run.
                    themesIsLoaded = true;
                }
            };
            themesLoader.start();
        } catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Needs a stored account. It fades in all profile views with one shared animation, records the
     * email in Profile, and sets each of name, email and photo only when that value is non-null.
     */
    private void loadProfileInfo(){
        GoogleSignInAccount acct = googleLogin.getGoogleSignInAccount();

        Animation mAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.profile_register_alpha_up);
        profileImageImageview.startAnimation(mAnimation);
        usernameTextview.startAnimation(mAnimation);
        emailTextview.startAnimation(mAnimation);
        logoutButton.startAnimation(mAnimation);
        findViewById(R.id.favorite_themes_framelayout).startAnimation(mAnimation);

        String personName = acct.getDisplayName();
        String personEmail = acct.getEmail();

        Uri personPhoto = acct.getPhotoUrl();
        Profile.setEmail(personEmail);
        if(personName != null)
            usernameTextview.setText(personName);
        if(personEmail != null)
            emailTextview.setText(personEmail);
        if(personPhoto != null) {
            String uri_address = personPhoto.getScheme() + "://" + personPhoto.getHost() + personPhoto.getPath();
            Log.i("ProfileActivity", uri_address);
            profileImageImageview.setImageURI(uri_address);
        }
    }

    /**
     * Profile is cleared, the reload flag is set and the activity is finished only in the sign-out
     * result callback, after the sign-out has been processed.
     */
    private View.OnClickListener logoutOnClick(){
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Auth.GoogleSignInApi.signOut(googleLogin.getGoogleApiClient()).setResultCallback(new ResultCallback<Status>() {
                    @Override
                    public void onResult(@NotNull Status status) {
                        Triggers.setNeedReloadUI(true);
                        Profile.setLoggedIn(false);
                        Profile.setEmail(null);
                        finish();
                    }
                });
            }
        };
    }

    /**
     * Both helpers return this activity, for use inside anonymous classes where "this" would refer
     * to the inner object.
     */
    private Activity getActivity(){
        return this;
    }
    private Context getContext(){
        return this;
    }

}
