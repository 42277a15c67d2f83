/*
 * Offers Huawei ID and Google sign-in and records the chosen type with the shared LoginProvider,
 * then starts its login flow. On the activity result it continues to the screen named by the
 * LOGIN_ACTION extra. The static open methods are the entry points. When the user is already
 * logged in they go straight to the profile or share screen; otherwise they launch this activity
 * with the action, and optionally a start page, that loginAction reads after login.
 */
package com.zenveza.gmanrainy.emuithemestore.activity.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zenveza.gmanrainy.emuithemestore.R;
import com.zenveza.gmanrainy.emuithemestore.activity.BaseAppCompatActivity;
import com.zenveza.gmanrainy.emuithemestore.activity.ShareThemeActivity;
import com.zenveza.gmanrainy.emuithemestore.databinding.ActivityLoginBinding;
import com.zenveza.gmanrainy.emuithemestore.dialogs.CustomAlertDialog;
import com.zenveza.gmanrainy.emuithemestore.login.LoginProvider;
import com.zenveza.gmanrainy.emuithemestore.utils.ServicesHelper;

import de.jupf.staticlog.Log;

public class LoginActivity extends BaseAppCompatActivity {
    /**
     * The intent extra key for what to do after login. loginAction handles "profile" and "share".
     * When it is absent or empty, the screen just closes.
     */
    public static final String LOGIN_ACTION = "login_action";
    private final String TAG = LoginActivity.class.getSimpleName();
    private ActivityLoginBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Each button is only ever made visible here, never hidden, depending on whether that
        // provider's services are detected.
        if (ServicesHelper.Companion.isHuaweiServicesAvailable(getContext())) {
            binding.hwAuthButton.setVisibility(View.VISIBLE);
        }

        if (ServicesHelper.Companion.isGooglePlayServicesAvailable(getContext())) {
            binding.googleSignInButton.setVisibility(View.VISIBLE);
        }

        initViews();
    }

    private void initViews() {
        // login type 2: Huawei ID
        binding.hwAuthButton.setOnClickListener(view -> {
            // The type is set before each login call, so the provider's stored type always matches
            // the button pressed.
            LoginProvider.Companion.getInstance().setLoginType(getContext(), LoginProvider.LoginType.HUAWEI);
            LoginProvider.Companion.getInstance().login(getContext(), getActivity());
        });

        // login type 0: Google
        binding.googleSignInButton.setOnClickListener(view -> {
            LoginProvider.Companion.getInstance().setLoginType(getContext(), LoginProvider.LoginType.GOOGLE);
            LoginProvider.Companion.getInstance().login(getContext(), getActivity());
        });

        binding.infoPersonalDataButton.setOnClickListener(v -> {
            CustomAlertDialog customAlertDialog = new CustomAlertDialog(getContext(), R.string.information_personal_data_title,
                    R.string.information_personal_data_message);
            customAlertDialog.addAccentButton(R.string.ok).show();
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is handed to the provider. The callback returns null because it implements
        // a function type that expects a return value.
        LoginProvider.Companion.getInstance().handleLoginActivityResult(getContext(), requestCode, data, () -> {
            loginAction();
            return null;
        });
    }

    private void loginAction() {
        String action = getIntent().getStringExtra(LOGIN_ACTION);
        Log.debug("loginAction = " + action);
        if (action != null && !action.isEmpty()) {
            switch (action) {
                case "profile":
                    // The page defaults to 0, which is ThemeType.FOLLOWED, when no start_page was
                    // passed.
                    int startPage = getIntent().getIntExtra("start_page", 0);
                    // Finishing before starting the next screen keeps the login screen out of the
                    // back stack.
                    finish();
                    Intent intent = new Intent(getContext(), ProfileActivity.class);
                    intent.putExtra("start_page", startPage);
                    startActivity(intent);
                    break;
                case "share":
                    finish();
                    startActivity(new Intent(getContext(), ShareThemeActivity.class));
                    // An action value not listed here matches no case, so the activity stays open.
                    break;
            }
        } else {
            finish();
        }
    }

    /**
     * With no LOGIN_ACTION extra, a successful login simply closes the screen.
     */
    public static void openForLoginOnly(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * When login is needed, the "profile" action makes loginAction open ProfileActivity
     * afterwards, on its default page.
     */
    public static void openProfile(Context context) {
        if (!LoginProvider.Companion.getInstance().isLoggedIn()) {
            Intent intent = new Intent(context, LoginActivity.class);
            intent.putExtra(LoginActivity.LOGIN_ACTION, "profile");
            context.startActivity(intent);
        } else {
            context.startActivity(new Intent(context, ProfileActivity.class));
        }
    }

    /**
     * When login is needed, the "share" action makes loginAction open ShareThemeActivity
     * afterwards.
     */
    public static void openShare(Context context) {
        if (LoginProvider.Companion.getInstance().isLoggedIn()) {
            context.startActivity(new Intent(context, ShareThemeActivity.class));
        } else {
            Intent intent = new Intent(context, LoginActivity.class);
            intent.putExtra(LoginActivity.LOGIN_ACTION, "share");
            context.startActivity(intent);
        }
    }

    /**
     * Both paths pass start_page = PURCHASED (1). On the login path, loginAction forwards it to
     * ProfileActivity.
     */
    public static void openProfilePurchasedPage(Context context) {
        if (!LoginProvider.Companion.getInstance().isLoggedIn()) {
            Intent intent = new Intent(context, LoginActivity.class);
            intent.putExtra(LoginActivity.LOGIN_ACTION, "profile");
            intent.putExtra("start_page", ThemeType.PURCHASED);
            context.startActivity(intent);
        } else {
            context.startActivity(new Intent(context, ProfileActivity.class).putExtra("start_page", ThemeType.PURCHASED));
        }
    }

}
